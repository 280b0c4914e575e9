/*
 * Argument holder for the query-fields hook, wrapping a set of query field names.
 */
package kd.sdk.sihc.soebs.business.extpoint.report.args;

import java.util.Set;

import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class QueryFieldExtEventArgs {
    private Set<String> queryFieldSet;

    public QueryFieldExtEventArgs() {
    }

    public QueryFieldExtEventArgs(Set<String> queryFieldSet) {
        this.queryFieldSet = queryFieldSet;
    }

    /**
     * Returns the stored set itself, not a copy, so fields a hook adds land in the caller's set;
     * null after the no-arg constructor.
     */
    public Set<String> getQueryFieldSet() {
        return queryFieldSet;
    }

    @Override
    public String toString() {
        return "CadreFileReportExtQueryFieldsDTO{" +
                "queryFieldSet=" + queryFieldSet +
                '}';
    }
}
