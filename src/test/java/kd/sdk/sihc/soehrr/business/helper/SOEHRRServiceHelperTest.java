/*
 * Tests SOEHRRServiceHelper queries over saved rows of collect tasks, fill tasks, area
 * configurations and sum-report settings, then its forwarding to remote services. save writes
 * field/value pairs and returns the saved object, whose id the later queries use. The nested
 * Reissue, Import, Validate and Function classes are registered under service names by system
 * property. They echo or combine their arguments, so each assertion can trace a value through the
 * helper.
 */
package kd.sdk.sihc.soehrr.business.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.sihc.soehrr.business.extpoint.ICellValueGetter;
import kd.sdk.sihc.soehrr.business.internal.ReportFunctionCommonService;
import kd.sdk.sihc.soehrr.common.enums.AreaSettingEnum;
import kd.sdk.sihc.soehrr.common.model.reissue.ReissueTaskNoticeParam;
import kd.sdk.sihc.soehrr.common.model.reissue.ReissueTaskReq;
import kd.sdk.sihc.soehrr.common.model.reissue.ReissueTaskRes;
import kd.sdk.sihc.soehrr.common.model.rpt.SheetContent;

public class SOEHRRServiceHelperTest {

    /**
     * pairs alternates field name and value; an odd count fails with an index error on pairs[i +
     * 1].
     */
    private static DynamicObject save(String entity, Object... pairs) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entity);
        DynamicObject row = helper.generateEmptyDynamicObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.set((String) pairs[i], pairs[i + 1]);
        }
        return helper.saveOne(row);
    }

    @Test
    public void findsEveryVersionOfCollectAndFillTasks() {
        DynamicObject first = save("soehrr_collecttask", "idlinks", "77");
        // Three tasks with idlinks "77", "77,9" and "78". Querying by the first id is expected to
        // return the first two ids in save order, but not the third.
        DynamicObject second = save("soehrr_collecttask", "idlinks", "77,9");
        save("soehrr_collecttask", "idlinks", "78");
        // The fill task's solution points at the second task, yet a query by the first task's id
        // finds it, because fill tasks are looked up across every version found.
        DynamicObject fill = save("soehrr_filltask", "solution", second.getPkValue());
        long firstId = first.getLong("id");
        assertEquals(Arrays.asList(firstId, second.getLong("id")), SOEHRRServiceHelper.queryAllCollectTaskIDs(firstId));
        assertEquals(2, SOEHRRServiceHelper.queryAllCollectTasks(firstId).length);
        assertEquals(Collections.singletonList(fill.getLong("id")), SOEHRRServiceHelper.queryAllFillTaskIDs(firstId));
        assertEquals(1, SOEHRRServiceHelper.queryAllFillTasks(firstId).length);

        DynamicObject tpl = save("soehrr_rpttpl", "number", "T");
        DynamicObject task = new HRBaseServiceHelper("soehrr_collecttask").loadSingle(firstId);
        // Adds an entry that links a template to repentryid 5, which the two template queries
        // below read back.
        DynamicObject entry = task.getDynamicObjectCollection("taskfillobjs").addNew();
        entry.set("rpttpl", tpl);
        entry.set("repentryid", 5L);
        new HRBaseServiceHelper("soehrr_collecttask").saveOne(task);
        assertEquals("T", SOEHRRServiceHelper.queryCollectTaskRptTpl(firstId).get(0).getString("number"));
        // The relation maps the template id to its repentryid, 5.
        assertEquals(Long.valueOf(5L), SOEHRRServiceHelper.queryCollectTaskRptTplVerRelation(firstId).get(tpl.getLong("id")));
    }

    @Test
    public void loadsEnabledAreaConfigurations() {
        save("soehrr_rptareaconf", "number", "LOCK", "enable", "1", "bakcolor", "#111111");
        save("soehrr_rptareaconf", "number", "CAL", "enable", "0");
        Map<AreaSettingEnum, ?> confs = SOEHRRServiceHelper.initRptAreaConf();
        assertTrue(confs.containsKey(AreaSettingEnum.LOCK));
        // The LOCK row has enable "1" and is loaded; the CAL row has enable "0" and is left out.
        assertTrue(!confs.containsKey(AreaSettingEnum.CAL));
    }

    @Test
    public void readsSumReportSettingsOfCurrentVersionsOnly() {
        DynamicObject tpl = save("soehrr_rpttpl", "number", "SUMT");
        DynamicObject sum = new HRBaseServiceHelper("soehrr_sumlargedetail").generateEmptyDynamicObject();
        // The entry stores the fill task as the text "4242", while the report rows below store
        // 4242L; the lookups still connect them.
        sum.getDynamicObjectCollection("entryentity").addNew().set("filltask", "4242");
        new HRBaseServiceHelper("soehrr_sumlargedetail").saveOne(sum);
        save("soehrr_report", "filltask", 4242L, "rpttpl", tpl, "repentryid", 2L);
        // a second template whose current version 1 is an old version of the first
        save("soehrr_report", "filltask", 4242L, "rpttpl", save("soehrr_rpttpl", "number", "SUMU"), "repentryid", 1L);
        // Row signs and areas are saved at two versions of SUMT; the assertions expect the values
        // for version 2 ("new", "0:3:5:4") rather than version 1.
        save("soehrr_rowunisign", "reportconfid", tpl, "repentryid", 2L, "headrownum", "new");
        save("soehrr_rowunisign", "reportconfid", tpl, "repentryid", 1L, "headrownum", "old");
        save("soehrr_rpttplarea", "reportconfid", tpl, "repentryid", 2L, "areatype", "2", "areapoint", "0:3:5:4");
        save("soehrr_rpttplarea", "reportconfid", tpl, "repentryid", 1L, "areatype", "2", "areapoint", "0:1:1:1");
        long sumId = sum.getLong("id");

        assertEquals("new", SOEHRRServiceHelper.getRptTplUniSign(sumId).get("SUMT").getString("headrownum"));
        assertEquals("0:3:5:4", SOEHRRServiceHelper.getRptTplArea(sumId).get("SUMT"));
        // The end column count is derived from the version-2 area of SUMT and is expected to be 7.
        assertEquals(Integer.valueOf(7), SOEHRRServiceHelper.getRptTplEndColCount(sumId).get("SUMT"));
        // An unknown sum-report id gives an empty map rather than null.
        assertTrue(SOEHRRServiceHelper.getRptTplArea(-1L).isEmpty());
    }

    public static class Reissue {
        public List<Long> queryMsgNotifiers(Long disunit, Long reportClass, Long exeunit) {
            return Arrays.asList(disunit, reportClass, exeunit);
        }

        /**
         * Returns an empty result object; the test checks only its type.
         */
        public ReissueTaskRes reissueCollectTask(Long taskId, ReissueTaskNoticeParam notice, List<?> params) {
            return new ReissueTaskRes();
        }
    }

    public static class Import {
        /**
         * Concatenates its arguments, so "9", "{}" and "f" become "9{}f".
         */
        public String genEmpRepTplJson(String sumreportId, String json, String fileName) {
            return sumreportId + json + fileName;
        }

        public Map<String, SheetContent> readExcel(Boolean tmp, String url, String sumreportId) {
            // One sheet keyed by the url, so any result has exactly one entry.
            return Collections.singletonMap(url, new SheetContent(url, Collections.singletonList(1)));
        }

        /**
         * Reports the number of sheets under "rows": the single-sheet content read above gives 1.
         */
        public Map<String, Map<String, Integer>> updateDetailFiles(String id, Map<?, ?> content, ICellValueGetter g) {
            return Collections.singletonMap(id, Collections.singletonMap("rows", content.size()));
        }
    }

    public static class Validate {
        /**
         * Static, so the test can read the last call after the helper returns.
         */
        public static Object[] last;

        public void updateValidateResult(String type, Long id, DynamicObject[] result) {
            last = new Object[] {type, id, result};
        }
    }

    public static class Function {
        public String getTopLevelDivisions(String divisionId) {
            return "top-" + divisionId;
        }
    }

    @Test
    public void forwardsToRemoteServices() {
        System.setProperty("sihc.soehrr.IReissueCollectTaskService", Reissue.class.getName());
        System.setProperty("sihc.soehrr.ISumReportUpdateImportService", Import.class.getName());
        System.setProperty("sihc.soehrr.IGZXCValidateResultService", Validate.class.getName());
        System.setProperty("sihc.soehrr.IReportFunctionService", Function.class.getName());
        assertEquals(Arrays.asList(1L, 2L, 3L), SOEHRRServiceHelper.queryMsgNotifiers(1L, 2L, 3L));
        assertTrue(SOEHRRServiceHelper.reissueCollectTask(1L, new ReissueTaskNoticeParam(),
            Collections.singletonList(new ReissueTaskReq())) instanceof ReissueTaskRes);
        assertEquals("9{}f", SOEHRRServiceHelper.genEmpRepTplJson("9", "{}", "f"));
        assertTrue(SOEHRRServiceHelper.readExcel(true, "u", "9").containsKey("u"));
        Map<String, SheetContent> content = SOEHRRServiceHelper.readExcel(false, "v", "9");
        assertEquals(Integer.valueOf(1),
            SOEHRRServiceHelper.updateDetailFiles("9", content, (model, row) -> model + row).get("9").get("rows"));
        DynamicObject[] results = new DynamicObject[0];
        SOEHRRServiceHelper.updateValidateResult("report", 8L, results);
        // The same array instance reaches the remote method.
        assertSame(results, Validate.last[2]);
        // ReportFunctionCommonService goes through the same registered function service and gets
        // the "top-" prefixed reply.
        assertEquals("top-110000", ReportFunctionCommonService.getTopLevelDivisions("110000"));
    }
}
