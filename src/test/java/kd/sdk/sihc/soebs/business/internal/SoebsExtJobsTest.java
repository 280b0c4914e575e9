/*
 * Checks that the report helpers and the eval-task helper pass work on to classes registered under
 * system properties, and that the appointment/removal splicing service builds its text from rows.
 * Each nested class is registered under the name of the interface or service key it answers for.
 * The test then asserts that the helper returns exactly what that class produced. The @After
 * method removes every registration, so a plugin set in one test is not seen by the next.
 */
package kd.sdk.sihc.soebs.business.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.sdk.sihc.soebs.business.extpoint.report.ICadreFileReportExtPlugin;
import kd.sdk.sihc.soebs.business.extpoint.report.ICadreFileSnapReportExtPlugin;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CalculateExtEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CfsreCalculateEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.CfsreHisDateEventArgs;
import kd.sdk.sihc.soebs.business.extpoint.report.args.QueryFieldExtEventArgs;
import kd.sdk.sihc.soeem.business.helper.SOEEMEvalTaskServiceHelper;

public class SoebsExtJobsTest {
    /**
     * Shared data set compared by identity with assertSame, so only this very instance satisfies
     * the hook assertions.
     */
    static final DataSet EXT_DATA = new DataSet() {
    };
    /**
     * Fixed date returned by the snap plugin's history-date hook and compared with assertEquals.
     */
    static final Date HIS_DATE = new Date(0L);

    /**
     * Ignores its arguments: it returns the shared data set and adds "ext_field" to whatever field
     * set it is handed, so the test can see that the hook ran by checking set membership.
     */
    public static class ReportPlugin implements ICadreFileReportExtPlugin {
        public DataSet onQueryAddExtCalculate(CalculateExtEventArgs args) {
            return EXT_DATA;
        }

        public void onQueryAddExtQueryFields(QueryFieldExtEventArgs args) {
            args.getQueryFieldSet().add("ext_field");
        }
    }

    /**
     * Registered under the snap-report interface name, separate from the plain report plugin, so
     * each support class is shown to read its own key.
     */
    public static class SnapPlugin implements ICadreFileSnapReportExtPlugin {
        public DataSet onQueryAddExtCalculate(CfsreCalculateEventArgs args) {
            return EXT_DATA;
        }

        public Date onQueryAddHisDate(CfsreHisDateEventArgs args) {
            return HIS_DATE;
        }
    }

    /**
     * Echoes the task id under "task", so the test can confirm that the id reaches the service
     * unchanged.
     */
    public static class EvalTaskService {
        public Map<String, Object> getEvalBodys(Long evalTaskId) {
            return Map.of("task", evalTaskId);
        }
    }

    @After
    public void clear() {
        System.clearProperty(ICadreFileReportExtPlugin.class.getName());
        System.clearProperty(ICadreFileSnapReportExtPlugin.class.getName());
        System.clearProperty("hrmp.bes.IEvalTaskService");
    }

    @Test
    public void reportHooksReachRegisteredPlugins() {
        DataSet own = new DataSet() {
        };
        // With no plugin registered, the caller's own data set comes back as the same instance.
        assertSame(own, CadreFileReportExtSupport.addExtCalculate(own, null, new HashSet<>()));
        System.setProperty(ICadreFileReportExtPlugin.class.getName(), ReportPlugin.class.getName());
        System.setProperty(ICadreFileSnapReportExtPlugin.class.getName(), SnapPlugin.class.getName());
        // Once the plugin is registered, its data set replaces the caller's.
        assertSame(EXT_DATA, CadreFileReportExtSupport.addExtCalculate(own, null, new HashSet<>()));
        Set<String> fields = new HashSet<>();
        CadreFileReportExtSupport.addExtQueryFields(fields);
        assertTrue(fields.contains("ext_field"));
        assertSame(EXT_DATA, CadreFileSnapReportExtCommon.addExtCalculate(own, null, new HashSet<>()));
        assertEquals(HIS_DATE, CadreFileSnapReportExtCommon.addExtHisQueryDate(null));
    }

    @Test
    public void evalTaskHelperForwardsToRemoteService() {
        System.setProperty("hrmp.bes.IEvalTaskService", EvalTaskService.class.getName());
        assertEquals(7L, new SOEEMEvalTaskServiceHelper().getEvalBodys(7L).get("task"));
    }

    /**
     * Builds a Row that reads straight from the map; a missing key reads as null, and a value of
     * the wrong type fails the cast.
     */
    static Row row(Map<String, Object> values) {
        return new Row() {
            public String getString(String field) {
                return (String) values.get(field);
            }

            public Long getLong(String field) {
                return (Long) values.get(field);
            }
        };
    }

    @Test
    public void splicesPostNamesPerCompanyAndDepartment() {
        // Maps each getter to a short key used in the rows below; the ext getters name keys that
        // no row carries, so they read null.
        AbstractStdCadreFileReportAppRemSplicingService service = new AbstractStdCadreFileReportAppRemSplicingService() {
            protected String getCompanyName() { return "co"; }
            protected String getCompanyId() { return "coid"; }
            protected String getAdminOrgName() { return "org"; }
            protected String getAdminOrgId() { return "orgid"; }
            protected String getPositionName() { return "pos"; }
            protected String getJobName() { return "job"; }
            protected String getExtCompanyName() { return "xco"; }
            protected String getExtCompanyId() { return "xcoid"; }
            protected String getExtAdminOrgName() { return "xorg"; }
            protected String getExtAdminOrgId() { return "xorgid"; }
            protected String getExtPositionName() { return "xpos"; }
            protected String getExtJobName() { return "xjob"; }
        };
        List<Row> rows = new ArrayList<>();
        rows.add(row(Map.of("co", "A", "coid", 1L, "org", "X", "orgid", 10L, "pos", "p1")));
        // This row has a "job" key but no "pos" key, and the expected text still lists p2, so a
        // missing position name falls back to the job name.
        rows.add(row(Map.of("co", "A", "coid", 1L, "org", "X", "orgid", 10L, "job", "p2")));
        rows.add(row(Map.of("co", "A", "coid", 1L, "org", "Y", "orgid", 11L, "pos", "p3")));
        rows.add(row(Map.of("co", "B", "coid", 2L, "org", "Z", "orgid", 20L, "pos", "p4")));
        // Trace: company A, org X gives "AXp1、p2"; org Y under the same company is appended after
        // "、" as "Yp3"; company B starts after "，\r\n" as "BZp4".
        assertEquals("AXp1、p2、Yp3，\r\nBZp4", service.onAppRemSplice(rows));
    }
}
