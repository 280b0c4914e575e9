/*
 * Extension hooks for a cadre file report, each taking its own args class from the args package.
 * The column, query-field, query-filter and relation-filter hooks return void and default to doing
 * nothing, so an override can act only through the objects its args expose. onQueryAddExtCalculate
 * is the one hook that returns a value, the DataSet to use.
 */
package kd.sdk.sihc.soebs.business.extpoint.report;

import kd.bos.algo.DataSet;
import kd.sdk.annotation.SdkPlugin;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CalculateExtEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.ColumnExtEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.QueryFieldExtEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.QueryFilterExtEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.RelationFilterExtEventArgs;

@SdkPlugin(name = "在任干部花名册报表查询扩展服务")
public interface ICadreFileReportExtPlugin {

    default void onGetColumnsAddExtByType(ColumnExtEventArgs columnExtEventArgs){}

    default DataSet onQueryAddExtCalculate(CalculateExtEventArgs calculateExtEventArgs){
        // Passes the incoming data set through unchanged; an override may return a different
        // DataSet built from it.
        return calculateExtEventArgs.getDataSet();
    }

    default void onQueryAddExtQueryFields(QueryFieldExtEventArgs queryFieldExtEventArgs){}

    default void onQueryAddExtQueryFilter(QueryFilterExtEventArgs queryFilterExtEventArgs){}

    default void onQueryAddExtReletionFilter(RelationFilterExtEventArgs relationFilterExtEventArgs){}

}
