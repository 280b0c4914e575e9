/*
 * Snapshot-report variant of ColumnExtEventArgs with no state of its own; the four-argument
 * constructor passes column, entity item, map key and map value straight to the parent.
 */
package kd.sdk.sihc.soebs.business.extpoint.report.args;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.report.ReportColumn;
import kd.bos.metadata.entity.EntityItem;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class CfsreColumnEventArgs extends ColumnExtEventArgs {

    public CfsreColumnEventArgs() {
    }

    public CfsreColumnEventArgs(ReportColumn column, EntityItem<?> entityItem, String mapKey, DynamicObject mapValue) {
        super(column, entityItem, mapKey, mapValue);
    }
}
