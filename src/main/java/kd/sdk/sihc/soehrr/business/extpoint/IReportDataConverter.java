package kd.sdk.sihc.soehrr.business.extpoint;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPublic;

/**
 * <pre>
 * 全量数据打标二开接口
 * </pre>
 */
@SdkPublic
public interface IReportDataConverter {

    // 人员关系类型，code为1010
    long LABORRELTYPE_GYRY = 1010L;
    // 人员关系状态，code为1020
    long LABORRELSTATUS_YLZ = 1020L;
    // 人员关系状态，code为1030
    long LABORRELSTATUS_YTX = 1030L;

    /**
     * 根据任务配置二开业务处理
     */
    void convert(List<DynamicObject> dataList);

}
