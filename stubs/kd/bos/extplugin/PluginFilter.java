/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.extplugin;

/** Chooses which registered plug-ins take part. */
public interface PluginFilter {
    boolean isEnabled(Object plugin);
}
