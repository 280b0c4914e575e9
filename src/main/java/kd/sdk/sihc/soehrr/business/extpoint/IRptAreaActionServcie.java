package kd.sdk.sihc.soehrr.business.extpoint;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPublic;
import kd.sdk.sihc.soehrr.common.enums.AreaSettingEnum;
import kd.sdk.sihc.soehrr.common.model.SpreadModelParam;
import kd.sdk.sihc.soehrr.common.model.rpt.FTReportCellValue;

/**
 * <pre>
 *
 * 国资报表填报模型智能报表层面二开接口
 *
 * </pre>
 */
@SdkPublic
public interface IRptAreaActionServcie {

    /**
     * 计算区域单元格的数据
     * @param taskData 基础组装的信息
     * @return List<FTReportCellValue> 要回填的单元格数据
     */
    public List<FTReportCellValue> calculateData(DynamicObject taskData);

    /**
     * 收集数据
     * @param dataList 收集数据的DynamicObject列表
     * @param taskId 任务的Id
     * @param params 参数
     */
    public void collectData(List<DynamicObject> dataList,Long taskId,JSONObject params);

    /**
     * 区域类型和区域判断的出来的区域是否匹配
     * @param spreadModelParam 当前加载区域的参数
     * @param areaSettingEnum 当前区域的区域设定类型
     * @return 区域是否匹配
     */
    public boolean checkArea(SpreadModelParam spreadModelParam,AreaSettingEnum areaSettingEnum);
}
