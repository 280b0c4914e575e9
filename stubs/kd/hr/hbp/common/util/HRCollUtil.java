/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.hr.hbp.common.util;

import java.util.Collection;

public final class HRCollUtil {
    private HRCollUtil() {
    }

    public static boolean isEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> values) {
        return !isEmpty(values);
    }
}
