/*
 * Null-tolerant string helpers; isEmpty treats null and "" alike but counts " " as not empty.
 */
package util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    // Trims the value; null stays null.
    public static String normalize(String value) {
        return value == null ? null : value.trim();
    }
}
