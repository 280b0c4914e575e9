/*
 * String helpers of the report engine.
 */
package kd.sdk.sihc.soehrr.common.internal.tools;

public final class HrrStrUtil {

    private HrrStrUtil() {
    }

    /** Replaces every occurrence of search in text. */
    public static String replace(String text, String search, String replacement) {
        return text.replace(search, replacement);
    }
}
