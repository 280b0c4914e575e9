/*
 * Does the host platform's part, and no more: registers a remote-service stand-in and a plug-in, then calls a few
 * of the library's jobs and prints what comes back. Run: see README.
 */
package kd.sdk.sihc.example;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.sihc.soebs.business.extpoint.report.ICadreFileReportExtPlugin;
import kd.sdk.sihc.soebs.business.extpoint.report.args.QueryFieldExtEventArgs;
import kd.sdk.sihc.soebs.business.helper.SOEBSServiceHelper;
import kd.sdk.sihc.soebs.business.internal.CadreFileReportExtSupport;
import kd.sdk.sihc.soebs.business.helper.args.Experience;
import kd.sdk.sihc.soecadm.business.helper.SOECADMOrgProcessServiceHelper;
import kd.sdk.sihc.soecadm.business.helper.args.OrgProcessDTO;
import kd.sdk.sihc.soehrr.common.internal.variant.Variant;

public class HostExample {

    /** The host's resume service, registered for the remote-service stand-in. */
    public static class AppointEditService {
        /**
         * Builds its text from the first preWork entry alone, with its start and end date-times
         * joined by "--" and followed by " worked". The other three lists are not read, and
         * preWork must hold at least one entry.
         */
        public String getResumeStr(List<Experience> empPosOrg, List<Experience> appRem, List<Experience> eduInfo,
            List<Experience> preWork) {
            return preWork.get(0).getStartDateTime() + "--" + preWork.get(0).getEndDateTime() + " worked";
        }
    }

    /** A plug-in of the cadre file report, registered for the plug-in stand-in. */
    public static class ExtraFieldPlugin implements ICadreFileReportExtPlugin {
        public void onQueryAddExtQueryFields(QueryFieldExtEventArgs args) {
            // Adds one more field name to the set carried by the event arguments. main prints that
            // set after the call, which shows whether the name arrived.
            args.getQueryFieldSet().add("ext_birthplace");
        }
    }

    public static void main(String[] args) throws Exception {
        // Each property maps a key to a class name, and both are set before the first library call
        // below.
        System.setProperty("sihc.soebs.IAppointEditService", AppointEditService.class.getName());
        System.setProperty(ICadreFileReportExtPlugin.class.getName(), ExtraFieldPlugin.class.getName());

        // Set.of gives an unmodifiable set, so it is copied into a HashSet that the added field
        // can go into.
        Set<String> queryFields = new HashSet<>(Set.of("name"));
        CadreFileReportExtSupport.addExtQueryFields(queryFields);
        System.out.println("report query fields: " + queryFields);

        OrgProcessDTO dto = new OrgProcessDTO();
        dto.setBillKey("soecadm_appremreg");
        dto.setBillId(1L);
        dto.setEmployeeId(2L);
        dto.setProcessingDetail("approved");
        dto.setProcessingDate(new Date());
        dto.setImpactPeriod(1);
        SOECADMOrgProcessServiceHelper.saveOrgProcessData(dto);
        // Reads back with the same bill key, bill id 1 and employee id 2 that the saved DTO
        // carries.
        for (DynamicObject row : SOECADMOrgProcessServiceHelper.getOrgProcessData("soecadm_appremreg", 1L, 2L)) {
            System.out.println("org process row: " + row);
        }

        List<Experience> preWork = List.of(new Experience("2010.01", "2015.06", "engineer", "1"));
        System.out.println("resume: " + SOEBSServiceHelper.getResumeStr(List.of(), List.of(), List.of(), preWork));
        // The empty end date makes this call fail with a message starting "preWork: ", as the
        // helper's test checks, so a failed result is printed instead of resume text.
        List<Experience> missing = List.of(new Experience("2010.01", "", "engineer", "1"));
        System.out.println("resume: " + SOEBSServiceHelper.getResumeStr(List.of(), List.of(), List.of(), missing));

        // 1.5 is a BigDecimal (code 10), which has no handler, so the sum is computed in
        // BigDecimal. The text "2" parses to 2, and the result prints as 3.5.
        System.out.println("variant sum: " + new Variant(new java.math.BigDecimal("1.5")).add(new Variant("2")));
    }
}
