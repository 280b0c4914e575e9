/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.dataentity.entity;

import java.util.ArrayList;
import java.util.Collection;

/** The rows of an entry (or a query result); addNew appends an empty row of the entry type. */
public class DynamicObjectCollection extends ArrayList<DynamicObject> {
    private final DynamicObjectType dynamicObjectType;

    public DynamicObjectCollection(DynamicObjectType dynamicObjectType) {
        this.dynamicObjectType = dynamicObjectType;
    }

    public DynamicObjectCollection(DynamicObjectType dynamicObjectType, Collection<DynamicObject> rows) {
        super(rows);
        this.dynamicObjectType = dynamicObjectType;
    }

    public DynamicObjectType getDynamicObjectType() {
        return dynamicObjectType;
    }

    public DynamicObject addNew() {
        DynamicObject row = new DynamicObject(dynamicObjectType);
        add(row);
        return row;
    }
}
