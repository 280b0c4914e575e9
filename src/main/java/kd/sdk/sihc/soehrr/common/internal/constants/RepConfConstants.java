/*
 * Collects the string keys used by report-template configuration: step and save operation names,
 * field names for cells, areas, formulas and variables, cache keys and change markers. Every
 * member is a compile-time String constant, so callers inline the literal when they are compiled,
 * and a changed value reaches only code that is recompiled. Several values repeat keys held
 * elsewhere, for example "reportclassify" in SoeHrrBDConstants and "formula", "row" and "col" in
 * SpreadConstants. Editing one copy leaves the other unchanged.
 */
package kd.sdk.sihc.soehrr.common.internal.constants;

import kd.sdk.annotation.SdkInternal;

/**
 * SoeHrr 报表配置参数Key
 */
@SdkInternal
public interface RepConfConstants {
    /* 上一步操作 */
    String OP_PREV_STEP = "prevstep";
    /* 下一步操作 */
    String OP_NEXT_STEP = "nextstep";

    /* 报表变量字段名称 */
    String F_REPORT_VAR = "reportvar";
    /* 报表配置ID */
    String F_REPORTCONFID = "reportconfid";
    /* 报表配置 字段名称 */
    String F_REPENTRYID = "repentryid";
    String F_DATASTRATEGY = "datastrategy";

    /* 单元格坐标 */
    String F_POINT = "point";
    /* 区域坐标 */
    String F_AREA_POINT = "areapoint";
    /* 来源区域选择类型 */
    String F_AREA_TYPE = "areatype";
    /* 聚合类型 */
    String F_COLLECT_TYPE = "collecttype";
    /* 聚合类型子类 */
    String F_COLLECT_TYPE_DET = "collecttypedet";
    /* 来源区域坐标 */
    String F_SRCAREA_POINT = "srcareapoint";
    /* 区域公式显示 */
    String RANGE_CONDITION = "rangecondition_tag";
    /**
     * Row and column condition tags share the "_tag" suffix of RANGE_CONDITION, so all three keys
     * differ from the plain condition names.
     */
    String ROW_CONDITION = "rowcondition_tag";
    String COL_CONDITION = "colcondition_tag";
    String F_FORMULA = "formula";

    /* 报表*/
    String F_TARREPORT = "tarreport";

    /* 保存 */
    String OP_DO_SAVE = "do_save";
    /**
     * Entry entity names for rows and columns, distinct from the plain "row" and "col" field names
     * further down.
     */
    String ROW_ENTRYENTITY = "rowentryentity";
    String COL_ENTRYENTITY = "colentryentity";

    /* 变量定义，变量类型 */
    String CAL_TYPE = "caltype";
    /* 字段别名 */
    String F_FIELDALIAS = "fieldalias";
    /* 系统字段ID */
    String F_REPORTFIELD = "reportfield";
    /**
     * Same literals as SpreadConstants.ROW and COL, so renaming one pair does not rename the
     * other.
     */
    String F_ROW = "row";
    String F_COL = "col";

    /**
     * K_COL_VALUE is "colv", not "colvalue", so lookups must use the literal exactly as written.
     */
    String K_COL_NO = "colno";
    String K_COL_VALUE = "colv";
    String K_ANOBJ = "anobj";

    /**
     * Table number field, held under the plain key "tableno".
     */
    String F_TABLE_NO = "tableno";
    /* 1个页签一个记录，缓存表数据 */
    String C_TAB_TABLE = "cacheTabTable";
    String KEY_ISCOPY = "iscopy";
    /* 模板左表格中存储报表分类字段标识 */
    String REPORT_CLASSIFY = "reportclassify";
    String IS_START_CHECK = "isstartcheck";
    /* 模板中存储填报表周期类型字段标识 */
    String PERIOD_TYPE = "periodtype";

    /* 存储是否确定按照聚合规则的配置 */
    String KEY_COLSEBYENSURE = "COLSEBYENSURE";
    /* 名称 */
    String F_NAME = "name";
    /**
     * F_CHECKCONDITION maps to the stored key "comparator", so the constant name and the key it
     * holds differ.
     */
    String F_CHECKCONDITION = "comparator";
    String F_TARVALUE = "tarvalue";
    String F_CHECKLEVEL = "checklevel";
    // 国际化字段Key、及值标识状态
    String F_HINTLANGU = "hintlangu";
    /* 序号 */
    String F_SERIALNO = "serialno";
    /* 表达式 */
    String F_EXPRESSION = "expression";
    /* 创建时间字段 */
    String F_CREATETIME = "createtime";

    /*点击文字用户操作*/
    /* 清空 */
    String OP_DO_CLEAR = "do_clear";
    /* 加+ */
    String OP_DO_ADD = "do_add";
    /* 加- */
    String OP_DO_SUB = "do_sub";
    /* 加* */
    String OP_DO_TIMES = "do_times";
    /* 加/ */
    String OP_DO_DEVIDE = "do_devide";
    /* 左括号 */
    String OP_DO_LEFTBRACKET = "do_leftbracket";
    /* 右括号 */
    String OP_DO_RIGHTBRACKET = "do_rightbracket";
    /* 复制新模板数据标记 */
    String IS_NEW_VERSION = "isnewversion";

    String FIRST_PAGE = "firstpage";
    String SECOND_PAGE = "secondpage";
    String THIRD_PAGE = "thirdpage";

    // 报表SpreadAp元素固定式样缓存Key,样式不用动态变动,放到缓存减少传输量
    String CACHE_SPREADAP_STYLE = "cache_spreadap_style";
    // 报表页签元素缓存
    String CACHE_TAB = "cache_tab_name";

    // 返回区域定义中原样保存的sample数据, 该数据字段的更新只随页面初始化而改变
    String SAMPLE_JSON = "samplejson_tag";

    //countersign报表锁定配置，页面打开时返回前台，用户操作时再做SAVE
    String IS_LOCK_SAMPLE = "islocksample";
    // 操作Key-锁表
    String OP_LOCK_SHEET = "locksheet";
    /**
     * The operation key is "receivesamplejson". It shares its wording with SAMPLE_JSON but lacks
     * the "_tag" suffix, so the two keys never match each other.
     */
    String OP_RECEIVE_SAMPLE_JSON = "receivesamplejson";
    // countersign 修改类型:卡片 还是 xlsx
    String RPT_MODIFY = "rpt_modify";

    /*默认那些没有公式的单元格 都是有公式的*/
    String HAS_NO_FORMULAS ="has_no_formulas";
    /*是否处于 模板 编辑状态*/
    String IS_NOW_EDIT ="isnowedit";

    /* 报表审核日期 */
    String AUDIT_DATETIME = "auditdatetime";

    /* 公用保存 */
    String OPKEY_SAVEBASE = "saveBase";

    /* 模板是普通报表还是多表 */
    String RPT_TYPE = "rpttype";

    /* 采集类型变更 */
    String KEY_CHANGE_COLLECT_TYPE = "key_change_collecttype";
    /* 报表分类变更 */
    String KEY_CHANGE_REPORT_CLASSIFY = "key_change_rptclassify";
    /* 是否周期型变更 */
    String KEY_CHANGE_ISCYCTYPE = "key_change_iscyctype";
    /* 简码 */
    String FIELD_ABBREVIATION = "abbreviation";
    /*操作保存*/
    String OP_SAVEBACK = "saveback";
}
