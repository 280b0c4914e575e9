package kd.sdk.sihc.soehrr.common.model.autogetnum;

import kd.sdk.annotation.SdkPublic;

/**
 * description: 排序接口
 *
 */
@SdkPublic
public interface Rank {
    /**
     * 获取排序值
     * @return 排序值
     */
    int getRank();

}
