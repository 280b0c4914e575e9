/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.dataentity.entity;

import java.io.Serializable;

/** The type of an entity or entry row; only its name is kept. */
public class DynamicObjectType implements Serializable {
    private final String name;

    public DynamicObjectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
