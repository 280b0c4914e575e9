/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.extplugin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import kd.bos.exception.KDBizException;

/**
 * The plug-ins of one extension point. They are registered by the system property named after the
 * key, holding comma-separated class names; with none registered the default is used.
 */
public class PluginProxy<T> {
    private final List<T> plugins = new ArrayList<>();

    protected PluginProxy(T defaultPlugin, Class<T> type, String key, PluginFilter filter) {
        String names = System.getProperty(key, "").trim();
        for (String name : names.isEmpty() ? new String[0] : names.split(",")) {
            try {
                T plugin = type.cast(Class.forName(name.trim()).getDeclaredConstructor().newInstance());
                if (filter == null || filter.isEnabled(plugin)) {
                    plugins.add(plugin);
                }
            } catch (ReflectiveOperationException e) {
                throw new KDBizException("Cannot create plug-in " + name + ": " + e);
            }
        }
        if (plugins.isEmpty() && defaultPlugin != null) {
            plugins.add(defaultPlugin);
        }
    }

    public static <T> PluginProxy<T> create(T defaultPlugin, Class<T> type, String key) {
        return new PluginProxy<>(defaultPlugin, type, key, null);
    }

    public static <T> PluginProxy<T> create(T defaultPlugin, Class<T> type, String key, PluginFilter filter) {
        return new PluginProxy<>(defaultPlugin, type, key, filter);
    }

    /** Applies the function to each plug-in and returns the results in order. */
    public <R> List<R> callReplace(Function<T, R> function) {
        List<R> results = new ArrayList<>();
        plugins.forEach(plugin -> results.add(function.apply(plugin)));
        return results;
    }

    /** As callReplace; with no plug-in and no default nothing is called. */
    public <R> List<R> callReplaceIfPresent(Function<T, R> function) {
        return callReplace(function);
    }
}
