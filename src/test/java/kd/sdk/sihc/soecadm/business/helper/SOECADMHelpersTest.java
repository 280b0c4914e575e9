/*
 * Checks the org-process helpers, which save and read rows keyed by bill key, bill id and employee
 * id, along with two switches read from the config row numbered "1010". It also checks that
 * SOECADMAppRemServiceHelper forwards calls to remote services registered by system property. Rows
 * are written through HRBaseServiceHelper, and each test uses its own bill key, so rows saved by
 * other tests do not change its counts. The config test deletes row 1010 before and after use, and
 * the forwarding test clears its properties in a finally block.
 */
package kd.sdk.sihc.soecadm.business.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.sihc.soecadm.business.helper.args.OrgProcessDTO;

public class SOECADMHelpersTest {

    /**
     * Passing null for period yields a DTO that lacks the impact period, which the missing-field
     * test relies on.
     */
    private static OrgProcessDTO dto(String billKey, long billId, long employeeId, String detail, Integer period) {
        OrgProcessDTO dto = new OrgProcessDTO();
        dto.setBillKey(billKey);
        dto.setBillId(billId);
        dto.setEmployeeId(employeeId);
        dto.setProcessingDetail(detail);
        dto.setImpactPeriod(period);
        return dto;
    }

    @Test
    public void saveOrgProcessDataReplacesTheRowOfBillAndEmployee() {
        SOECADMOrgProcessServiceHelper.saveOrgProcessData(dto("t_save", 11L, 21L, "first", 1));
        // Same bill key, bill and employee as the line above, so this save replaces that row
        // instead of adding one.
        SOECADMOrgProcessServiceHelper.saveOrgProcessData(dto("t_save", 11L, 21L, "second", 2));
        DynamicObject[] rows = SOECADMOrgProcessServiceHelper.getOrgProcessData("t_save", 11L, 21L);
        assertEquals(1, rows.length);
        assertEquals("second", rows[0].getString("processingdetail"));
        assertEquals(2, rows[0].getInt("impactperiod"));
    }

    @Test
    public void saveOrgProcessDataWithoutRequiredFieldWritesNothing() {
        // The impact period is null, and the read below expects no row at all.
        SOECADMOrgProcessServiceHelper.saveOrgProcessData(dto("t_missing", 12L, 22L, "detail", null));
        assertEquals(0, SOECADMOrgProcessServiceHelper.getOrgProcessData("t_missing", 12L, 22L).length);
    }

    @Test
    public void saveOrgProcessDatasAndGroupedReads() {
        // Employee 25's detail is empty; later reads return no entry for that employee.
        SOECADMOrgProcessServiceHelper.saveOrgProcessDatas(Arrays.asList(
                dto("t_batch", 13L, 23L, "a", 1), dto("t_batch", 13L, 24L, "b", 1), dto("t_batch", 13L, 25L, "", 1)));
        SOECADMOrgProcessServiceHelper.saveOrgProcessData(dto("t_batch", 14L, 23L, "c", 1));
        // a batch over two bills replaces the rows of each bill
        SOECADMOrgProcessServiceHelper.saveOrgProcessDatas(Arrays.asList(
                dto("t_batch", 13L, 23L, "a", 1), dto("t_batch", 14L, 23L, "c", 1)));

        // Grouped by bill id. Bill 13 ends with the rows of employees 23 and 24 even after the
        // re-save that lists only employee 23, and bill 14 has one row.
        Map<Long, List<DynamicObject>> byBill = SOECADMOrgProcessServiceHelper.getOrgProcessDatas("t_batch", Arrays.asList(13L, 14L));
        assertEquals(2, byBill.get(13L).size());
        assertEquals(1, byBill.get(14L).size());

        // Grouped by employee within bill 13. Employee 25 has no key in the map, so the size is 1.
        Map<Long, List<DynamicObject>> byEmployee =
                SOECADMOrgProcessServiceHelper.getOrgProcessDatas("t_batch", 13L, Arrays.asList(23L, 25L));
        assertEquals(1, byEmployee.size());
        assertEquals("a", byEmployee.get(23L).get(0).getString("processingdetail"));
    }

    @Test
    public void configSwitchesAreReadFromRow1010() {
        HRBaseServiceHelper config = new HRBaseServiceHelper("soebs_sihcconfig");
        QFilter[] row1010 = {new QFilter("number", "=", "1010")};
        // Removes any existing row 1010 so that the saved row is the only one the helpers can
        // read.
        config.deleteByFilter(row1010);
        DynamicObject row = config.generateEmptyDynamicObject();
        row.set("number", "1010");
        row.set("radioorgprocess", "2");
        row.set("showexceedprocess", Boolean.TRUE);
        config.saveOne(row);
        try {
            // radioorgprocess comes back as the string "2", and showexceedprocess as a Boolean.
            assertEquals("2", SOECADMServiceHelper.getOrgProcessRule());
            assertEquals(Boolean.TRUE, SOECADMServiceHelper.getIsShowExceedProcess());
        } finally {
            // Runs even when an assertion fails, so the "2" rule does not leak into other tests.
            config.deleteByFilter(row1010);
        }
    }

    /**
     * Registered under two service names. createNewMotionPreDynamicObject copies its input and
     * adds "created"; each void method appends its name and arguments to CALLS in call order.
     */
    public static class RemoteAppRem {
        static final List<Object[]> CALLS = new ArrayList<>();

        public Map<String, Object> createNewMotionPreDynamicObject(Map<String, Object> map) {
            Map<String, Object> reply = new HashMap<>(map);
            reply.put("created", Boolean.TRUE);
            return reply;
        }

        public void attachHandle(DynamicObject data) {
            CALLS.add(new Object[]{"attachHandle", data});
        }

        public void dispatchRuleTask(String code, List<Object> ids, DynamicObject data) {
            CALLS.add(new Object[]{"dispatchRuleTask", code, ids, data});
        }

        public void updateAppRemInfoFormThirdDisp(DynamicObject appRem, Map<String, Object> params) {
            CALLS.add(new Object[]{"updateAppRemInfoFormThirdDisp", appRem, params});
        }
    }

    @Test
    public void appRemServiceHelperForwardsToRemoteServices() {
        System.setProperty("sihc.soecadm.IAppRemPreExternalService", RemoteAppRem.class.getName());
        System.setProperty("sihc.soecadm.IAppremRegExternalService", RemoteAppRem.class.getName());
        try {
            Map<String, Object> in = new HashMap<>();
            in.put("k", "v");
            Map<String, Object> reply = SOECADMAppRemServiceHelper.createNewMotionPreDynamicObject(in);
            assertEquals("v", reply.get("k"));
            assertEquals(Boolean.TRUE, reply.get("created"));

            DynamicObject data = new HRBaseServiceHelper("soecadm_apprem").generateEmptyDynamicObject();
            List<Object> ids = Arrays.asList(1L, 2L);
            SOECADMAppRemServiceHelper.attachHandle(data);
            SOECADMAppRemServiceHelper.dispatchRuleTask("code", ids, data);
            SOECADMAppRemServiceHelper.updateAppRemInfoFormThirdDisp(data, in);
            // One entry per void call: index 0 is attachHandle, 1 is dispatchRuleTask and 2 is
            // updateAppRemInfoFormThirdDisp.
            assertEquals(3, RemoteAppRem.CALLS.size());
            // assertSame shows that the same object reaches the remote method, not a copy.
            assertSame(data, RemoteAppRem.CALLS.get(0)[1]);
            assertEquals(Arrays.asList("dispatchRuleTask", "code", ids, data), Arrays.asList(RemoteAppRem.CALLS.get(1)));
            assertSame(in, RemoteAppRem.CALLS.get(2)[2]);
        } finally {
            System.clearProperty("sihc.soecadm.IAppRemPreExternalService");
            System.clearProperty("sihc.soecadm.IAppremRegExternalService");
        }
    }
}
