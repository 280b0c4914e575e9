/*
 * Extension point for personnel-affairs collaboration, called after data syncs from master data
 * into an affair and after an affair takes effect.
 */
package kd.sdk.sihc.soecadm.business.extpoint;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPlugin;

/**
 * 人事事务协作扩展服务
 *
 */
@SdkPlugin(name = "人事事务协作扩展服务")
public interface IPersonAffairsExtPlugin {


	/**
	 * 主数据向人事事务同步数据后
	 * @param oldSourceBills 源单据
	 * @param newTargetBills 目标单据
	 */
	void afterCollSyncDataToAffair(List<DynamicObject> oldSourceBills, List<DynamicObject> newTargetBills);

	/**
	 * Gets the outcome as a fastjson JSONObject rather than typed bills, so the implementer reads
	 * its keys directly.
	 */
	void afterAffairEffectHandleBizData(JSONObject result);
}
