/*
 * Argument holder for the relation-filter hook: the report's FilterInfo plus a map from String
 * keys to lists of QFilter. Neither field has a setter, so a hook can act on filters only through
 * the map it is handed.
 */
package kd.sdk.sihc.soebs.business.extpoint.report.args;

import java.util.List;
import java.util.Map;

import kd.bos.entity.report.FilterInfo;
import kd.bos.orm.query.QFilter;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class RelationFilterExtEventArgs {

    private FilterInfo filterInfo;

    /**
     * Stored exactly as passed, so the caller and the hook share one map instance and its lists.
     */
    private Map<String, List<QFilter>> reletionMap;

    public RelationFilterExtEventArgs() {}

    public RelationFilterExtEventArgs(FilterInfo filterInfo, Map<String, List<QFilter>> reletionMap) {
        this.filterInfo = filterInfo;
        this.reletionMap = reletionMap;
    }

    public FilterInfo getFilterInfo() {
        return filterInfo;
    }

    /**
     * Returns the shared map rather than a copy; null after the no-arg constructor.
     */
    public Map<String, List<QFilter>> getReletionMap() {
        return reletionMap;
    }

    @Override
    public String toString() {
        return "CadreFileReportExtRelationFilterDTO{" +
                "filterInfo=" + filterInfo +
                ", reletionMap=" + reletionMap +
                '}';
    }
}
