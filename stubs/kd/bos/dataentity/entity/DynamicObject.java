/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.dataentity.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * A map-backed entity object. Paths such as "company.name" walk through referenced objects; a
 * reference that holds only an id is read from the in-memory store of HRBaseServiceHelper.
 */
public class DynamicObject implements Serializable {
    private final DynamicObjectType type;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(DynamicObjectType type) {
        this.type = type;
    }

    public DynamicObjectType getDataEntityType() {
        return type;
    }

    public DynamicObjectType getDynamicObjectType() {
        return type;
    }

    public Object getPkValue() {
        return values.get("id");
    }

    public boolean containsProperty(String name) {
        return values.containsKey(name);
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public Object get(String path) {
        if (values.containsKey(path)) {
            return values.get(path);
        }
        int dot = path.indexOf('.');
        if (dot < 0) {
            return null;
        }
        Object ref = values.get(path.substring(0, dot));
        if (ref instanceof DynamicObjectCollection && !((DynamicObjectCollection) ref).isEmpty()) {
            ref = ((DynamicObjectCollection) ref).get(0);
        }
        if (!(ref instanceof DynamicObject)) {
            return null;
        }
        DynamicObject target = (DynamicObject) ref;
        String rest = path.substring(dot + 1);
        if (target.get(rest) == null && target.getPkValue() != null && target.type != null) {
            DynamicObject stored = HRBaseServiceHelper.create(target.type.getName()).loadSingle(target.getPkValue());
            if (stored != null) {
                return stored.get(rest);
            }
        }
        return target.get(rest);
    }

    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot > 0 && get(path.substring(0, dot)) instanceof DynamicObject) {
            ((DynamicObject) get(path.substring(0, dot))).set(path.substring(dot + 1), value);
        } else {
            values.put(path, value);
        }
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public long getLong(String path) {
        Object value = get(path);
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).getPkValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null || value.toString().isEmpty() ? 0L : Long.parseLong(value.toString());
    }

    public int getInt(String path) {
        return (int) getLong(path);
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : "1".equals(String.valueOf(value))
            || "true".equalsIgnoreCase(String.valueOf(value));
    }

    public BigDecimal getBigDecimal(String path) {
        Object value = get(path);
        return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString());
    }

    public Date getDate(String path) {
        return (Date) get(path);
    }

    /** A referenced object; a bare id gives the stored row with that id, as a loaded reference does. */
    public DynamicObject getDynamicObject(String path) {
        Object value = get(path);
        if (value instanceof Long) {
            return HRBaseServiceHelper.loadById(value);
        }
        return value instanceof DynamicObject ? (DynamicObject) value : null;
    }

    public LocaleString getLocaleString(String path) {
        Object value = get(path);
        if (value == null || value instanceof LocaleString) {
            return (LocaleString) value;
        }
        return new OrmLocaleValue(value.toString());
    }

    /** The rows of an entry; an entry that was never set starts empty. */
    public DynamicObjectCollection getDynamicObjectCollection(String path) {
        Object value = get(path);
        if (value == null) {
            value = new DynamicObjectCollection(new DynamicObjectType(path));
            set(path, value);
        }
        return (DynamicObjectCollection) value;
    }

    /** A copy whose entries are copied too; referenced objects are shared. */
    public DynamicObject copy() {
        DynamicObject copy = new DynamicObject(type);
        values.forEach((key, value) -> {
            if (value instanceof DynamicObjectCollection) {
                DynamicObjectCollection rows = (DynamicObjectCollection) value;
                DynamicObjectCollection copied = new DynamicObjectCollection(rows.getDynamicObjectType());
                rows.forEach(row -> copied.add(row.copy()));
                value = copied;
            }
            copy.values.put(key, value);
        });
        return copy;
    }

    @Override
    public String toString() {
        return (type == null ? "" : type.getName()) + values;
    }
}
