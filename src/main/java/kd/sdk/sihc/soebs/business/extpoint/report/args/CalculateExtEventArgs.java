/*
 * Argument holder for the calculate hook: carries the working DataSet together with the report's
 * FilterInfo and a set of queried field names. Only the data set has a setter, so it is the one
 * value that can be swapped; the other two are fixed at construction.
 */
package kd.sdk.sihc.soebs.business.extpoint.report.args;

import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.entity.report.FilterInfo;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class CalculateExtEventArgs {
    /**
     * Null after the no-arg constructor; the default calculate hooks return this field as it is.
     */
    private DataSet dataSet;

    private FilterInfo filterInfo;

    private Set<String> queryFieldSet;

    public CalculateExtEventArgs(){}

    public CalculateExtEventArgs(DataSet dataSet, FilterInfo filterInfo, Set<String> queryFieldSet) {
        this.dataSet = dataSet;
        this.filterInfo = filterInfo;
        this.queryFieldSet = queryFieldSet;
    }

    public DataSet getDataSet() {
        return dataSet;
    }

    public void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
    }

    public FilterInfo getFilterInfo() {
        return filterInfo;
    }

    /**
     * Returns the stored set itself, not a copy, so changes made through it reach the set the
     * caller passed in.
     */
    public Set<String> getQueryFieldSet() {
        return queryFieldSet;
    }

    @Override
    public String toString() {
        return "CadreFileReportExtCalculateDTO{" +
                "dataSet=" + dataSet +
                ", filterInfo=" + filterInfo +
                ", queryFieldSet=" + queryFieldSet +
                '}';
    }
}
