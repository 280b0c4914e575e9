/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.hr.hbp.common.util;

public final class HRStringUtils {
    private HRStringUtils() {
    }

    public static boolean equals(String left, String right) {
        return left == null ? right == null : left.equals(right);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** The text before the last separator, or the whole text when there is none. */
    public static String substringBeforeLast(String text, String separator) {
        if (isEmpty(text) || isEmpty(separator)) {
            return text;
        }
        int at = text.lastIndexOf(separator);
        return at < 0 ? text : text.substring(0, at);
    }
}
