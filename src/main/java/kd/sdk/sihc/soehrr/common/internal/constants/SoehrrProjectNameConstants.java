package kd.sdk.sihc.soehrr.common.internal.constants;

import kd.sdk.annotation.SdkInternal;

/**
 * SoehrrProjectNameConstants 工程及控件标识常量
 */
@SdkInternal
public interface SoehrrProjectNameConstants {
    /**
     * 当前插件所属工程Id
     */
    String SIHC_SOEHRR_COMMON = "sihc-soehrr-common";
    /**
     * 业务其他插件所属工程Id
     */
    String SIHC_SOEHRR_BUSINESS = "sihc-soehrr-business";
    /**
     * 表单插件工程ID
     */
    String SIHC_SOEHRR_FORMPLUGIN = "sihc-soehrr-formplugin";
    /**
     * 操作插件工程ID
     */
    String SIHC_SOEHRR_OPPLUGIN = "sihc-soehrr-opplugin";
    /**
     * 应用标识
     */
    String SIHC_SOEHRR = "soehrr";
    /**
     * 附件Ap
     */
    String ATTACHMENTPANELAP = "attachmentpanelap";
    /**
     * 页签
     */
    String TAB_AP = "tabap";
    /**
     * 主表
     */
    String TB_MAIN = "tbmain";
}
