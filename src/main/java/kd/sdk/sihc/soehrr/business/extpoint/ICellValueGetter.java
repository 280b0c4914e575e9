package kd.sdk.sihc.soehrr.business.extpoint;

import java.io.Serializable;

import kd.sdk.annotation.SdkPublic;

/**
 * <pre>
 *  获取自定义单元格值
 * </pre>
 */
@SdkPublic
public interface ICellValueGetter extends Serializable {
    /**
     *  实现这个接口，要返回想要在页面显示的值
     * @param modelId 模型id
     * @param rowIndex 行索引
     * @return 要显示给用户的内容
     */
    public String getCellValue(String modelId, int rowIndex);
}
