/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.entity.mulentities;

/** A selected field of a query entity. */
public class QuerySelectField {
    private final String alias;

    public QuerySelectField(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
