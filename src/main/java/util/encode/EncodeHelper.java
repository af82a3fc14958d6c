package util.encode;

import android.util.Base64;

/**
 * Encodes a local attachment for upload: the file bytes as one Base64 line.
 */
public class EncodeHelper {

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
