/*
 * Asks the hrcs activity service of the host which workflow activities come before a given one,
 * so that ActivityGroupInsSupport can leave them out of a new activity group instance.
 */
package kd.sdk.sihc.soecadm.business.internal;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.annotation.SdkInternal;

/**
 * 流程管理 扩展工具
 */
@SdkInternal
public class WorkFlowManageSupport {

    /**
     * 获取指定活动之前的前置活动id集合
     */
    @SuppressWarnings("unchecked")
    public List<Long> getFrontActivitysWithGivenActivity(DynamicObject data, Long souActivityId) {
        return (List<Long>) HRMServiceHelper.invokeHRMPService("hrcs", "IHRCSActivityService",
                "getFrontActivitysWithGivenActivity", new Object[]{data, souActivityId});
    }
}
