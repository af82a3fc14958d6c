package app.util2;

import java.security.MessageDigest;

/**
 * Cache key combining a source key with a signature.
 */
public class DataCacheKey implements e.d.a.n.g_2 {
  /**
   * Both parts feed the digest, equals and hashCode, so two keys match only if source and
   * signature both match.
   */
  public final e.d.a.n.g_2 sourceKey;
  public final e.d.a.n.g_2 signature;

  public DataCacheKey(e.d.a.n.g_2 sourceKey, e.d.a.n.g_2 signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  @Override
  public void a(MessageDigest messageDigest) {
    // The order matters: source first, then signature, so the digest is the same as other keys
    // built the same way.
    sourceKey.a(messageDigest);
    signature.a(messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DataCacheKey) {
      DataCacheKey other = (DataCacheKey) o;
      return sourceKey.equals(other.sourceKey)
          && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = sourceKey.hashCode();
    int safeMult = 31;
    // Standard 31-multiplier combination, e.g. 7 and 3 give 31*7+3 = 220.
    result = safeMult * result + signature.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "DataCacheKey{"
        + "sourceKey="
        + sourceKey
        + ", signature="
        + signature
        + '}';
  }
}
