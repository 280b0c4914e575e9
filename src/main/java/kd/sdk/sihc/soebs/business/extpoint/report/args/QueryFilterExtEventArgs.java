/*
 * Argument holder for query-filter hooks: pairs the report's FilterInfo with a QFilter, both fixed
 * at construction with no setters. A hook can therefore only work with the QFilter object it is
 * handed, never replace it.
 */
package kd.sdk.sihc.soebs.business.extpoint.report.args;

import kd.bos.entity.report.FilterInfo;
import kd.bos.orm.query.QFilter;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class QueryFilterExtEventArgs {
    private FilterInfo filterInfo;
    private QFilter filter;

    public QueryFilterExtEventArgs() {
    }

    public QueryFilterExtEventArgs(FilterInfo filterInfo, QFilter filter) {
        this.filterInfo = filterInfo;
        this.filter = filter;
    }

    public FilterInfo getFilterInfo() {
        return filterInfo;
    }

    /**
     * Null when the no-arg constructor was used.
     */
    public QFilter getFilter() {
        return filter;
    }

    @Override
    public String toString() {
        return "ExtQueryFilterDTO{" +
                "filterInfo=" + filterInfo +
                ", filter=" + filter +
                '}';
    }
}
