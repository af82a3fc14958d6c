/*
 * Converts a byte count to kilobytes rounded up, so 1025 gives "2".
 */
package app.util2;

public class FileSizeUtils {
    public static String toKilobytes(float byteSize) {
        int ceil = (int) Math.ceil(byteSize / 1024);
        return String.valueOf(ceil);
    }
}
