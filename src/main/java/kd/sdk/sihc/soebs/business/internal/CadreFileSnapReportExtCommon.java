/*
 * Passes each extension event of the cadre file snapshot report to plugins that implement
 * ICadreFileSnapReportExtPlugin, using the same pattern as the plain cadre file report. Each
 * method builds a Cfsre args object and a new HRPluginProxy, then calls one callback through
 * callReplace. Two hooks read results back: addExtCalculate keeps the last DataSet, and
 * addExtHisQueryDate keeps the last non-null Date. The other hooks return nothing and rely on the
 * objects held in their args.
 */
package kd.sdk.sihc.soebs.business.internal;

import java.util.Date;
import java.util.List;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.report.FilterInfo;
import kd.bos.entity.report.ReportColumn;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.service.diff.HRPluginProxy;
import kd.sdk.annotation.SdkInternal;
import kd.sdk.sihc.soebs.business.extpoint.report.ICadreFileSnapReportExtPlugin;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CfsreCalculateEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CfsreColumnEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CfsreHisDateEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CfsreQueryFieldsEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CfsreQueryFilterEventArgs;

/**
 * @see ICadreFileSnapReportExtPlugin
 */
@SdkInternal
public class CadreFileSnapReportExtCommon {

    /**
     * Fully qualified name of ICadreFileSnapReportExtPlugin, given to every proxy in this class as
     * its service name.
     */
    private static final String CADREFILESNAPREPORTEXTSERVICE_NAME = "kd.sdk.sihc.soebs.business.extpoint.report.ICadreFileSnapReportExtPlugin";

    /**
     * 干部档案信息快照报表加列扩展点
     *
     * @param column     列
     * @param entityItem 实体属性
     * @param mapKey     数据所属空间标识
     * @param mapValue   返回的数据对象
     */
    public static void addExtColumnByType(ReportColumn column, EntityItem<?> entityItem, String mapKey,
                                          DynamicObject mapValue) {

        CfsreColumnEventArgs cadreFileSnapReportExtColumnDTO
                = new CfsreColumnEventArgs(column, entityItem, mapKey, mapValue);
        // A new proxy is built for each call, and the class holds no shared state.
        HRPluginProxy<ICadreFileSnapReportExtPlugin> pluginProxy = new HRPluginProxy<>(null, ICadreFileSnapReportExtPlugin.class,
                CADREFILESNAPREPORTEXTSERVICE_NAME, null);
        // callReplace needs a returning function, so the void column callback is wrapped in a
        // lambda that returns null.
        pluginProxy.callReplace(service -> {
            service.onGetColumnsAddExtByType(cadreFileSnapReportExtColumnDTO);
            return null;
        });
    }

    /**
     * 干部档案信息快照报表,查询过滤条件扩展点
     *
     * @param filterInfo 页面过滤条件
     * @param filter     基础过滤条件
     */
    public static void addExtQueryFilter(FilterInfo filterInfo, QFilter filter) {
        CfsreQueryFilterEventArgs cadreFileSnapReportExtQueryFilterDTO = new CfsreQueryFilterEventArgs(filterInfo, filter);
        HRPluginProxy<ICadreFileSnapReportExtPlugin> pluginProxy = new HRPluginProxy<>(null, ICadreFileSnapReportExtPlugin.class,
                CADREFILESNAPREPORTEXTSERVICE_NAME, null);
        // The filter args go to the plugin method named onQueryAddExtCalculate. Because the
        // argument type is CfsreQueryFilterEventArgs, the compiler picks the interface method that
        // accepts that type.
        pluginProxy.callReplace(service -> {
            service.onQueryAddExtCalculate(cadreFileSnapReportExtQueryFilterDTO);
            return null;
        });
    }

    /**
     * 干部档案信息快照报表,按期间加字段扩展点
     *
     * @param dataSet       数据
     * @param filterInfo    页面过滤条件
     * @param queryFieldSet 查询字段
     * @return 最终返回数据集{@link DataSet}
     */
    public static DataSet addExtCalculate(DataSet dataSet, FilterInfo filterInfo, Set<String> queryFieldSet) {
        CfsreCalculateEventArgs cadreFileSnapReportExtCalculateDTO =
                new CfsreCalculateEventArgs(dataSet, filterInfo, queryFieldSet);
        HRPluginProxy<ICadreFileSnapReportExtPlugin> pluginProxy = new HRPluginProxy<>(null, ICadreFileSnapReportExtPlugin.class,
                CADREFILESNAPREPORTEXTSERVICE_NAME, null);
        // callReplace gives back a list of the DataSets that the calculate callback returned.
        List<DataSet> dataSetList = pluginProxy.callReplace(service -> service.onQueryAddExtCalculate(cadreFileSnapReportExtCalculateDTO));

        // When no results come back, the original dataSet is returned. Otherwise the last entry
        // wins: for [a, b] the method returns b.
        return dataSetList.isEmpty() ? dataSet : dataSetList.get(dataSetList.size() - 1);
    }

    /**
     * 干部档案信息快照报表,查询字段扩展点
     *
     * @param queryFieldSet 查询字段
     */
    public static void addExtQueryFields(Set<String> queryFieldSet) {

        // The field set is only wrapped and handed on. Since nothing is returned, added fields can
        // reach the caller only through that set.
        CfsreQueryFieldsEventArgs cadreFileSnapReportExtQueryFieldsDTO = new CfsreQueryFieldsEventArgs(queryFieldSet);
        HRPluginProxy<ICadreFileSnapReportExtPlugin> pluginProxy = new HRPluginProxy<>(null, ICadreFileSnapReportExtPlugin.class,
                CADREFILESNAPREPORTEXTSERVICE_NAME, null);
        pluginProxy.callReplace(service -> {
            service.onQueryAddExtQueryFields(cadreFileSnapReportExtQueryFieldsDTO);
            return null;
        });
    }

    /**
     * 干部档案信息快照报表,获取有看报表权限的人员状态时，增加人员截止时间
     *
     * @param filterInfo 查询条件
     * @return 截止日期
     */
    public static Date addExtHisQueryDate(FilterInfo filterInfo) {
        CfsreHisDateEventArgs dto = new CfsreHisDateEventArgs(filterInfo);
        HRPluginProxy<ICadreFileSnapReportExtPlugin> pluginProxy = new HRPluginProxy<>(null, ICadreFileSnapReportExtPlugin.class,
                CADREFILESNAPREPORTEXTSERVICE_NAME, null);
        // callReplace gives back the Date results of the history-date callback as a list.
        List<Date> dateList = pluginProxy.callReplace(service -> service.onQueryAddHisDate(dto));
        // With no results there is no cutoff date, so the method returns null.
        if (dateList.isEmpty()) {
            return null;
        }
        // The scan runs from the end, so the last non-null date wins and null entries are skipped.
        // For example, [d1, d2, null] returns d2, and [d1, null] returns d1.
        for (int i = dateList.size() - 1; i >= 0; i--) {
            Date date = dateList.get(i);
            if (date != null) {
                return date;
            }
        }
        // When every entry is null, the method returns null, the same as when the list is empty.
        return null;
    }
}
