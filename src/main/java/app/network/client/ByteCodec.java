package app.network.client;

import android.util.Base64;

/**
 * Base64 conversion for the request cipher, in the direction each caller needs:
 * encode turns Base64 text (the public key) into raw bytes, decode turns raw bytes (the
 * RSA output) into Base64 text.
 */
public class ByteCodec {

    public static byte[] encode(byte[] base64Text, int flags) {
        return Base64.decode(base64Text, flags);
    }

    public static byte[] decode(byte[] raw, int flags) {
        return Base64.encode(raw, flags);
    }
}
