/*
 * Drives activity-bill assembly and task termination through ActivityBillExtensionServiceFactory.
 * The factory is pointed at MergeBill or SingleBill by a system property named after the abstract
 * class, "#" and the entity number. saveApprem persists an appointment/removal row whose id
 * assembleActivityBill takes. In merge mode the rows that share one appremregid land in one bill;
 * in single mode each row gets its own bill. RemoteActivity, registered as the activity service,
 * records the instance ids sent for termination.
 */
package kd.sdk.sihc.soecadm.business.extpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.sdk.sihc.soecadm.business.internal.ActivityBillExtensionServiceFactory;
import kd.sdk.sihc.soecadm.common.ActivityBillCommConstants;

public class AbstractActivityBillCommonServiceTest {

    /**
     * Property-name prefix; the entity number appended to it selects which subclass the factory
     * creates.
     */
    private static final String KEY = AbstractActivityBillCommonService.class.getName() + "#";

    /**
     * generateBill marks the bill "generated", so a test can see that the hook ran before the bill
     * was saved.
     */
    public static class MergeBill extends AbstractActivityBillCommonService {
        protected void generateBill(DynamicObject bill) {
            bill.set("generated", Boolean.TRUE);
        }

        protected boolean isMerge() {
            return true;
        }

        protected String getEntityNumber() {
            return "t_soecadm_mergebill";
        }
    }

    /**
     * Inherits the generateBill hook and changes only the merge flag and the target entity.
     */
    public static class SingleBill extends MergeBill {
        protected boolean isMerge() {
            return false;
        }

        protected String getEntityNumber() {
            return "t_soecadm_singlebill";
        }
    }

    /**
     * TASK_IDS is static and is not cleared between tests, so the termination test expects only
     * the ids it sends itself.
     */
    public static class RemoteActivity {
        static final List<Object> TASK_IDS = new ArrayList<>();

        public OperationResult batchTerminateTask(List<Long> taskIds, String opinion) {
            TASK_IDS.addAll(taskIds);
            OperationResult result = new OperationResult();
            result.setSuccess(true);
            return result;
        }
    }

    @After
    public void clear() {
        System.clearProperty(KEY + "t_soecadm_mergebill");
        System.clearProperty(KEY + "t_soecadm_singlebill");
        System.clearProperty("hrcs.IHRCSActivityService");
    }

    private static DynamicObject named(String entity, String name) {
        DynamicObject object = new DynamicObject(new kd.bos.dataentity.entity.DynamicObjectType(entity));
        object.set("name", name);
        return object;
    }

    /**
     * Builds the object graph the assembler reads: an appoint type whose group id is
     * TYPE_ID_APPOINT, a person with employee 9001/E001, company "C", department "D" with boid
     * 501, and a position or job object under positionField. It returns the generated id.
     */
    private static long saveApprem(long appremregId, String postPattern, String positionField, String positionName) {
        DynamicObject group = named("t_group", "appoint");
        group.set("id", ActivityBillCommConstants.TYPE_ID_APPOINT);
        DynamicObject appointType = named("t_appointtype", "appoint");
        appointType.set("group", group);
        DynamicObject employee = named("t_employee", "E");
        employee.set("id", 9001L);
        employee.set("empnumber", "E001");
        DynamicObject person = named("t_appremper", "Zhang");
        person.set("employee", employee);
        DynamicObject department = named("t_department", "D");
        department.set("boid", 501L);

        DynamicObject apprem = new HRBaseServiceHelper("soecadm_apprem").generateEmptyDynamicObject();
        apprem.set("appremregid", appremregId);
        apprem.set("appremtype", "1");
        apprem.set("billno", "APPREM-1");
        apprem.set("appremper", person);
        apprem.set("appointtype", appointType);
        apprem.set("company", named("t_company", "C"));
        apprem.set("department", department);
        apprem.set("postpattern", postPattern);
        apprem.set(positionField, named("t_" + positionField, positionName));
        return new HRBaseServiceHelper("soecadm_apprem").saveOne(apprem).getLong("id");
    }

    @Test
    public void assembleMergeBillCollectsRowsOfOneAppremreg() {
        System.setProperty(KEY + "t_soecadm_mergebill", MergeBill.class.getName());
        AbstractActivityBillCommonService service = ActivityBillExtensionServiceFactory.getService("t_soecadm_mergebill");
        long first = saveApprem(7001L, "1", "position", "P1");
        long second = saveApprem(7001L, "1", "position", "P2");

        // The last argument, 24, is the number of hours from createtime to endtime (checked
        // below).
        DynamicObject bill = service.assembleActivityBill(first, 61L, 801L, 24);
        assertNotNull(bill);
        // Assembling the same row a second time yields null instead of a second bill.
        assertNull(service.assembleActivityBill(first, 61L, 801L, 24));
        // The second row shares appremregid 7001, so this call adds to the earlier merged bill
        // rather than creating a new one.
        bill = service.assembleActivityBill(second, 61L, 802L, 24);

        DynamicObject saved = new HRBaseServiceHelper("t_soecadm_mergebill").loadSingle(bill.getPkValue());
        assertEquals(2, saved.getDynamicObjectCollection("perpositionentity").size());
        // Company name "C" plus department name "D", then both position names joined with "、".
        assertEquals("CDP1、P2", saved.getString("apositionname"));
        assertEquals(1, saved.getDynamicObjectCollection("authentry").size());
        // Both rows use the same department (boid 501), yet authentry holds a single row, so
        // duplicate authorising orgs are collapsed.
        assertEquals(501L, saved.getLong("authentry.authorg"));
        assertEquals("Zhang", saved.getString("fullname"));
        assertEquals("E001", saved.getString("fullnumber"));
        assertEquals("0", saved.getString("activitystatus"));
        assertEquals(HRDateTimeUtils.addHour(saved.getDate("createtime"), 24), saved.getDate("endtime"));
        assertEquals(Boolean.TRUE, saved.get("generated"));
        // The bill number starts with the entity number and a hyphen: "t_soecadm_mergebill" is 19
        // characters, plus "-" makes 20.
        assertEquals("t_soecadm_mergebill-", saved.getString("billno").substring(0, 20));
    }

    @Test
    public void assembleSingleBillOncePerApprem() {
        System.setProperty(KEY + "t_soecadm_singlebill", SingleBill.class.getName());
        AbstractActivityBillCommonService service = ActivityBillExtensionServiceFactory.getService("t_soecadm_singlebill");
        long appremId = saveApprem(7002L, "2", "job", "J");

        // Zero hours, so endtime is expected to equal createtime.
        DynamicObject bill = service.assembleActivityBill(appremId, 62L, 803L, 0);
        DynamicObject saved = new HRBaseServiceHelper("t_soecadm_singlebill").loadSingle(bill.getPkValue());
        // With postpattern "2" the job name "J" is used, which gives "CDJ".
        assertEquals("CDJ", saved.getString("apositionname"));
        assertEquals(appremId, saved.getLong("appremid"));
        assertEquals(803L, saved.getLong("instanceid"));
        assertEquals("1", saved.getString("operatestatus"));
        assertEquals(saved.getDate("createtime"), saved.getDate("endtime"));
        assertNotNull(saved.getString("billno"));
        // Single mode also refuses a second bill for the same appointment/removal row.
        assertNull(service.assembleActivityBill(appremId, 62L, 803L, 0));
    }

    @Test
    public void batchTerminateTaskEndsInstancesAndClosesOpenBills() {
        System.setProperty(KEY + "t_soecadm_singlebill", SingleBill.class.getName());
        System.setProperty("hrcs.IHRCSActivityService", RemoteActivity.class.getName());
        AbstractActivityBillCommonService service = ActivityBillExtensionServiceFactory.getService("t_soecadm_singlebill");
        service.assembleActivityBill(saveApprem(7003L, "2", "job", "J"), 63L, 804L, 0);
        List<Long> regIds = Collections.singletonList(7003L);
        // One bill for reg 7003 is still in progress before termination.
        assertEquals(1, service.queryProceActivityByAppRemRegIds(regIds).length);

        service.batchTerminateTask(regIds);
        // The instance id 804 given at assembly is the one sent to the remote terminate call.
        assertEquals(Arrays.asList(804L), RemoteActivity.TASK_IDS);
        assertEquals(0, service.queryProceActivityByAppRemRegIds(regIds).length);
        DynamicObject closed = new HRBaseServiceHelper("t_soecadm_singlebill")
                .loadDynamicObject(new kd.bos.orm.query.QFilter("appremregid", "=", 7003L));
        // After termination the bill no longer counts as in progress, and its activitystatus is
        // "2".
        assertEquals("2", closed.getString("activitystatus"));
    }
}
