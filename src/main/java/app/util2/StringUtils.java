/*
 * Tests for null or empty; whitespace such as " " does not count as empty.
 */
package app.util2;

public class StringUtils {

    /**
     * null 或空串。
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
