package kd.sdk.sihc.soecadm.business.extpoint;

import java.util.List;
import java.util.Map;

import kd.sdk.annotation.SdkPlugin;

/**
 * 获取处分期扩展服务
 *
 */
@SdkPlugin(name = "获取处分期扩展服务")
public interface IOrgProcessExtPlugin{

	/**
	 * 任免时获取处分期-领导干部
	 * @param employeeIds 员工ID
	 */
	Map<Long, Object> beforeAppRemGetCadreOrgProcess(List<Long> employeeIds);

	/**
	 * 任免时获取处分期-员工
	 * @param employeeIds 员工ID
	 */
	Map<Long, Object> beforeAppRemGetStaffOrgProcess(List<Long> employeeIds);
}
