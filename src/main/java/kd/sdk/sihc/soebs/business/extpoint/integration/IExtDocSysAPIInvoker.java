/*
 * Plug-in contract for an external document system: invoke turns a list of parameter maps into
 * result maps, and afterInvoke defaults to doing nothing.
 */
package kd.sdk.sihc.soebs.business.extpoint.integration;

import java.util.List;
import java.util.Map;

import kd.sdk.annotation.SdkPlugin;

@SdkPlugin(name = "第三方公文系统集成接口")
public interface IExtDocSysAPIInvoker {

    List<Map<String, Object>> invoke(List<Map<String, Object>> params);

    default void afterInvoke(List<Map<String, Object>> params){}

}
