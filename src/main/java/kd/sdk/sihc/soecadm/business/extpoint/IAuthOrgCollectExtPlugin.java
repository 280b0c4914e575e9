/*
 * Extension point that lets implementers add the organisation ids used for permission checks on
 * appointment data.
 */
package kd.sdk.sihc.soecadm.business.extpoint;

import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPlugin;

/**
 * One hook receives the registration before save, the other the activity before assembly; both
 * return a set of org ids.
 */
@SdkPlugin(name = "任免组织鉴权扩展服务")
public interface IAuthOrgCollectExtPlugin {

    /**
     * 保存前收集任免信息鉴权组织
     */
    Set<Long> beforeSaveAppRemRegGetAuthOrgs(DynamicObject registration);

    /**
     * 组装任免活动前收集鉴权组织
     */
    Set<Long> beforeAssembleActivityGetAuthOrgs(DynamicObject activity);
}
