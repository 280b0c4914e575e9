/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.hr.hbp.common.util;

public final class HRArrayUtils {
    private HRArrayUtils() {
    }

    public static boolean isEmpty(Object[] values) {
        return values == null || values.length == 0;
    }
}
