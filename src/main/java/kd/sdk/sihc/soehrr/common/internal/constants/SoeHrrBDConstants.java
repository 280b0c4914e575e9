/*
 * Keys for report base data fields and for page and query parameters, plus one fixed long ID.
 * "reportclassify" equals RepConfConstants.REPORT_CLASSIFY.
 */
package kd.sdk.sihc.soehrr.common.internal.constants;

import kd.sdk.annotation.SdkInternal;

/**
 * SoeHrr 基础数据常量类
 */
@SdkInternal
public interface SoeHrrBDConstants {
    /**
     * 报表分类
     */
    String F_REPORTCLASSIFY = "reportclassify";
    /**
     * 背景色
     */
    String F_BAKCOLOR = "bakcolor";
    /**
     * 边框色
     */
    String F_BDCOLOR = "bdcolor";
    /**
     * 周期型
     */
    String IS_CYCRPT = "iscycrpt";
    /**
     * 内置变量-所属期间
     */
    long VAR_BELONG_PERIOD_ID = 1930583106167799808L;
    /* 参数 pageId */
    String PAGE_ID = "pageId";
    /* oql 参数 */
    String DATA_SOURCE = "datasource";
    /**
     * End date key, listed next to DATA_SOURCE among the query parameter names.
     */
    String END_DATE = "enddate";
}
