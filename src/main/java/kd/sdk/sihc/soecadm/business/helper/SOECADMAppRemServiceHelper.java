/*
 * Static facade over appointment-and-removal business services: each method packs its arguments
 * into an Object array and hands them to HRMServiceHelper.invokeBizService under cloud sihc and
 * app soecadm. The first three methods target IAppRemPreExternalService for pre-disposal work; the
 * last targets IAppremRegExternalService for registrations. No logic runs locally, so behaviour on
 * null or bad input is whatever the remote service does.
 */
package kd.sdk.sihc.soecadm.business.helper;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.annotation.SdkService;

@SdkService(name = "干部任免开放服务")
public class SOECADMAppRemServiceHelper {

    /**
     * 获取前置处置申请动态对象
     * 
     * @param motionPreMap 参数
     * @return 返回值
     */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> createNewMotionPreDynamicObject(Map<String, Object> motionPreMap) {
		// The remote return value is cast without a check, so a result that is not a map fails
		// here with ClassCastException.
		return (Map<String, Object>)HRMServiceHelper.invokeBizService("sihc","soecadm","IAppRemPreExternalService", "createNewMotionPreDynamicObject", new Object[] {motionPreMap});
	}
	/**
	 * 前置处置附件处理
	 * 
	 * @param dataEntity 参数
	 */
	public static void attachHandle(DynamicObject dataEntity) {
		// Any result from the service is discarded.
		HRMServiceHelper.invokeBizService("sihc","soecadm","IAppRemPreExternalService", "attachHandle", new Object[] {dataEntity});
	}
	/**
	 * 前置处置去提交流程
	 * @param code 业务标识
	 * @param successPkIds 成功的主键
	 * @param dataEntity 数据
	 */
	public static void dispatchRuleTask(String code, List<Object> successPkIds, DynamicObject dataEntity) {
		// Argument order in the array must match the remote method's parameters: code, success
		// ids, then data.
		HRMServiceHelper.invokeBizService("sihc","soecadm","IAppRemPreExternalService", "dispatchRuleTask", new Object[] {code,successPkIds,dataEntity});
	}
	
    /**
     * 更新任免登记信息（由第三方处置事件驱动）
     * @param appRem 任免登记 dynamicObject
     * @param params 自定义参数
     */ 
	public static void updateAppRemInfoFormThirdDisp(DynamicObject appRem, Map<String, Object> params) {
		HRMServiceHelper.invokeBizService("sihc","soecadm","IAppremRegExternalService", "updateAppRemInfoFormThirdDisp", new Object[] {appRem,params});
	}
}
