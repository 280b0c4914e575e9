/*
 * Reads state-owned-asset report records through fixed entity helpers and forwards reissue,
 * notifier, Excel import and validation work to remote services through DispatchServiceHelper. The
 * version history of a collect task is found by prefix-matching its idlinks, and the fill-task
 * lookups reuse that list of collect task ids. The sum-report methods all start from
 * querySumReportTpl, which maps each template id to the version id used by that sum report's
 * reports. That map then supplies the template and version filters for their queries. The only
 * shared state is the static entity helpers, and no call order is required.
 */
package kd.sdk.sihc.soehrr.business.helper;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.sdk.annotation.SdkService;
import kd.sdk.sihc.soehrr.business.extpoint.ICellValueGetter;
import kd.sdk.sihc.soehrr.common.enums.AreaSettingEnum;
import kd.sdk.sihc.soehrr.common.internal.tools.HrrQfilterUtils;
import kd.sdk.sihc.soehrr.common.model.RptAreaConf;
import kd.sdk.sihc.soehrr.common.model.reissue.ReissueTaskNoticeParam;
import kd.sdk.sihc.soehrr.common.model.reissue.ReissueTaskReq;
import kd.sdk.sihc.soehrr.common.model.reissue.ReissueTaskRes;
import kd.sdk.sihc.soehrr.common.model.rpt.SheetContent;

/**
 * @desc SOEHRRServiceHelper
 * 国资报表开放服务帮助类
 *
 */
@SdkService(name = "国资报表开放服务帮助类")
public class SOEHRRServiceHelper {

    /**
     * Entity helpers bound to fixed entity numbers, created once when the class loads and shared
     * by every static method.
     */
    private static final HRBaseServiceHelper FILLTASK_HELPER = new HRBaseServiceHelper("soehrr_filltask");
    private static final HRBaseServiceHelper COLLECTTASK_HELPER = new HRBaseServiceHelper("soehrr_collecttask");
    private static HRBaseServiceHelper RPT_AREA_CONF_HELPER = new HRBaseServiceHelper("soehrr_rptareaconf");
    private static final HRBaseServiceHelper UNISIGN_HELPER = new HRBaseServiceHelper("soehrr_rowunisign");
    private static final HRBaseServiceHelper SUM_REPORT_HELPER = HRBaseServiceHelper.create("soehrr_sumlargedetail");
    private static final HRBaseServiceHelper RPTTPL_AREA_HELPER = HRBaseServiceHelper.create("soehrr_rpttplarea");
    private static final HRBaseServiceHelper REPORT_HELPER = HRBaseServiceHelper.create("soehrr_report");
    /**
     * Cloud and app ids that route the DispatchServiceHelper calls to the soehrr services.
     */
    private static final String CLOUD_ID = "sihc";
    private static final String APP_ID = "soehrr";

    /**
     * 获取国资报表的历史版本收集任务
     * 
     * @param collectTaskId 收集任务id
     */
    public static DynamicObject[] queryAllCollectTasks(Long collectTaskId) {
        // Only idlinks is read; the given task's own value becomes the prefix for the history
        // search.
        DynamicObject collectTask =
                (DynamicObject)COLLECTTASK_HELPER.queryOriginalOne("idlinks", collectTaskId);
        String idlinks = collectTask.getString("idlinks");
        // A like pattern of idlinks plus % matches the given task itself and every task whose
        // idlinks starts with the same value, so the whole version chain is returned.
        QFilter idlinksFilter = new QFilter("idlinks", "like", idlinks + "%");
        return COLLECTTASK_HELPER.loadDynamicObjectArray(new QFilter[] {idlinksFilter});
    }

    /**
     * 获取国资报表的历史版本收集任务ID
     * 
     * @param collectTaskId 收集任务id
     */
    public static List<Long> queryAllCollectTaskIDs(Long collectTaskId) {
        DynamicObject collectTask =
                (DynamicObject)COLLECTTASK_HELPER.queryOriginalOne("idlinks", collectTaskId);
        String idlinks = collectTask.getString("idlinks");
        QFilter idlinksFilter = new QFilter("idlinks", "like", idlinks + "%");
        // Runs the same prefix search as queryAllCollectTasks but selects only id, so the list
        // follows the query's row order.
        DynamicObject[] collectTasks =
                COLLECTTASK_HELPER.query("id", new QFilter[] {idlinksFilter});
        return Arrays.stream(collectTasks).map(task -> task.getLong("id"))
            .collect(Collectors.toList());
    }

    /**
     * 获取国资报表的历史版本填报任务
     * 
     * @param collectTaskId 收集任务id
     */
    public static DynamicObject[] queryAllFillTasks(Long collectTaskId) {
        List<Long> collectTaskIDs = queryAllCollectTaskIDs(collectTaskId);
        // Fill tasks point to their collect task through the solution field, so this returns the
        // fill tasks of every version in the chain.
        QFilter solutionFilter = new QFilter("solution", "in", collectTaskIDs);
        return FILLTASK_HELPER.loadDynamicObjectArray(new QFilter[] {solutionFilter});
    }

    /**
     * 获取国资报表的历史版本填报任务ID
     * 
     * @param collectTaskId 收集任务id
     */
    public static List<Long> queryAllFillTaskIDs(Long collectTaskId) {
        List<Long> collectTaskIDs = queryAllCollectTaskIDs(collectTaskId);
        // Same solution filter as queryAllFillTasks, with only the id selected.
        QFilter solutionFilter = new QFilter("solution", "in", collectTaskIDs);
        DynamicObject[] tasks = FILLTASK_HELPER.query("id", new QFilter[] {solutionFilter});
        return Arrays.stream(tasks).map(task -> task.getLong("id"))
            .collect(Collectors.toList());
    }

    /**
     * 查询指定填报单位的填报任务列表下, 想要抄送的人员
     *
     * @param disunitId 填报单位id
     * @param reportClassId 报表分类id
     * @param exeunitId 汇总单位id
     * @return 抄送人员列表 adminorg admin_person
     */
    public static List<DynamicObject> queryMsgNotifiers(long disunitId, long reportClassId,
        Long exeunitId) {
        // Arguments are passed positionally, so their order must match the remote method, and the
        // reply is cast to a list.
        return (List<DynamicObject>)DispatchServiceHelper
            .invokeBizService("sihc", "soehrr", "IReissueCollectTaskService", "queryMsgNotifiers",
                new Object[] {disunitId, reportClassId, exeunitId});
    }

    /**
     * 重开报表
     *
     * @param collectTaskId 收集任务id
     * @param noticeParam 通知人、通知消息等设定
     * @param params 重开递交的信息设定
     * @return 信息反馈
     */
    public static ReissueTaskRes reissueCollectTask(long collectTaskId,
        ReissueTaskNoticeParam noticeParam, List<ReissueTaskReq> params) {
        // Uses the same remote reissue service as queryMsgNotifiers and casts the reply to
        // ReissueTaskRes.
        return (ReissueTaskRes)DispatchServiceHelper.invokeBizService("sihc", "soehrr",
            "IReissueCollectTaskService", "reissueCollectTask",
            new Object[] {collectTaskId, noticeParam, params});
    }

    /**
     * 初始化报表配置形区域配置
     */
    public static Map<AreaSettingEnum, RptAreaConf> initRptAreaConf() {
        // Loads every enabled area configuration row.
        DynamicObject[] rptAreaConfs = RPT_AREA_CONF_HELPER
            .loadDynamicObjectArray(HrrQfilterUtils.all().and(HrrQfilterUtils.enable()).toArray());
        Map<AreaSettingEnum, RptAreaConf> result =
                Maps.newHashMapWithExpectedSize(rptAreaConfs.length);
        for (DynamicObject rptAreaConf : rptAreaConfs) {
            // A row's number must equal an AreaSettingEnum constant name exactly, or valueOf
            // throws IllegalArgumentException. If two rows share a number, the later one replaces
            // the earlier in the map.
            AreaSettingEnum areaSettingEnum = AreaSettingEnum.valueOf(rptAreaConf.getString("number"));
            result.put(areaSettingEnum, new RptAreaConf(rptAreaConf));
        }

        return result;
    }

    /**
     * 按报表的编码来索引报表的行标
     *
     * @param sumReportId 汇总归集单id
     * @return 用报表的编码来索引的报表行标数据
     */
    public static Map<String, DynamicObject> getRptTplUniSign(long sumReportId) {
        // Template id to version id for this sum report's reports; it is empty when the sum report
        // is not found.
        Map<Long, Long> sumReportTplMap = querySumReportTpl(sumReportId);

        // Reads row-sign rows for the sum report's templates and versions, with their header row
        // number and column numbers.
        DynamicObject[] uniSigns = UNISIGN_HELPER.queryOriginalArray(
            "reportconfid,reportconfid.number,repentryid," + "headrownum,colnums",
            new QFilter[] {new QFilter("reportconfid", "in", sumReportTplMap.keySet()),
                new QFilter("repentryid", "in", sumReportTplMap.values())});

        Map<String, DynamicObject> map = new HashMap<>(uniSigns.length);
        for (int index = 0, length = uniSigns.length; index < length; index++) {
            DynamicObject uniSign = uniSigns[index];
            // 过滤出报表有效的版本
            long tplId = uniSign.getLong("reportconfid");
            if (sumReportTplMap.get(tplId) == uniSign.getLong("repentryid")) {
                map.put(uniSign.getString("reportconfid.number"), uniSign);
            }
        }
        return map;
    }

    /**
     * 用报表编码获取报表数据区域配置
     *
     * @param sumReportId id of the sum report
     * @return area setting of the report
     */
    public static Map<String, String> getRptTplArea(long sumReportId) {
        Map<String, String> map = new HashMap<>();
        Map<Long, Long> sumReportTplMap = querySumReportTpl(sumReportId);

        // The two in filters are independent, so a row can pair one template with a version id
        // that belongs to another template. The per-row comparison below ties each template to its
        // own version.
        DynamicObject[] areas = RPTTPL_AREA_HELPER.queryOriginalArray(
            "id,areapoint,reportconfid,reportconfid.number,repentryid",
            new QFilter[] {new QFilter("reportconfid", "in", sumReportTplMap.keySet()),
                new QFilter("repentryid", "in", sumReportTplMap.values()),
                // 为配置敞开区域的形配置
                new QFilter("areatype", "=", "2")});

        for (int index = 0, length = areas.length; index < length; index++) {
            DynamicObject area = areas[index];
            // 过滤出有效版本的配置数据
            if (sumReportTplMap.get(area.getLong("reportconfid")) == area.getLong("repentryid")) {
                // The areapoint text is kept as stored, keyed by template number; a later matching
                // row for the same number replaces an earlier one.
                String areaStr = area.getString("areapoint");
                map.put(area.getString("reportconfid.number"), areaStr);
            }
        }
        return map;
    }

    /**
     * 用报表编码获取报表形结束列的位置
     *
     * @param sumReportId id of the sum report
     * @return area setting of the report
     */
    public static Map<String, Integer> getRptTplEndColCount(long sumReportId) {
        Map<String, Integer> map = new HashMap<>();
        Map<Long, Long> sumReportTplMap = querySumReportTpl(sumReportId);

        // Same query as getRptTplArea; here only areapoint is used, to derive the end column.
        DynamicObject[] areas = RPTTPL_AREA_HELPER.queryOriginalArray(
            "id,areapoint,reportconfid,reportconfid.number,repentryid",
            new QFilter[] {new QFilter("reportconfid", "in", sumReportTplMap.keySet()),
                new QFilter("repentryid", "in", sumReportTplMap.values()),
                // 为配置敞开区域的形配置
                new QFilter("areatype", "=", "2")});

        for (int index = 0, length = areas.length; index < length; index++) {
            DynamicObject area = areas[index];
            // 过滤出有效版本的配置数据
            if (sumReportTplMap.get(area.getLong("reportconfid")) == area.getLong("repentryid")) {
                String areaStr = area.getString("areapoint");
                // Only a four-part colon-separated value is used, and the result is part 1 plus
                // part 3. For example, parts x, 2, y, 10 give 12, and parts 0 and 2 are ignored.
                // Any other part count leaves the template out of the map, and a non-numeric part
                // 1 or 3 makes parseInt throw NumberFormatException.
                String[] areaParts = areaStr.split(":");
                if (areaParts.length == 4) {
                    map.put(area.getString("reportconfid.number"),
                        Integer.parseInt(areaParts[1]) + Integer.parseInt(areaParts[3]));
                }
            }
        }
        return map;
    }

    /**
     * id of the report template, id of the report template version
     *
     * @param sumReportId id of the sum report
     * @return special sum report template with the sum report
     */
    private static Map<Long, Long> querySumReportTpl(long sumReportId) {
        Map<Long, Long> tplMap = new HashMap<>();
        // Loads the full sum report so its entryentity rows can be read.
        DynamicObject sumReport =
                SUM_REPORT_HELPER.loadDynamicObject(new QFilter("id", "=", sumReportId));
        if (HRObjectUtils.isEmpty(sumReport)) {
            // With no sum report, callers get an empty map, and their in filters then receive
            // empty collections.
            return tplMap;
        }

        List<Long> filltaskIds = new ArrayList<>();
        // Each entry row's filltask value is read as text and parsed with Long.valueOf; a
        // non-numeric value throws NumberFormatException.
        sumReport.getDynamicObjectCollection("entryentity")
            .forEach(entryDy -> filltaskIds.add(Long.valueOf(entryDy.getString("filltask"))));

        DynamicObject[] reports =
                REPORT_HELPER.queryOriginalArray("id,rpttpl,rpttpl.number,repentryid",
                    new QFilter[] {new QFilter("filltask", "in", filltaskIds)});

        // Keyed by template id, so when several reports share a template, the version of the last
        // report returned wins.
        Arrays.asList(reports).forEach(
            reportDy -> tplMap.put(reportDy.getLong("rpttpl"), reportDy.getLong("repentryid")));
        return tplMap;
    }

    /**
     * 获取收集任务关联的（此时理论上代表者是唯一的见task上check）填报任务（用于确认提交或重开提取关联配置接口）
     * 
     * @param collectTaskId 收集任务id
     */
    public static List<DynamicObject> queryCollectTaskRptTpl(long collectTaskId) {
        List<DynamicObject> tpls = new ArrayList<>();
        HRBaseServiceHelper helper = HRBaseServiceHelper.create("soehrr_collecttask");
        // Loads the collect task by primary key, together with its taskfillobjs entry rows.
        DynamicObject collectTask = helper.loadSingle(collectTaskId);
        DynamicObjectCollection taskfillobjs = collectTask.getDynamicObjectCollection("taskfillobjs");
        // Adds one template per entry row, in row order, and keeps duplicates.
        taskfillobjs.forEach(obj -> {
            tpls.add(obj.getDynamicObject("rpttpl"));
        });
        return tpls;
    }

    /**
     * 获取收集任务关联的（此时理论上代表者是唯一的见task上check）填报任务映射关系（用于确认提交或重开提取关联配置接口）
     *
     * @param collectTaskId 收集任务id
     * @return 形配置表:形版本表
     */
    public static Map<Long, Long> queryCollectTaskRptTplVerRelation(long collectTaskId) {
        Map<Long, Long> map = new HashMap<>();
        HRBaseServiceHelper helper = HRBaseServiceHelper.create("soehrr_collecttask");
        // Loads the same collect task as queryCollectTaskRptTpl, but reads ids instead of template
        // objects.
        DynamicObject collectTask = helper.loadSingle(collectTaskId);
        DynamicObjectCollection taskfillobjs = collectTask.getDynamicObjectCollection("taskfillobjs");
        taskfillobjs.forEach(obj -> {
            // Maps template id to version id; a repeated template keeps the version of its last
            // row.
            map.put(obj.getLong("rpttpl.id"), obj.getLong("repentryid"));
        });
        return map;
    }

    /**
     *
     * @param sumreportId sumreport id
     * @param json json
     * @param fileName file name
     */
    public static String genEmpRepTplJson(String sumreportId, String json, String fileName) {
        String serviceName = "ISumReportUpdateImportService";
        // Forwards to the sum-report import service with the three arguments in positional order
        // and casts the reply to String.
        return (String)DispatchServiceHelper.invokeBizService(CLOUD_ID, APP_ID, serviceName,
            "genEmpRepTplJson", new Object[] {sumreportId, json, fileName});
    }

    /**
     *
     * @param isTmpFile whether the file is a temporary file
     * @param url uri or path
     * @param sumreportId sumreport id
     * @return map - sheet name sheetcontent
     */
    public static Map<String, SheetContent> readExcel(boolean isTmpFile, String url,
        String sumreportId) {
        String serviceName = "ISumReportUpdateImportService";
        // Same import service; the reply is cast to a map of sheet name to parsed sheet content.
        return (Map<String, SheetContent>)DispatchServiceHelper.invokeBizService(CLOUD_ID, APP_ID,
            serviceName, "readExcel", new Object[] {isTmpFile, url, sumreportId});
    }

    /**
     * 解析后的excel sheetcontent更新成明细档案
     * 
     * @param sumreportId sumreport id
     * @param updateContent
     *            sheetcontent
     * @param getter
     *            format表格里的字符串内容为报表需要的值
     */
    public static Map<String, Map<String, Integer>> updateDetailFiles(String sumreportId,
        Map<String, SheetContent> updateContent, ICellValueGetter getter) {
        String serviceName = "ISumReportUpdateImportService";
        // Sends the parsed sheets and the cell value getter to the import service. The reply is
        // cast to a two-level map of Integer values.
        return (Map<String, Map<String, Integer>>)DispatchServiceHelper.invokeBizService(CLOUD_ID,
            APP_ID, serviceName, "updateDetailFiles",
            new Object[] {sumreportId, updateContent, getter});
    }

    /**
     * Forwards validation results for one business object, given by type and id, to the remote
     * validation-result service. The dispatch reply is discarded.
     */
    public static void updateValidateResult(String bizObjType, Long bizObjId,
        DynamicObject[] validateResult) {
        String serviceName = "IGZXCValidateResultService";
        DispatchServiceHelper.invokeBizService(CLOUD_ID, APP_ID, serviceName, "updateValidateResult",
            new Object[] {bizObjType, bizObjId, validateResult});
    }
}
