/*
 * Default organisation-processing lookup for appointment flows: cadre records are fetched from a
 * remote sihc service by employee id, while staff records are not provided.
 */
package kd.sdk.sihc.soecadm.business.internal;

import java.util.List;
import java.util.Map;

import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.annotation.SdkInternal;
import kd.sdk.sihc.soecadm.business.extpoint.IOrgProcessExtPlugin;

/**
 *
 *任免流程查询接口  提供实现方法不支持按不同单据类型查询组织处理信息
 */
@SdkInternal
public class OrgProcessExtSupport implements IOrgProcessExtPlugin {


    @Override
    public Map<Long, Object> beforeAppRemGetCadreOrgProcess(List<Long> employeeIds) {

        return (Map)HRMServiceHelper.invokeBizService("sihc", "soebs", "ICadreFileProcessService","getCadreFileProcessInfoByEmployee",
                new Object[]{employeeIds});

    }

    @Override
    public Map<Long, Object>  beforeAppRemGetStaffOrgProcess(List<Long> employeeIds) {
        return null;//暂未提供组织处理信息,返回null
    }
}
