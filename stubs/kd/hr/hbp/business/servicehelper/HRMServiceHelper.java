/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.hr.hbp.business.servicehelper;

import kd.bos.servicehelper.DispatchServiceHelper;

/** Remote service calls, registered by system property as DispatchServiceHelper explains. */
public final class HRMServiceHelper {
    private HRMServiceHelper() {
    }

    /** The service is registered under "cloud.app.service". */
    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName,
        Object... args) {
        return DispatchServiceHelper.invoke(cloudId + "." + appId + "." + serviceName, methodName, args);
    }

    /** An HR middle-platform service, registered under "app.service". */
    public static Object invokeHRMPService(String appId, String serviceName, String methodName, Object... args) {
        return DispatchServiceHelper.invoke(appId + "." + serviceName, methodName, args);
    }
}
