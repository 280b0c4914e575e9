/*
 * Extension point that fills the template variables for standard document export, turning main
 * data and a word template into WordDownParam lists. Single-person and pre-disposal bill downloads
 * have abstract hooks that every implementer must provide. The multi-person and pre-bill variable
 * hooks are defaults, so an implementer only overrides the cases it handles.
 */
package kd.sdk.sihc.soecadm.business.extpoint;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPlugin;
import kd.sdk.sihc.soebs.common.WordDownParam;

/**
 * 制式文件导出变量替换扩展服务
 *
 */
@SdkPlugin(name = "制式文件导出变量替换扩展服务")
public interface IStandardFileExportExtPlugin {

    /**
     * 下载前填充变量-单人
     *
     * @param dataEntity   主数据
     * @param keySets      取数参数
     * @param wordTemplate 文件模板
     * @return wordDownParams
     */
    List<WordDownParam> beforeDownloadWriteParam(DynamicObject dataEntity, List<String> keySets, DynamicObject wordTemplate);

    /**
     * 下载前填充变量-多人
     *
     * @param mainDataList 主数据
     * @param keySets      取数参数
     * @param wordTpl      文件模板
     * @return wordDownParams
     */
    default List<WordDownParam> writeWordDownParamMultiPerson(List<DynamicObject> mainDataList, List<String> keySets,
                                                              DynamicObject wordTpl) {
        // Returns the immutable empty list from Collections, so a caller that tries to add to this
        // default result gets an UnsupportedOperationException rather than a new list.
        return Collections.emptyList();
    }


    /**
     * 前置处置单下载前拼装参数
     *
     * @param billKey      单据标识
     * @param kePerManId   人员Id
     * @param mainData     主数据
     * @param working      模板参数
     * @param wordTpl      文件模板
     * @param wordDownList 待下载数据
     * @param tempName     模板名称
     * @return wordDownParams
     */
    List<WordDownParam> beforeDownloadWriteParamForPre(String billKey, long kePerManId, DynamicObject mainData,
                                                       List<String> working, DynamicObject wordTpl, List<Object> wordDownList, String tempName);

    /**
     * 下载前拼装前置处置单填充变量
     *
     * @param mainData 主数据
     * @param keySets  取数参数
     * @param wordTpl  模板参数
     * @param param    自定义参数
     * @return WordDownParam
     */
    default List<WordDownParam> writeWordDownParamForPreBill(DynamicObject mainData, List<String> keySets,
                                                             DynamicObject wordTpl, Map<String, Object> param) {
        // Same immutable empty default as the multi-person hook; the param map is ignored unless
        // an implementer overrides this method.
        return Collections.emptyList();
    }

}
