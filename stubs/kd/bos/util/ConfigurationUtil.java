/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.util;

/** Host settings, read from the system properties. */
public final class ConfigurationUtil {
    private ConfigurationUtil() {
    }

    public static String getString(String key) {
        return System.getProperty(key);
    }
}
