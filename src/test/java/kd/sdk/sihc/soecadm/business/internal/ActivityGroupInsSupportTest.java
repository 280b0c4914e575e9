/*
 * Tests ActivityGroupInsSupport against RemoteGroupIns and RemoteActivity, which are registered
 * under the hrcs service names before each test and cleared after it. RemoteGroupIns answers with
 * fixed ids (77, 88, 99) and stores the list given to the list form of generate in its static
 * field generated. Setting mateFails makes its matching throw. The tests cover plain forwarding,
 * the appremtype "1" path that edits the matched list, behaviour on failure or with no registered
 * service, and the conversion of queried instances into maps grouped by bill.
 */
package kd.sdk.sihc.soecadm.business.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectType;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;

public class ActivityGroupInsSupportTest {

    private static final String GROUP_INS = "hrcs.IHRCSActivityGroupInsService";
    private static final String ACTIVITY = "hrcs.IHRCSActivityService";

    /**
     * JUnit creates a new test object for each test method, so every test gets a fresh support
     * instance.
     */
    private final ActivityGroupInsSupport support = new ActivityGroupInsSupport();

    /**
     * The map shape, "activity" and "status", is the same one the support hands to the remote
     * list-based generate.
     */
    private static Map<String, Object> ins(Object activity, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        map.put("status", status);
        return map;
    }

    private static DynamicObject object(String entity, long id) {
        DynamicObject object = new DynamicObject(new DynamicObjectType(entity));
        object.set("id", id);
        return object;
    }

    /**
     * The static fields outlive a single test; the failure test resets generated beforehand and
     * resets mateFails in a finally block.
     */
    public static class RemoteGroupIns {
        static List<Map<String, Object>> generated;
        static boolean mateFails;

        public List<Map<String, Object>> mateActivityGroup(Long schemeId, DynamicObject data) {
            if (mateFails) {
                throw new KDBizException("match failed");
            }
            // Matches activities 1, 2 and 3, all with status "1", in a mutable list that the
            // caller may edit.
            return new ArrayList<>(Arrays.asList(ins(1L, "1"), ins(2L, "1"), ins(3L, "1")));
        }

        public Long generateActivityGroupIns(Long bizBillId, List<Map<String, Object>> list) {
            generated = list;
            return 77L;
        }

        public Long generateActivityGroupIns(Long bizBillId, Long schemeId, DynamicObject data) {
            return 88L;
        }

        public Long updateActivityGroupIns(Long bizBillId, List<Map<String, Object>> list) {
            return 99L;
        }

        public int deleteActivityGroupInsById(Long bizBillId) {
            return 1;
        }

        public int deleteActivityGroupInsByIds(List<Long> bizBillIds) {
            return bizBillIds.size();
        }

        public DynamicObject queryActivityGroupInsById(Long bizBillId) {
            return object("hrcs_activitygroupins", bizBillId);
        }

        /**
         * Ignores the ids asked for and returns one instance for bizbillid 100, with activity 7 at
         * status "1" and activity 8 at status "0".
         */
        public DynamicObject[] queryActivityGroupInsByIds(List<Long> bizBillIds) {
            DynamicObject groupIns = object("hrcs_activitygroupins", 1L);
            groupIns.set("bizbillid", 100L);
            DynamicObject seven = groupIns.getDynamicObjectCollection("entryentity").addNew();
            seven.set("activity", object("hrcs_activity", 7L));
            seven.set("status", "1");
            DynamicObject eight = groupIns.getDynamicObjectCollection("entryentity").addNew();
            eight.set("activity", object("hrcs_activity", 8L));
            eight.set("status", "0");
            return new DynamicObject[]{groupIns};
        }
    }

    public static class RemoteActivity {
        /**
         * Reports activity 1 as the only front activity.
         */
        public List<Long> getFrontActivitysWithGivenActivity(DynamicObject data, Long souActivityId) {
            return Arrays.asList(1L);
        }
    }

    @Before
    public void register() {
        System.setProperty(GROUP_INS, RemoteGroupIns.class.getName());
        System.setProperty(ACTIVITY, RemoteActivity.class.getName());
    }

    @After
    public void clear() {
        System.clearProperty(GROUP_INS);
        System.clearProperty(ACTIVITY);
    }

    @Test
    public void mateAndGenerateGoToTheRemoteService() {
        DynamicObject data = object("soecadm_apprem", 5L);
        data.set("appremtype", "0");
        assertEquals(3, support.mateActivityGroup(9L, data).size());
        assertEquals(Long.valueOf(77L), support.generateActivityGroupIns(5L, new ArrayList<>()));
        assertEquals(Long.valueOf(88L), support.generateActivityGroupIns(5L, 9L, data));
        // With appremtype "0", the four-argument form with source activity 4 gives 88, the same
        // result as the scheme-based form, so the source activity plays no part for this type.
        assertEquals(Long.valueOf(88L), support.generateActivityGroupIns(5L, 9L, data, 4L));
    }

    @Test
    public void generateForAppointAddsSourceActivityAndLeavesOutFrontActivities() {
        DynamicObject data = object("soecadm_apprem", 6L);
        data.set("appremtype", "1");
        assertEquals(Long.valueOf(77L), support.generateActivityGroupIns(6L, 9L, data, 5L));
        // Trace for appremtype "1": matched [1, 2, 3], front activity 1 removed, source activity 5
        // appended, giving [2, 3, 5], which is sent through the list form (77).
        assertEquals(Arrays.asList(2L, 3L, 5L),
                RemoteGroupIns.generated.stream().map(map -> map.get("activity")).collect(Collectors.toList()));
    }

    @Test
    public void remoteFailuresAreThrownOrGiveZero() {
        DynamicObject transfer = object("soecadm_apprem", 8L);
        transfer.set("appremtype", "1");
        // Cleared first, so the assertNull below shows that the failed match never reached the
        // list-based generate.
        RemoteGroupIns.generated = null;
        RemoteGroupIns.mateFails = true;
        try {
            // a failed match generates no instance of the source activity alone
            assertThrows(KDException.class, () -> support.generateActivityGroupIns(8L, 9L, transfer, 5L));
            assertNull(RemoteGroupIns.generated);
        } finally {
            RemoteGroupIns.mateFails = false;
        }
        System.clearProperty(GROUP_INS);
        DynamicObject data = object("soecadm_apprem", 7L);
        // With no group-instance service registered, matching throws while both generate forms
        // return 0, including the call whose source activity is null.
        assertThrows(KDException.class, () -> support.mateActivityGroup(9L, data));
        assertEquals(Long.valueOf(0L), support.generateActivityGroupIns(7L, 9L, data));
        assertEquals(Long.valueOf(0L), support.generateActivityGroupIns(7L, 9L, data, null));
    }

    @Test
    public void updateDeleteAndQueryById() {
        assertEquals(Long.valueOf(99L), support.updateActivityGroupIns(5L, new ArrayList<>()));
        assertEquals(1, support.deleteActivityGroupInsById(5L));
        // The count comes from the remote reply, which is the size of the id list: 2.
        assertEquals(2, support.deleteActivityGroupInsByIds(Arrays.asList(5L, 6L)));
        assertEquals(5L, support.queryActivityGroupInsById(5L).getLong("id"));
    }

    @Test
    public void queryInstancesOfActivityObjects() {
        Map<Long, List<Map<String, Object>>> byBill = support.queryActivityGroupInsByIds(Arrays.asList(100L));
        // Entries are grouped by bizbillid 100, and the activity object becomes its id, 7.
        assertEquals(Long.valueOf(7L), byBill.get(100L).get(0).get("activity"));

        DynamicObject bill = object("t_soecadm_bill", 300L);
        // The entry's appremid, 100, links bill 300 to the instance whose bizbillid is 100.
        bill.getDynamicObjectCollection("perpositionentity").addNew().set("appremid", 100L);
        // The default selection returns only activity 7, the entry with status "1". The function
        // form below maps every entry and returns [7, 8].
        assertEquals(Arrays.asList(7L), support.queryActivityGroupInsByActivityObjs(Arrays.asList(bill)).get(300L));
        assertEquals(Arrays.asList(7L, 8L), support.queryActivityGroupInsByActivityObjs(Arrays.asList(bill),
                list -> list.stream().map(map -> (Long) map.get("activity")).collect(Collectors.toList())).get(300L));
        assertTrue(support.getActivityContainsNodeByActivityObj(bill, 7L));
        // Activity 8 is not in the default selection, so the node check for bill 300 is false.
        assertFalse(support.queryActivityContainsNodeByActivityObjs(Arrays.asList(bill), 8L).get(300L));
    }
}
