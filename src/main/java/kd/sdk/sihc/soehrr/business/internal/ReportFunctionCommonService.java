/*
 * Passes an administrative division id to the getTopLevelDivisions method of the remote
 * sihc/soehrr IReportFunctionService, logs the String it returns and hands it back unchanged.
 */
package kd.sdk.sihc.soehrr.business.internal;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.annotation.SdkInternal;

@SdkInternal
public class ReportFunctionCommonService {

    private static final Log LOG = LogFactory.getLog(ReportFunctionCommonService.class);

    public static String getTopLevelDivisions(String adminDivisionId) {
        // The generic invocation returns Object, so the cast to String fails if the service
        // returns another type; a null result passes through as null.
        String adminDivisionNum = (String) HRMServiceHelper.invokeBizService("sihc",
                "soehrr",
                "IReportFunctionService",
                "getTopLevelDivisions",
                new Object[]{adminDivisionId});
        LOG.info("ReportFunctionCommonService getTopLevelDivisions：{}", adminDivisionNum);
        return adminDivisionNum;
    }
}
