/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.hr.hbp.business.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.DynamicObjectType;
import kd.bos.orm.query.QFilter;

/**
 * Data access for one entity over an in-memory store shared by the process. Saved objects are
 * copied in and loaded objects are copied out; save assigns ids to new objects and entry rows.
 * Select strings are not used to trim objects, except that the "original" queries give one row per
 * entry row when a selected or filtered path runs through an entry.
 */
public class HRBaseServiceHelper {
    private static final Map<String, Map<Object, DynamicObject>> STORE = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(100000L);

    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    public static HRBaseServiceHelper create(String entityName) {
        return new HRBaseServiceHelper(entityName);
    }

    public String getEntityName() {
        return entityName;
    }

    public DynamicObject generateEmptyDynamicObject() {
        return new DynamicObject(new DynamicObjectType(entityName));
    }

    private Map<Object, DynamicObject> table() {
        return STORE.computeIfAbsent(entityName, name -> new ConcurrentHashMap<>());
    }

    private static Object key(Object pk) {
        return pk instanceof Number ? (Object) ((Number) pk).longValue() : pk;
    }

    public DynamicObject loadSingle(Object pk) {
        DynamicObject found = pk == null ? null : table().get(key(pk));
        return found == null ? null : found.copy();
    }

    /** The stored row with this id in any entity (the store's ids are unique), or null. */
    public static DynamicObject loadById(Object pk) {
        return STORE.keySet().stream().map(name -> create(name).loadSingle(pk))
            .filter(found -> found != null).findFirst().orElse(null);
    }

    public DynamicObject loadDynamicObject(QFilter... filters) {
        DynamicObject[] found = loadDynamicObjectArray(filters);
        return found.length == 0 ? null : found[0];
    }

    public DynamicObject[] loadDynamicObjectArray(QFilter... filters) {
        return find(null, filters).toArray(new DynamicObject[0]);
    }

    public DynamicObject[] query(QFilter[] filters) {
        return loadDynamicObjectArray(filters);
    }

    public DynamicObject[] query(String select, QFilter[] filters) {
        return loadDynamicObjectArray(filters);
    }

    public DynamicObject queryOne(QFilter[] filters) {
        return loadDynamicObject(filters);
    }

    /** The first object that meets the filters, or that has the given primary key. */
    public DynamicObject queryOne(String select, Object pkOrFilters) {
        return pkOrFilters instanceof QFilter[] ? loadDynamicObject((QFilter[]) pkOrFilters) : loadSingle(pkOrFilters);
    }

    public DynamicObject queryOriginalOne(String select, Object pkOrFilters) {
        QFilter[] filters = pkOrFilters instanceof QFilter[] ? (QFilter[]) pkOrFilters
            : new QFilter[] {new QFilter("id", "=", pkOrFilters)};
        List<DynamicObject> found = find(select, filters);
        return found.isEmpty() ? null : found.get(0);
    }

    public DynamicObject[] queryOriginalArray(String select, QFilter[] filters) {
        return find(select, filters).toArray(new DynamicObject[0]);
    }

    public DynamicObjectCollection queryOriginalCollection(String select, QFilter[] filters) {
        return new DynamicObjectCollection(new DynamicObjectType(entityName), find(select, filters));
    }

    private List<DynamicObject> find(String select, QFilter[] filters) {
        List<String> paths = new ArrayList<>();
        if (select != null) {
            Arrays.stream(select.split(",")).map(String::trim).forEach(paths::add);
        }
        if (filters != null) {
            Arrays.stream(filters).filter(f -> f != null).forEach(f -> paths.add(f.getProperty()));
        }
        List<DynamicObject> found = new ArrayList<>();
        for (DynamicObject stored : table().values()) {
            for (DynamicObject row : rows(stored, select == null ? List.of() : paths)) {
                if (filters == null || Arrays.stream(filters).allMatch(f -> f == null || f.isMatch(row))) {
                    found.add(row);
                }
            }
        }
        found.sort((a, b) -> Long.compare(a.getLong("id"), b.getLong("id")));
        return found;
    }

    /** The object itself, or one copy per row of the first entry that a path runs through. */
    private static List<DynamicObject> rows(DynamicObject stored, List<String> paths) {
        for (String path : paths) {
            int dot = path.indexOf('.');
            Object head = dot < 0 ? null : stored.getValues().get(path.substring(0, dot));
            if (head instanceof DynamicObjectCollection) {
                List<DynamicObject> rows = new ArrayList<>();
                for (DynamicObject entry : (DynamicObjectCollection) head) {
                    DynamicObject row = stored.copy();
                    DynamicObjectCollection only = new DynamicObjectCollection(
                        ((DynamicObjectCollection) head).getDynamicObjectType());
                    only.add(entry.copy());
                    row.getValues().put(path.substring(0, dot), only);
                    rows.add(row);
                }
                return rows;
            }
        }
        return List.of(stored.copy());
    }

    public DynamicObject saveOne(DynamicObject object) {
        assignIds(object);
        table().put(key(object.getPkValue()), object.copy());
        return object;
    }

    public Object[] save(DynamicObject[] objects) {
        Arrays.stream(objects).forEach(this::saveOne);
        return objects;
    }

    private static void assignIds(DynamicObject object) {
        Object id = object.getPkValue();
        if (id == null || id instanceof Number && ((Number) id).longValue() == 0L) {
            object.set("id", IDS.incrementAndGet());
        }
        for (Object value : new LinkedHashMap<>(object.getValues()).values()) {
            if (value instanceof DynamicObjectCollection) {
                ((DynamicObjectCollection) value).forEach(HRBaseServiceHelper::assignIds);
            }
        }
    }

    public void delete(Object[] pks) {
        Arrays.stream(pks).forEach(pk -> table().remove(key(pk)));
    }

    public void deleteByFilter(QFilter[] filters) {
        Arrays.stream(loadDynamicObjectArray(filters)).forEach(found -> table().remove(key(found.getPkValue())));
    }
}
