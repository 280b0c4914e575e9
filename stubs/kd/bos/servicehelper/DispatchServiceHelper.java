/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.servicehelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.exception.KDBizException;

/**
 * Calls a remote service of the host. The implementing class is named by the system property
 * "cloud.app.service"; one instance per class is made with its no-argument constructor and the
 * named method is called by reflection with the given arguments.
 */
public final class DispatchServiceHelper {
    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    private DispatchServiceHelper() {
    }

    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName,
        Object... args) {
        return invoke(cloudId + "." + appId + "." + serviceName, methodName, args);
    }

    /** Calls methodName on the service registered under the system property key. */
    public static Object invoke(String key, String methodName, Object[] args) {
        String className = System.getProperty(key);
        if (className == null || className.isEmpty()) {
            throw new KDBizException("No service registered for " + key);
        }
        Object[] params = args == null ? new Object[0] : args;
        try {
            Object service = SERVICES.computeIfAbsent(className, DispatchServiceHelper::newInstance);
            for (Method method : service.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterCount() == params.length
                    && accepts(method.getParameterTypes(), params)) {
                    return method.invoke(service, params);
                }
            }
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                : new KDBizException(key + "." + methodName + ": " + e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new KDBizException(key + "." + methodName + ": " + e);
        }
        throw new KDBizException("No method " + methodName + " on service " + key);
    }

    private static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new KDBizException("Cannot create service " + className + ": " + e);
        }
    }

    private static boolean accepts(Class<?>[] types, Object[] params) {
        for (int i = 0; i < types.length; i++) {
            if (params[i] == null ? types[i].isPrimitive() : !wrap(types[i]).isInstance(params[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        return type == int.class ? Integer.class : type == long.class ? Long.class : type == boolean.class
            ? Boolean.class : type == double.class ? Double.class : type == float.class ? Float.class
            : type == short.class ? Short.class : type == byte.class ? Byte.class : Character.class;
    }
}
