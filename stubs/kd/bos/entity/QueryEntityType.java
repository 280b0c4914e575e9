/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.entity;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObjectType;
import kd.bos.entity.mulentities.QuerySelectField;

/** A query entity: a name and the fields it selects. */
public class QueryEntityType extends DynamicObjectType {
    private final List<QuerySelectField> selectFields;

    public QueryEntityType(String name, List<QuerySelectField> selectFields) {
        super(name);
        this.selectFields = selectFields;
    }

    public List<QuerySelectField> getSelectFields() {
        return selectFields;
    }
}
