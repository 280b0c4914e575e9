/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.extension;

import java.util.ArrayList;
import java.util.List;

import kd.bos.exception.KDBizException;

/**
 * Named extensions of one type, registered by the system property "type name#extension name"
 * whose value is the implementing class name.
 */
public class ExtensionFactory<T> {
    private final Class<T> type;

    private ExtensionFactory(Class<T> type) {
        this.type = type;
    }

    public static <T> ExtensionFactory<T> getExtensionFacotry(Class<T> type) {
        return new ExtensionFactory<>(type);
    }

    public boolean existsExtension(String name) {
        return System.getProperty(type.getName() + "#" + name) != null;
    }

    public T getExtension(String name) {
        String className = System.getProperty(type.getName() + "#" + name);
        if (className == null) {
            throw new KDBizException("No extension " + name + " of " + type.getName());
        }
        try {
            return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new KDBizException("Cannot create extension " + className + ": " + e);
        }
    }

    public List<T> getActivateExtension() {
        List<T> extensions = new ArrayList<>();
        System.getProperties().stringPropertyNames().stream().sorted()
            .filter(key -> key.startsWith(type.getName() + "#"))
            .forEach(key -> extensions.add(getExtension(key.substring(type.getName().length() + 1))));
        return extensions;
    }
}
