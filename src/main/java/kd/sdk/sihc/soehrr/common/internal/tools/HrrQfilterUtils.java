/*
 * Common query filters of the report engine.
 */
package kd.sdk.sihc.soehrr.common.internal.tools;

import kd.bos.orm.query.QFilter;

public final class HrrQfilterUtils {

    private HrrQfilterUtils() {
    }

    /** A filter that every saved row meets (saved rows never have id 0). */
    public static QFilter all() {
        return new QFilter("id", "!=", 0L);
    }

    /** Rows that are enabled. */
    public static QFilter enable() {
        return new QFilter("enable", "=", "1");
    }
}
