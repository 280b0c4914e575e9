/*
 * Passes each extension event of the cadre file report to plugins that implement
 * ICadreFileReportExtPlugin. Every static method puts its inputs into an event-args object and
 * builds a new HRPluginProxy from the interface class and the service-name constant. It then calls
 * the matching plugin callback through callReplace. Four hooks return nothing, so any plugin
 * effect can reach the caller only through the objects held in the args. Only addExtCalculate
 * reads a value back, and the class keeps no state between calls.
 */
package kd.sdk.sihc.soebs.business.internal;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.report.FilterInfo;
import kd.bos.entity.report.ReportColumn;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.service.diff.HRPluginProxy;
import kd.sdk.annotation.SdkInternal;
import kd.sdk.sihc.soebs.business.extpoint.report.ICadreFileReportExtPlugin;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CalculateExtEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.ColumnExtEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.QueryFieldExtEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.QueryFilterExtEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.RelationFilterExtEventArgs;

@SdkInternal
public class CadreFileReportExtSupport {
    /**
     * Fully qualified name of ICadreFileReportExtPlugin. Every proxy in this class gets it as the
     * service name, together with the interface's class object.
     */
    private static final String CADREFILEREPORTEXTSERVICE_NAME = "kd.sdk.sihc.soebs.business.extpoint.report.ICadreFileReportExtPlugin";

    /**
     * 干部档案报表加列扩展点。
     *
     * @param mapKey     DynamicObject.getDynamicObjectType().getName()
     * @param mapValue   DynamicObject
     */
    public static void addExtColumnByType(ReportColumn column, EntityItem<?> entityItem, String mapKey, DynamicObject mapValue) {
        // The column, its entity item and the data object go into one args object, so a plugin's
        // column callback sees all four values together.
        ColumnExtEventArgs cadreFileReportExtColumnDTO = new ColumnExtEventArgs(column, entityItem,
                mapKey, mapValue);
        // A new proxy is built on each call, and nothing is cached on the class, so repeated
        // report builds repeat the plugin lookup.
        HRPluginProxy<ICadreFileReportExtPlugin> pluginProxy = new HRPluginProxy<>(null, ICadreFileReportExtPlugin.class
                , CADREFILEREPORTEXTSERVICE_NAME, null);
        // callReplace takes a function that returns a value, so the void callback is wrapped in a
        // lambda that returns null.
        pluginProxy.callReplace(service -> {
            service.onGetColumnsAddExtByType(cadreFileReportExtColumnDTO);
            return null;
        });
    }

    /**
     * 干部档案报表，按期间加字段扩展点
     */
    public static DataSet addExtCalculate(DataSet dataSet, FilterInfo filterInfo, Set<String> queryFieldSet) {
        CalculateExtEventArgs cadreFileReportExtCalculateDTO = new CalculateExtEventArgs(dataSet,
                filterInfo, queryFieldSet);
        HRPluginProxy<ICadreFileReportExtPlugin> pluginProxy = new HRPluginProxy<>(null, ICadreFileReportExtPlugin.class,
                CADREFILEREPORTEXTSERVICE_NAME, null);
        // callReplace gives back a list of the DataSets that the calculate callback returned.
        List<DataSet> dataSetList = pluginProxy.callReplace(service -> service.onQueryAddExtCalculate(cadreFileReportExtCalculateDTO));

        // An empty list passes the input dataSet through unchanged. Otherwise the last entry is
        // used: for results [a, b] the method returns b and drops a.
        return dataSetList.isEmpty() ? dataSet : dataSetList.get(dataSetList.size() - 1);
    }

    /**
     * 干部档案报表,查询字段扩展点
     *
     * @param queryFieldSet 查询字段
     */
    public static void addExtQueryFields(Set<String> queryFieldSet) {
        // The caller's field set goes into the args. Because the method returns nothing, the
        // caller sees any added fields only through that set.
        QueryFieldExtEventArgs cadreFileReportExtQueryFieldsDTO = new QueryFieldExtEventArgs(queryFieldSet);
        HRPluginProxy<ICadreFileReportExtPlugin> pluginProxy = new HRPluginProxy<>(null, ICadreFileReportExtPlugin.class,
                CADREFILEREPORTEXTSERVICE_NAME, null);
        pluginProxy.callReplace(service -> {
            service.onQueryAddExtQueryFields(cadreFileReportExtQueryFieldsDTO);
            return null;
        });
    }

    /**
     * 干部档案报表,查询过滤条件扩展点
     *
     * @param filterInfo 页面过滤条件
     * @param filter     基础过滤条件
     */
    public static void addExtQueryFilter(FilterInfo filterInfo, QFilter filter) {
        // Both the page filter info and the base QFilter go to the callback, so a plugin can read
        // the page conditions when it extends the base filter.
        QueryFilterExtEventArgs cadreFileReportExtQueryFilterDTO = new QueryFilterExtEventArgs(filterInfo, filter);
        HRPluginProxy<ICadreFileReportExtPlugin> pluginProxy = new HRPluginProxy<>(null, ICadreFileReportExtPlugin.class,
                CADREFILEREPORTEXTSERVICE_NAME, null);
        pluginProxy.callReplace(service -> {
            service.onQueryAddExtQueryFilter(cadreFileReportExtQueryFilterDTO);
            return null;
        });
    }

    /**
     * 干部档案报表,关联查询过滤条件扩展点
     *
     * @param filterInfo   页面过滤条件
     * @param reletionMap 关联查询条件  key:关联单据标识  value:id字段的QFilter
     */
    public static void addExtReletionFilter(FilterInfo filterInfo, Map<String, List<QFilter>> reletionMap) {
        // The relation map stays keyed as the caller built it. The method returns nothing, so
        // plugin additions can reach the caller only through this map.
        RelationFilterExtEventArgs cadreFileReportExtRelationFilterDTO = new RelationFilterExtEventArgs(filterInfo,
                reletionMap);
        HRPluginProxy<ICadreFileReportExtPlugin> pluginProxy = new HRPluginProxy<>(null, ICadreFileReportExtPlugin.class,
                CADREFILEREPORTEXTSERVICE_NAME, null);
        // The void callback is wrapped to return null for callReplace, the same way as the other
        // void hooks.
        pluginProxy.callReplace(service -> {
            service.onQueryAddExtReletionFilter(cadreFileReportExtRelationFilterDTO);
            return null;
        });
    }
}
