/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.hr.hbp.business.service.diff;

import kd.bos.extplugin.PluginFilter;
import kd.bos.extplugin.PluginProxy;

public class HRPluginProxy<T> extends PluginProxy<T> {
    public HRPluginProxy(T defaultPlugin, Class<T> type, String key, PluginFilter filter) {
        super(defaultPlugin, type, key, filter);
    }
}
