/*
 * Static entry points for appointment-and-removal approval forms. Each one wraps its arguments in
 * an Object array and forwards them through HRMServiceHelper.invokeBizService, using the fixed
 * identifiers "sihc" and "soebs", then casts the untyped reply. Most methods log the reply at info
 * level before returning it. getResumeStr is the only method with local logic: four validators
 * share one StringBuilder, and the remote call happens only when none of them appended text;
 * otherwise a failure result carries the collected messages.
 */
package kd.sdk.sihc.soebs.business.helper;

import java.util.List;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.util.ConfigurationUtil;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.annotation.SdkService;
import kd.sdk.sihc.soebs.business.extpoint.appointeditor.args.Person;
import kd.sdk.sihc.soebs.business.helper.args.Experience;
import kd.sdk.sihc.soebs.business.helper.args.ResumeSpliceResult;

/**
 * 任免审批表服务
 */
@SdkService(name = "任免审批表服务")
public class SOEBSServiceHelper {

    /**
     * Shared logger: remote replies and getResumeStr validation failures are written to it at info
     * level.
     */
    private static final Log LOGGER = LogFactory.getLog(SOEBSServiceHelper.class);

    /**
     * 获取任免审批表文件(word)url
     *
     * @param personList 包含人员信息的集合
     * @return 批量任免前端下载链接url
     */
    public static String appointEditorWordUrl(List<Person> personList) {
        // The list goes to the remote side as one argument. The reply is cast to String without a
        // check, so a reply of another type surfaces here as a ClassCastException.
        String appointEditorUrl = (String) HRMServiceHelper
            .invokeBizService("sihc", "soebs", "IAppointEditService",
                "appointEditorWordUrl", new Object[] {personList});
        LOGGER.info("IAppointEditService appointEditorWordUrl：{}", appointEditorUrl);
        return appointEditorUrl;
    }


    /**
     * 获取任免审批表
     *
     * @param personList 包含人员信息的集合
     * @return 批量任免前端下载链接url
     */
    public static String appointEditorUrl(List<Person> personList) {
        // Uses the same remote method name as the (Person, String) overload and differs from it
        // only in the argument array: one element here, two there.
        String appointEditorUrl = (String) HRMServiceHelper
            .invokeBizService("sihc", "soebs", "IAppointEditService",
                "appointEditorUrl", new Object[] {personList});
        LOGGER.info("IAppointEditService appointEditorUrl：{}", appointEditorUrl);
        return appointEditorUrl;
    }


    /**
     * 获取任免审批表
     *
     * @param person   人员信息
     * @param fileName 文件名
     * @return 任免前端下载链接url
     */
    public static String appointEditorUrl(Person person, String fileName) {
        // Sends the person and the file name as two separate arguments, under the same remote
        // method name that the list overload uses.
        String appointEditorUrl = (String) HRMServiceHelper
            .invokeBizService("sihc", "soebs", "IAppointEditService",
                "appointEditorUrl", new Object[] {person, fileName});
        LOGGER.info("IAppointEditService appointEditorUrl：{}", appointEditorUrl);
        return appointEditorUrl;
    }

    /**
     * 简历拼接
     *
     * @param empPosOrg 自任工作时间集合
     * @param appRem    任免信息列表
     * @param eduInfo   学历信息列表
     * @param preWork   工作经历时间集合
     */
    public static ResumeSpliceResult getResumeStr(List<Experience> empPosOrg, List<Experience> appRem, List<Experience> eduInfo,
                                                  List<Experience> preWork) {
        // Collects every message from the four checks below. The checks only append, so this call
        // order fixes the message order: empPosOrg, appRem, eduInfo, then preWork.
        StringBuilder errorMsg = new StringBuilder();
        // 空值检查
        checkEmpPosOrg(empPosOrg, errorMsg);
        // Each check iterates its list directly, so none of the four lists may be null. An empty
        // list adds nothing.
        checkAppRem(appRem, errorMsg);
        checkEduInfo(eduInfo, errorMsg);
        checkPreWorkInfo(preWork, errorMsg);

        String errorMsgStr = errorMsg.toString();
        // Any appended text means at least one entry lacked a required date, and the remote splice
        // is then skipped entirely. Example: one preWork entry with a start date but an empty end
        // date yields one message line and a fail result, with no remote call.
        if (HRStringUtils.isNotEmpty(errorMsgStr)) {
            ResumeSpliceResult failResult = ResumeSpliceResult.fail(errorMsgStr);
            LOGGER.info("IAppointEditService getResumeStr checkResult:{}", failResult);
            return failResult;
        }
        // 任免简历拼接
        String resumeStr = (String) HRMServiceHelper
            .invokeBizService("sihc", "soebs", "IAppointEditService",
                "getResumeStr", new Object[] {empPosOrg, appRem, eduInfo, preWork});
        // Reached only when all four lists passed; the remote reply, cast to String, is wrapped as
        // a success result.
        LOGGER.info("IAppointEditService getResumeStr：{}", resumeStr);
        return ResumeSpliceResult.success(resumeStr);
    }

    /**
     * The checks use this to render an entry inside messages. It relies on Experience.toString,
     * which shows only the dates, sinExperience, expType and conType, and it throws if the list
     * holds a null element.
     */
    private static String experienceToString(Experience experience) {
        return experience.toString();
    }

    /**
     * Entries here need only an end date; unlike eduInfo and preWork, the start date is not
     * checked.
     */
    private static void checkEmpPosOrg(List<Experience> empPosOrgList, StringBuilder errorMsg) {
        // 换行符
        String separator = ConfigurationUtil.getString("line.separator");

        for (Experience empPosOrg : empPosOrgList) {
            // 截止时间为空，记录错误
            String endDateTime = empPosOrg.getEndDateTime();
            // HRStringUtils.isEmpty treats both null and an empty string as missing. Each failing
            // entry adds one line ending with the separator read from configuration.
            if (HRStringUtils.isEmpty(endDateTime)) {
                errorMsg
                    .append("empPosOrg: ")
                    .append(experienceToString(empPosOrg))
                    .append(" ")
                    .append("endDateTime cannot be null, replace with \"       \";")
                    .append(separator);
            }
        }

    }

    /**
     * This check also looks only at end dates. Its message text differs from the others, but a
     * missing end date still leads to the same fail result.
     */
    private static void checkAppRem(List<Experience> appRemList, StringBuilder errorMsg) {
        // 换行符
        String separator = ConfigurationUtil.getString("line.separator");

        for (Experience appRem : appRemList) {
            // 截止时间为空，记录错误
            String endDateTime = appRem.getEndDateTime();
            if (HRStringUtils.isEmpty(endDateTime)) {
                errorMsg
                    .append("appRem: ")
                    .append(experienceToString(appRem))
                    .append(" ")
                    .append("endDateTime cannot be null, replace with 2999.12;")
                    .append(separator);
            }
        }

    }

    /**
     * Education entries need both dates. An entry missing both adds two separate message lines,
     * the start-date line first.
     */
    private static void checkEduInfo(List<Experience> eduInfoList, StringBuilder errorMsg) {
        // 换行符
        String separator = ConfigurationUtil.getString("line.separator");

        for (Experience eduInfo : eduInfoList) {
            // 起始时间为空，报错
            String startDateTime = eduInfo.getStartDateTime();
            if (HRStringUtils.isEmpty(startDateTime)) {
                errorMsg
                    .append("eduInfo: ")
                    .append(experienceToString(eduInfo))
                    .append(" ")
                    .append("startDateTime cannot be null;")
                    .append(separator);
            }
            // 截止时间为空，记录错误
            String endDateTime = eduInfo.getEndDateTime();
            if (HRStringUtils.isEmpty(endDateTime)) {
                errorMsg
                    .append("eduInfo: ")
                    .append(experienceToString(eduInfo))
                    .append(" ")
                    .append("endDateTime cannot be null, replace with \"       \";")
                    .append(separator);
            }
        }

    }

    /**
     * Applies the same two-date rule as eduInfo, labelled "preWork" in messages.
     */
    private static void checkPreWorkInfo(List<Experience> preWorkInfoList, StringBuilder errorMsg) {
        // 换行符
        String separator = ConfigurationUtil.getString("line.separator");

        for (Experience preWork : preWorkInfoList) {
            // 起始时间为空，报错
            String startDateTime = preWork.getStartDateTime();
            if (HRStringUtils.isEmpty(startDateTime)) {
                errorMsg
                    .append("preWork: ")
                    .append(experienceToString(preWork))
                    .append(" ")
                    .append("startDateTime cannot be null;")
                    .append(separator);
            }
            // 截止时间为空，记录错误
            String endDateTime = preWork.getEndDateTime();
            if (HRStringUtils.isEmpty(endDateTime)) {
                errorMsg
                    .append("preWork: ")
                    .append(experienceToString(preWork))
                    .append(" ")
                    .append("endDateTime cannot be null, replace with \"       \";")
                    .append(separator);
            }
        }
    }

    /**
     * Unchecked cast of the reply to List<Person>. Element types are not verified here, so a
     * mismatch shows only when an element is used.
     */
    public static List<Person> getPersonObject(List<Map<String, Object>> personInfoList) {
        List<Person> personList = (List<Person>) HRMServiceHelper
            .invokeBizService("sihc", "soebs", "IAppointEditService",
                "getPersonObject", new Object[] {personInfoList});
        LOGGER.info("IAppointEditService getPersonObject：{}", personList);
        return personList;
    }

    /**
     * Sends raw person maps rather than Person objects and returns the reply cast to String.
     */
    public static String generateEditor(List<Map<String, Object>> personInfoList) {
        String appointEditorUrl = (String) HRMServiceHelper
            .invokeBizService("sihc", "soebs", "IAppointEditService",
                "generateEditor", new Object[] {personInfoList});
        LOGGER.info("IAppointEditService generateEditor：{}", appointEditorUrl);
        return appointEditorUrl;
    }

    //指定文件下载
    public static List<Map<String, Object>> downLoadFile(List<Map<String, Object>> downLoadWordBOList) {
        // Unlike the other methods, this one calls IDownLoadWordService and does not log the
        // reply.
        return (List<Map<String, Object>>) HRMServiceHelper
            .invokeBizService("sihc", "soebs", "IDownLoadWordService",
                "downLoadFile", new Object[] {downLoadWordBOList});
    }
}
