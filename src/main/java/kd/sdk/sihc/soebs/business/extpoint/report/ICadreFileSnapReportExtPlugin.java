/*
 * Extension hooks for the snapshot cadre file report, taking the Cfsre args subclasses; every
 * method has a default, so an implementer overrides only what it needs.
 */
package kd.sdk.sihc.soebs.business.extpoint.report;

import java.util.Date;

import kd.bos.algo.DataSet;
import kd.sdk.annotation.SdkPlugin;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CfsreCalculateEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CfsreColumnEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CfsreHisDateEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CfsreQueryFieldsEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CfsreQueryFilterEventArgs;

@SdkPlugin(name = "历任干部花名册报表查询扩展服务服务")
public interface ICadreFileSnapReportExtPlugin {

    default void onGetColumnsAddExtByType(CfsreColumnEventArgs cadreFileSnapReportExtColumnDTO){}

    /**
     * Overload chosen by argument type: this one takes the query-filter args and returns nothing,
     * while the CfsreCalculateEventArgs overload returns a DataSet.
     */
    default void onQueryAddExtCalculate(CfsreQueryFilterEventArgs cadreFileSnapReportExtQueryFilterDTO){}

    default DataSet onQueryAddExtCalculate(CfsreCalculateEventArgs cadreFileSnapReportExtCalculateDTO){
        // Returns the incoming data set unchanged unless overridden.
        return cadreFileSnapReportExtCalculateDTO.getDataSet();
    }

    default void onQueryAddExtQueryFields(CfsreQueryFieldsEventArgs cadreFileSnapReportExtQueryFieldsDTO){}

    default Date onQueryAddHisDate(CfsreHisDateEventArgs cadreSnapReportExtHisQueryDateDTO){
        // Returns null unless overridden, so by default no history date is supplied.
        return null;
    }
}
