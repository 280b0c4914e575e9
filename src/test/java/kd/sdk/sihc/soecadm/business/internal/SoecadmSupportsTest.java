/*
 * Covers OrgProcessExtSupport, AuthOrgCollectExtSupport and ServiceFactory. The first test
 * registers RemoteCadreFileProcess as the cadre-file process service and removes it in a finally
 * block. The second test builds a registration and a bill in memory and checks which org boids are
 * collected. The third checks that ServiceFactory hands out one cached instance per class, found
 * by class or by simple name.
 */
package kd.sdk.sihc.soecadm.business.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectType;

public class SoecadmSupportsTest {

    public static class RemoteCadreFileProcess {
        public Map<Long, Object> getCadreFileProcessInfoByEmployee(List<Long> employeeIds) {
            Map<Long, Object> reply = new HashMap<>();
            // Maps each employee id to "process <id>", so the test can tell which ids were asked
            // for.
            employeeIds.forEach(id -> reply.put(id, "process " + id));
            return reply;
        }
    }

    @Test
    public void orgProcessExtSupportAsksCadreFileServiceOnlyForCadres() {
        System.setProperty("sihc.soebs.ICadreFileProcessService", RemoteCadreFileProcess.class.getName());
        try {
            OrgProcessExtSupport support = new OrgProcessExtSupport();
            assertEquals("process 3", support.beforeAppRemGetCadreOrgProcess(Arrays.asList(3L)).get(3L));
            // Only the cadre query reaches the service; the staff query returns null.
            assertNull(support.beforeAppRemGetStaffOrgProcess(Arrays.asList(3L)));
        } finally {
            System.clearProperty("sihc.soebs.ICadreFileProcessService");
        }
    }

    private static DynamicObject org(long boid) {
        DynamicObject org = new DynamicObject(new DynamicObjectType("t_org"));
        org.set("boid", boid);
        return org;
    }

    @Test
    public void authOrgCollectExtSupportCollectsOrgsOfEntries() {
        DynamicObject reg = new DynamicObject(new DynamicObjectType("soecadm_appremreg"));
        reg.set("appremtype", "0");
        DynamicObject removed = reg.getDynamicObjectCollection("rentryentity").addNew();
        removed.set("isremjob", "1");
        removed.set("rorg", org(11L));
        DynamicObject kept = reg.getDynamicObjectCollection("rentryentity").addNew();
        kept.set("isremjob", "0");
        kept.set("rorg", org(12L));
        // Appointment entries are collected by the boid of aorg; the second entry's boid 0 is left
        // out of the result.
        reg.getDynamicObjectCollection("aentryentity").addNew().set("aorg", org(13L));
        reg.getDynamicObjectCollection("aentryentity").addNew().set("aorg", org(0L));
        AuthOrgCollectExtSupport support = new AuthOrgCollectExtSupport();
        // For appremtype "0", a removal entry counts only when isremjob is "1": 11 is kept, 12 is
        // not, and together with appointment org 13 that gives {11, 13}.
        assertEquals(new HashSet<>(Arrays.asList(11L, 13L)), support.beforeSaveAppRemRegGetAuthOrgs(reg));
        reg.set("appremtype", "1");
        // For appremtype "1", removal entries are ignored, which leaves {13}.
        assertEquals(new HashSet<>(Arrays.asList(13L)), support.beforeSaveAppRemRegGetAuthOrgs(reg));

        DynamicObject bill = new DynamicObject(new DynamicObjectType("t_soecadm_bill"));
        bill.getDynamicObjectCollection("perpositionentity").addNew().set("adminorg", org(21L));
        // For a bill, the boids of adminorg on the perposition entries are collected.
        assertEquals(new HashSet<>(Arrays.asList(21L)), support.beforeAssembleActivityGetAuthOrgs(bill));
    }

    @Test
    public void serviceFactoryGivesOneInstancePerClass() {
        ActivityGroupInsSupport service = ServiceFactory.getService(ActivityGroupInsSupport.class);
        assertSame(service, ServiceFactory.getService(ActivityGroupInsSupport.class));
        // Lookup by simple class name returns the same cached instance as lookup by class.
        assertSame(service, ServiceFactory.getService("ActivityGroupInsSupport"));
        // The no-argument form returns every registered service; four are expected.
        assertEquals(4, ServiceFactory.getService().size());
        try {
            // An unknown name is expected to throw a RuntimeException.
            ServiceFactory.getService("NoSuchService");
            fail();
        } catch (RuntimeException expected) {
            // no implementation registered under that name
        }
    }
}
