/*
 * Snapshot-report variant of QueryFieldExtEventArgs with no extra state; the set constructor hands
 * the query field set to the parent.
 */
package kd.sdk.sihc.soebs.business.extpoint.report.args;

import java.util.Set;

import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class CfsreQueryFieldsEventArgs extends QueryFieldExtEventArgs {

    public CfsreQueryFieldsEventArgs() {
    }

    public CfsreQueryFieldsEventArgs(Set<String> queryFieldSet) {
        super(queryFieldSet);
    }

}
