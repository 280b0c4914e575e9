/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
