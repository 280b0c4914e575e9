/*
 * String keys for fill-task controls, rule and task IDs and border settings; interface fields are
 * implicitly public static final.
 */
package kd.sdk.sihc.soehrr.common.internal.constants;

import kd.sdk.annotation.SdkInternal;

/**
 * SoeHrr 报表填报任务参数Key
 */
@SdkInternal
public interface FillTaskConstants {
    String KEY_SHEETCOMBO = "sheetcombo";
    /**
     * Not the same value as RepConfConstants.OP_PREV_STEP, so the two keys are not
     * interchangeable.
     */
    String KEY_PREVIOUSSTEP = "filltaskpreviousstep";
    String KEY_NEXTSTEP = "filltasknextstep";
    /* 报表校验规则ID */
    String RPT_VERRULE_ID = "rptverruleid";
    /* 报表填报任务ID */
    String FILL_TASK_ID = "filltaskid";

    String BORDER_COLOR = "bordercolor";
    String BORDER_STYLE = "borderstyle";

}
