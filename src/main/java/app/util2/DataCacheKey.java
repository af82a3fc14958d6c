/*
 * Glide cache key built from a source key and a signature. Both feed the disk-cache digest and
 * both decide equality, which lets ImageLoader rebuild the key under which original image data is
 * stored.
 */
package app.util2;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Cache key combining a source key with a signature.
 */
public class DataCacheKey implements Key {
  public final Key sourceKey;
  public final Key signature;

  public DataCacheKey(Key sourceKey, Key signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  /**
   * Source first, then signature; swapping the order changes the digest and so the cache entry
   * name.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    sourceKey.updateDiskCacheKey(messageDigest);
    signature.updateDiskCacheKey(messageDigest);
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

  /**
   * The hash is 31 times the source hash plus the signature hash.
   */
  @Override
  public int hashCode() {
    int result = sourceKey.hashCode();
    int safeMult = 31;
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
