/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.servicehelper.coderule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;

/** Bill numbers: the entity name and a sequence number kept per entity in this process. */
public final class CodeRuleServiceHelper {
    private static final Map<String, AtomicLong> SEQUENCES = new ConcurrentHashMap<>();

    private CodeRuleServiceHelper() {
    }

    public static String getNumber(String entityNumber, DynamicObject data, String orgId) {
        long next = SEQUENCES.computeIfAbsent(entityNumber, key -> new AtomicLong()).incrementAndGet();
        return String.format("%s-%06d", entityNumber, next);
    }
}
