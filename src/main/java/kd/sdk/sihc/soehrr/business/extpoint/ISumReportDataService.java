package kd.sdk.sihc.soehrr.business.extpoint;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPublic;
import kd.sdk.sihc.soehrr.common.model.sumreport.SumDataResponse;

/**
 * <pre>
 *
 * 国资报表汇总数据的二开接口定义
 *
 * </pre>
 */
@SdkPublic
public interface ISumReportDataService {

    /**
     * 汇总报表填报数据
     * @param reportId 汇总报表ID
     * @param taskDatas 任务数据
     * @param gzsjType 国资数据类型
     * @param pageIndex 当前页数
     * @param pageSize 每页条数
     * @return 汇总处理结果
     */
    SumDataResponse summaryReportData(long reportId, List<DynamicObject> taskDatas, String gzsjType, int pageIndex, int pageSize);
}
