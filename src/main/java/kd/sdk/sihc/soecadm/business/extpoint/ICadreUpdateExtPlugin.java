package kd.sdk.sihc.soecadm.business.extpoint;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPlugin;

/**
 * 干部身份信息更新扩展服务
 *
 */
@SdkPlugin(name = "干部身份信息更新扩展服务")
public interface ICadreUpdateExtPlugin {

	/**
	 * 更新员工最新干部信息前处理
	 * @param employeeId 员工，不为空
	 * @param cadreId 人员，不为空
	 */
	Boolean beforeUpdateEmployeeLatestCadre(Long employeeId, Long cadreId);

	/**
	 * 计算人员信息前获取人员信息
	 * @param cadreId 人员，不为空
	 */
	DynamicObject beforeUpdateCalculateEmployeeLatestCadre(Long cadreId);
}
