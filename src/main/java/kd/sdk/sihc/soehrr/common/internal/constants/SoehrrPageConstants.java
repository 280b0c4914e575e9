/*
 * Names the form pages of the soehrr application and the parameter keys passed to the F7 list
 * page. Each page identifier is the application prefix "soehrr_", which matches
 * SoehrrProjectNameConstants.SIHC_SOEHRR, followed by a lower-case name. The PARAM_ keys carry no
 * prefix, as they name parameters rather than pages. Some constants start with PAGE_ and others
 * only with SOEHRR_, yet their values take the same form, so the constant's prefix says nothing
 * about the kind of page.
 */
package kd.sdk.sihc.soehrr.common.internal.constants;

import kd.sdk.annotation.SdkInternal;

/**
 * SoehrrPageConstants 页面参数常量
 */
@SdkInternal
public interface SoehrrPageConstants {
    /**
     * 报表分类变量
     */
    String PAGE_SOEHRR_RPTCLASSIFYVAR = "soehrr_rptclassifyvar";

    /**
     * 报表维护ID
     */
    String PAGE_SOEHRR_RPTTPL = "soehrr_rpttpl";

    /**
     * 报表变量维护ID
     */
    String PAGE_SOEHRR_RPTTPLVAR = "soehrr_rpttplvar";

    /**
     * 报表指标配置需要页面传参
     */
    String PAGE_SOEHRR_RPTTPLAREA = "soehrr_rpttplarea";
    /**
     * 设置公式传参需要
     */
    String PAGE_SOEHRR_SETFORMULA = "soehrr_setformula";
    /**
     * 报表区域配置
     */
    String PAGE_SOEHRR_RPTAREACONF = "soehrr_rptareaconf";

    /**
     * 填报任务
     */
    String PAGE_SOEHRR_FILLTASK = "soehrr_filltask";
    /**
     * 填报任务详情
     */
    String PAGE_SOEHRR_DETAILFILLTASK = "soehrr_detailfilltask";
    /**
     * 报表数据维护
     */
    String SOEHRR_REPORT = "soehrr_report";

    /**
     * 采集任务
     */
    String SOEHRR_COLLECTTASK = "soehrr_collecttask";
    /**
     * 设置检验公式传参
     */
    String PAGE_SOEHRR_SETVALIDATOR = "soehrr_setvalidators";
    /**
     * 录入式校验规则维护
     */
    String PAGE_SOEHRR_RPTTPLVERRULE = "soehrr_rpttplverrule";
    /**
     * TPL-填报校验与处理风格
     */
    String PAGE_SOEHRR_FILLTASKCHECKSTYLE = "soehrr_filltaskcheckstyle";
    /**
     * 报表示例配置维护
     */
    String SOEHRR_RPTSAMPLE = "soehrr_rptsample";
    /**
     * 所属期间维护
     */
    String PAGE_SOEHRR_BELONGPERIOD = "soehrr_belongperiod";
    /**
     * 校验结果
     */
    String SOEHRR_VALIDATORRESULTS = "soehrr_validatorresults";
    /**
     * GZW校验结果处理
     */
    String SOEHRR_GZWVALIDATORRESULT = "soehrr_gzwvalidatorresult";
    /**
     * 填报任务-汇总按钮弹框传参
     */
    String PAGE_SOEHRR_SUMREPORTS = "soehrr_sumreports";
    /**
     * 采集任务明细
     */
    String PAGE_SOEHRR_CLCTTASKDET = "soehrr_clcttaskdet";

    /**
     * 采集任务进度查看
     */
    String PAGE_SOEHRR_TASKTRACEVIEW = "soehrr_tasktraceview";
    /**
     * 驳回原因
     */
    String PAGE_SOEHRR_REPULSERECORDBOX = "soehrr_repulserecordbox";
    /**
     * 周期型采集任务
     */
    String SOEHRR_CYCCOLLECTTASK = "soehrr_cyccollecttask";
    /**
     * 周期型采集任务(按部门群)
     */
    String SOEHRR_CYCCOLLECTTASK_VIEW = "soehrr_cyccollecttaskv";
    /**
     * 周期型采集配置
     */
    String SOEHRR_CYCBATCHSETTING = "soehrr_cycbatchsetting";
    /**
     * 查询日期分配
     */
    String SOEHRR_QUERYDISDATE = "soehrr_querydisdate";
    /**
     * 自动采集
     */
    String SOEHRR_AUTOCOLLRECORD = "soehrr_autocollrecord";
    /**
     * 周期型采集任务-采集计划明细
     */
    String SOEHRR_CYCCOLLSCHDETAIL = "soehrr_cyccollschdetail";

    /**
     * 汇总报表数据下载管理
     */
    String PAGE_SOEHRR_SUMLARGEDETAIL = "soehrr_sumlargedetail";

    /**
     * Page identifier with the usual "soehrr_" prefix. Its name and value match letter for letter
     * after the prefix, unlike PAGE_SOEHRR_SETVALIDATOR, whose value ends in an extra "s".
     */
    String SOEHRR_RAPIDACCESS = "soehrr_rapidaccess";

    /**
     * Page identifier. Like every member here it is a compile-time constant, so each caller holds
     * its own copy of the literal.
     */
    String SOEHRR_REVERSECHECK = "soehrr_reversecheck";

    /**
     * The value keeps the underscore between "btbr" and "person", so the page name must be matched
     * with it.
     */
    String SOEHRR_BTBR_PERSON= "soehrr_btbr_person";

    /**
     * 培训进修数据展示
     */
    String SOEHRR_TRAINVIEWSHOW = "soehrr_trainviewshow";
    /**
     * 竞赛获奖信息数据展示
     */
    String SOEHRR_COMPETVIEWSHOW = "soehrr_competviewshow";
    /**
     * 手工自行填报
     */
    String SOEHRR_FILLBYUSERINPUT = "soehrr_fillbyuserinput";
    /**
     * GZ报表数据填报
     */
    String SOEHRR_GZREPORT = "soehrr_gzreport";
    //F7下拉框list界面
    String PAGE_SOEHRR_LISTF7 = "soehrr_listf7";
    //F7下拉传入参数
    /**
     * 行数
     */
    String PARAM_ROW_NUM = "row_num";
    /**
     * 列数
     */
    String PARAM_COL_NUM = "col_num";
    /**
     * 执行单位名称
     */
    String PARAM_EXEUNIT_NAME = "exeunit_name";
    /**
     * 报表模板名称
     */
    String PARAM_RPTTPL_NAME = "rpttpl_name";

    /**
     * Page identifier whose value equals the lower-cased constant name, the pattern that most
     * entries here follow.
     */
    String SOEHRR_REPORTDATAREC = "soehrr_reportdatarec";
    /**
     * 报表简码维护
     */
    String SOEHRR_RPTABBREVIATION = "soehrr_rptabbreviation";
}
