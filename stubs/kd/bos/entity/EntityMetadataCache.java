/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObjectType;

/** Entity types by name; the host (or a test) registers them, others get a plain type. */
public final class EntityMetadataCache {
    private static final Map<String, DynamicObjectType> TYPES = new ConcurrentHashMap<>();

    private EntityMetadataCache() {
    }

    public static void register(DynamicObjectType type) {
        TYPES.put(type.getName(), type);
    }

    public static DynamicObjectType getDataEntityType(String name) {
        return TYPES.computeIfAbsent(name, DynamicObjectType::new);
    }
}
