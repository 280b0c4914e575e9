/*
 * Argument holder for the column hook: one report column paired with an entity item and a
 * key/value entry whose value is a DynamicObject. All four values are set once by the constructor
 * and afterwards only read through getters; the no-arg constructor leaves them all null.
 */
package kd.sdk.sihc.soebs.business.extpoint.report.args;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.report.ReportColumn;
import kd.bos.metadata.entity.EntityItem;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class ColumnExtEventArgs {

    /**
     * Package-private rather than private, so other classes in this args package can read it
     * directly.
     */
    ReportColumn column;
    private EntityItem<?> entityItem;
    private String mapKey;
    private DynamicObject mapValue;

    public ColumnExtEventArgs() {
    }

    public ColumnExtEventArgs(ReportColumn column, EntityItem<?> entityItem, String mapKey, DynamicObject mapValue) {
        this.column = column;
        this.entityItem = entityItem;
        this.mapKey = mapKey;
        this.mapValue = mapValue;
    }

    /**
     * Returns the stored reference, not a copy, so any change a hook makes to the column object is
     * seen by whoever else holds it.
     */
    public ReportColumn getColumn() {
        return column;
    }

    public EntityItem<?> getEntityItem() {
        return entityItem;
    }

    public String getMapKey() {
        return mapKey;
    }

    public DynamicObject getMapValue() {
        return mapValue;
    }

    @Override
    public String toString() {
        return "CadreFileReportExtColumnDTO{" +
                "column=" + column +
                ", entityItem=" + entityItem +
                ", mapKey='" + mapKey + '\'' +
                ", mapValue=" + mapValue +
                '}';
    }
}
