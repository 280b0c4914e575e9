/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.hr.hbp.common.util;

import java.util.Collections;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public final class HRDynamicObjectUtils {
    private HRDynamicObjectUtils() {
    }

    public static void copy(DynamicObject source, DynamicObject target) {
        copy(source, target, Collections.emptySet());
    }

    /** Copies the plain and reference values of source into target, except the id, entries and the ignored keys. */
    public static void copy(DynamicObject source, DynamicObject target, Set<String> ignoreKeys) {
        source.getValues().forEach((key, value) -> {
            if (!"id".equals(key) && !ignoreKeys.contains(key) && !(value instanceof DynamicObjectCollection)) {
                target.set(key, value);
            }
        });
    }
}
