/*
 * Resolves service singletons through the platform TypesContainer, either by class, by a
 * registered service name, or for every registered name at once.
 */
package kd.sdk.sihc.soecadm.business.internal;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.TypesContainer;
import kd.bos.dataentity.resource.ResManager;

/**
 * service 工厂 统一管理所有的 BusinessService
 *
 */
public class ServiceFactory {
    // 服务名 -> 实现类名
    private static final  Map<String, String> SERVICE_MAP =
            new HashMap<String, String>(16);

    static {
        for (Class<?> service : new Class<?>[] {ActivityGroupInsSupport.class, AuthOrgCollectExtSupport.class,
                OrgProcessExtSupport.class, WorkFlowManageSupport.class}) {
            SERVICE_MAP.put(service.getSimpleName(), service.getName());
        }
    }

    /**
     * Uses the class's fully qualified name as the registry key, so repeated calls return the same
     * singleton instance.
     */
    public static <T> T getService(Class<T> clazz) {
        return (T) TypesContainer.getOrRegisterSingletonInstance(clazz.getName());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(String serviceName) {
        String className = SERVICE_MAP.get(serviceName);
        if (className == null) {
            throw new RuntimeException(String.format(ResManager.loadKDString("%s对应的服务实现未找到", "ServiceFactory_0", "sihc-sdk-business", new Object[0]), serviceName));
        }

        return (T) TypesContainer.getOrRegisterSingletonInstance(className);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getService() {
        Collection<String> values = SERVICE_MAP.values();
        return values.stream().map(className ->
                (T) TypesContainer.getOrRegisterSingletonInstance(className)).collect(Collectors.toList());
    }

}
