/*
 * Pairs each report-centre error with a short English code and a multilingual message. getName
 * resolves the message through MultiLangEnumBridge.loadKDString when it is called, so the text
 * follows the current language.
 */
package kd.sdk.sihc.soehrr.common.internal.enums;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;

/**
 * hr模板中心——报表中心自定义异常类型枚举
 */
public enum CusExceptionEnum {
    PARAM_ERROR("param is null or error", new MultiLangEnumBridge("程序参数错误，请联系系统管理员。", "CusExceptionEnum_1", "sihc-soehrr-common")),
    DATA_ERROR("system error", new MultiLangEnumBridge("系统内部错误，请联系系统管理员。", "CusExceptionEnum_2", "sihc-soehrr-common")),
    SAVE_ERROR("save error", new MultiLangEnumBridge("保存失败，请联系系统管理员。", "CusExceptionEnum_3", "sihc-soehrr-common")),
    FILL_AREA_ERROR("fill area error", new MultiLangEnumBridge("未获取到填报区，请重新设置。", "CusExceptionEnum_4", "sihc-soehrr-common")),
    CALLBACK_ERROR("fill area error", new MultiLangEnumBridge("未获取到操作的回调服务，请联系系统管理员。", "CusExceptionEnum_5", "sihc-soehrr-common"));

    private final String code;
    private final MultiLangEnumBridge bridge;

    CusExceptionEnum(String code, MultiLangEnumBridge bridge) {
        this.code = code;
        this.bridge = bridge;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * The message is loaded again on every call rather than being kept in the constant.
     */
    public String getName() {
        return this.bridge.loadKDString();
    }
}
