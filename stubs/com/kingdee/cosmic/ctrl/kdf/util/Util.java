/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package com.kingdee.cosmic.ctrl.kdf.util;

public final class Util {
    private Util() {
    }

    public static int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }
}
