/*
 * Argument holder for the history-date hook, carrying only the report's FilterInfo for the hook to
 * read.
 */
package kd.sdk.sihc.soebs.business.extpoint.report.args;

import kd.bos.entity.report.FilterInfo;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class CfsreHisDateEventArgs {
    private FilterInfo filterInfo;

    /**
     * Leaves filterInfo null, so getFilterInfo then returns null.
     */
    public CfsreHisDateEventArgs() {
    }

    public CfsreHisDateEventArgs(FilterInfo filterInfo) {
        this.filterInfo = filterInfo;
    }

    public FilterInfo getFilterInfo() {
        return filterInfo;
    }

    @Override
    public String toString() {
        return "QuitEmpReportExtHisQueryDateDTO{" +
                "filterInfo=" + filterInfo +
                '}';
    }
}
