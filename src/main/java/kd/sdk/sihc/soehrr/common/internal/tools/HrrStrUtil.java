/*
 * String helpers of the report engine.
 */
package kd.sdk.sihc.soehrr.common.internal.tools;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public final class HrrStrUtil {

    private HrrStrUtil() {
    }

    /** Replaces every occurrence of search in text. */
    public static String replace(String text, String search, String replacement) {
        return text.replace(search, replacement);
    }

    /** The text without leading and trailing blanks; null gives "". */
    public static String trim(String text) {
        return StringUtils.trimToEmpty(text);
    }

    /** The object's class and every field with its value. */
    public static String deepToString(Object object) {
        return ReflectionToStringBuilder.toString(object);
    }
}
