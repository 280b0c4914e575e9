package kd.sdk.sihc.soehrr.business.extpoint;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPublic;

/**
 * <pre>
 *
 * 国资报表智能引用变量二开接口
 * 变量定义：在消息中使用${变量名}的数据变量值
 * 变量生产：通过二开接口来生产被定义的变量名的值
 *
 * </pre>
 */
@SdkPublic
public interface IReportVariableService {

    /**
     * 根据变量名来返回变量的值
     * @param taskData 任务报表的单据对象
     * @param context 当前上下文中的动态对象
     * @param taskParam 变量名参数
     * @return 变量的值
     */
    String getVariableValue(DynamicObject taskData, DynamicObject context, String taskParam);


}
