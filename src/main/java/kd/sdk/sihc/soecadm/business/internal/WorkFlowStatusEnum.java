/*
 * Pairs each workflow state of an activity bill with a type code and a numeric status string, and
 * maps a type code to its status.
 */
package kd.sdk.sihc.soecadm.business.internal;

import kd.sdk.annotation.SdkInternal;

/**
 * 活动单据 各流程状态
 *
 */
@SdkInternal
public enum WorkFlowStatusEnum {
    WAIT("wait","0"),//待提交
    APPROVE("approve","1"),//审批
    WILL_RUNNING("willrunning","2"),//即将运行
    REJECT("reject","3"),//驳回
    TERMINATE("terminate","4"),//终止
    SUBMIT("submit","5");//提交

    private final String type;
    private final String status;

    WorkFlowStatusEnum(String type , String status) {
        this.type = type;
        this.status = status;
    }



    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Scans all constants with an exact, case-sensitive type match; an unknown or null type
     * returns "2", the same status as WILL_RUNNING.
     */
    public static String getStatusByType(String type){
        for (WorkFlowStatusEnum value : WorkFlowStatusEnum.values()) {
            if (value.getType().equals(type)) {
                return value.getStatus();
            }
        }
        return "2";
    }
}
