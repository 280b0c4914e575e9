/*
 * Snapshot-report variant of QueryFilterExtEventArgs with no extra state; its constructor forwards
 * the FilterInfo and QFilter to the parent unchanged.
 */
package kd.sdk.sihc.soebs.business.extpoint.report.args;

import kd.bos.entity.report.FilterInfo;
import kd.bos.orm.query.QFilter;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class CfsreQueryFilterEventArgs extends QueryFilterExtEventArgs {

    public CfsreQueryFilterEventArgs() {
    }

    public CfsreQueryFilterEventArgs(FilterInfo filterInfo, QFilter filter) {
        super(filterInfo, filter);
    }
}
