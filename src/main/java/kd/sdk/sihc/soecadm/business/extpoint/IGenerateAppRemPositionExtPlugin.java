package kd.sdk.sihc.soecadm.business.extpoint;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPlugin;

/**
 * 任免职务拼接扩展服务
 *
 */
@SdkPlugin(name = "任免职务拼接扩展服务")
public interface IGenerateAppRemPositionExtPlugin {

	/**
	 * 保存任免登记表拼接前自定义拼接
	 * @param dynamicObject 任免登记数据
	 * @param positionName 职务名称
	 * @return 拼接后的职务名称
	 */
	String beforeSaveAppRemGeneratePositionName(DynamicObject dynamicObject,String positionName);

	/**
	 * 组装任免活动-拼接职务名前处理
	 * @param dynamicObject 任免活动数据
	 */
	void beforeAssembleActivityHandlePositionName(DynamicObject dynamicObject);

	/**
	 * 组装任免活动时，处理岗位职务名称
	 * @param dynamicObject 任免活动数据
	 * @param rowData 行数据
	 */
	void beforeAssembleActivityHandlePosPositionName(DynamicObject dynamicObject, DynamicObject rowData);

	/**
	 * 拼接职务名称
	 * @param billIds 单据ID
	 * @return key:单据ID,value:拼接的职务名称
	 */
	Map<Long, Map<String, String>> generatePositionName(List<Long> billIds, boolean isMustChange);
}
