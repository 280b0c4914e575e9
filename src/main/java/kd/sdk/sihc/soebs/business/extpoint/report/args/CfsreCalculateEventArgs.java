/*
 * Snapshot-report variant of CalculateExtEventArgs with no state of its own; both constructors
 * delegate to the parent, so fields, accessors and toString are inherited.
 */
package kd.sdk.sihc.soebs.business.extpoint.report.args;

import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.entity.report.FilterInfo;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class CfsreCalculateEventArgs extends CalculateExtEventArgs {

    public CfsreCalculateEventArgs() {
    }

    public CfsreCalculateEventArgs(DataSet dataSet, FilterInfo filterInfo, Set<String> queryFieldSet) {
        super(dataSet, filterInfo, queryFieldSet);
    }
}
