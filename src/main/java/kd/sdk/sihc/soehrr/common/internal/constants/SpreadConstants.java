/*
 * Lists JSON property names, cache keys and fixed values used when building and reading
 * spreadsheet data, such as data, rows, style, borders and spans. Most values are short literal
 * keys. JSON keys are case-sensitive, so each must match the JSON text exactly, as rowCount does
 * against row.
 */
package kd.sdk.sihc.soehrr.common.internal.constants;

import kd.sdk.annotation.SdkInternal;

/**
 * 报表相关JSON
 */
@SdkInternal
public interface SpreadConstants {
    /**
     * K_ALLDATA_SPREAD_SELECTOR reuses this same text with an "alldata_" prefix added in front.
     */
    String K_SPREAD_SELECTOR = "spread_selector";

    String R = "r";
    String RC = "rc";
    String C = "c";
    String CC = "cc";

    String P_LOOKUPINFO = "lookupInfo";
    String SPREAD_F7LOOKUPDATA = "spreadF7LookUpData";
    String K_F7SELECT = "f7select";

    // 加入隐藏域的标记
    String F_JSON = "json";
    String K_INVOKEACTION = "invokeAction";

    // 定义时录入JSON保持隐藏域字段
    String F_JSON_TAG = "json_tag";

    // 请同步下列的内容,需要一起修改
    String K_SPREADAP = "spreadap";
    String K_DATA = "data";
    String K_VALUE = "value";
    String K_VALIDATIONS = "validations";
    String K_ROWS = "rows";
    String K_ROWCOUNT = "rowCount";
    String K_COLCOUNT = "colCount";
    String K_SELECTIONS = "selections";
    /**
     * Both "alldata" keys sit inside the block that the note above asks to keep in sync.
     */
    String K_ALLDATA_SPREAD_SELECTOR= "alldata_spread_selector";
    String K_ALLDATA_AUTOAREA_SETTING_DTO= "alldata_autoarea_setting_dto";

    // 表格数据缓存Key
    String C_TABLE_DATA = "spread_table_data_cache";
    // 请将上面的内容进行修改

    String K_V = "v";
    String STYLE = "style";
    String COLOR = "color";
    String F_FORMULA = "formula";
    String K_CELL = "cell";
    String K_CELLTYPE = "cellType";
    String K_FORMULAS = "formulas";
    String K_F = "f";
    String BORDER_LEFT = "borderLeft";
    String BORDER_RIGHT = "borderRight";
    String BORDER_TOP = "borderTop";
    String BORDER_BOTTOM = "borderBottom";
    // 背景色
    String BACK_COLOR = "backColor";

    /**
     * Holds the hash sign followed by eight hex digits, so compare it as a whole string.
     */
    String EMPTY_COLOR = "#00000000";
    String VERSION = "version";

    //默认sheet名称
    String DEFAULT_SHEET = "Sheet1";
    String SPANS = "spans";
    //报表右侧legend
    String LEGEND_AP = "legend";
    String SHEET_NAME = "sheetname";
    /**
     * ROW and COL hold the same literals as RepConfConstants.F_ROW and F_COL.
     */
    String ROW = "row";
    String COL = "col";

    //默认空白模板
    String DEFAULT_SPREAD_JSON = "base64H4sIAAAAAAAAA6VUXY7TMBC+ysrPZZWWBUHe2LYrKrEUteUJocqNJ62pY0f2pD9b7Ql45B7cgNvAPRjbSbtRu7xQKY09P9/8fDM5sA1YJ41mKeveXPeuX7MO40qZ7WcHdmD5cmBNydKcKwcdtpLLlaIHR3rDlRQDjpylaCuovQZ7zQuZvbOW7xuFRLAc5Qb6XGWVoqPR93wni6oYRZXRjqXdJKlB+qbcf+IOYbjLQE1xr+CYQTAY7hC0CCYTrpfQRMoax/fABdhxWUMTcFY5NMUH6ZClX77SXcny1nArjkYvO8ytAJCOBzaZzR8UgsN5ZpSCDOdJcvPWa6g+ivecAVXrpuDvIJqsrK+o0hT4la8w862YmG285tY8gJ5ZLpXUSxJPUWbrmRmKU1ltm75RVaEvmOEKQmrjPJcZUCoisHMI7xlf+C4eWHL8c7GxB5YbnxzTxhZcXbVf3V65uyLi5MJK9kg/goWcVwo99x+NgEtQwevPz++/f/1gdWJ3UXNrxJ5EymRr36HAakClLkXWBk3W/whzhhggiIn/hVCQYx+UGmkBuzA4aMq2wAV648zUnbQNmyequyEdlr6Ih1raS0IMvcQVmcSqxxUSrRDQaFUK5wc0VkM8P6ulnKbIMWjo7p6cTfSJg3Kcb6/hFZp7sMu4NiOdGxfXobRSo7/7OCUvwU7lQ+jTVgqf7Btf3gr87lPmYVfXUgtfxaN3NxibcgoXV3UCjoBorl3rOxHFMcO2ZqTpw4NnDlF8yWFAfOB5hCi+5HAnaXFtSzQUEseLb1RC27Tu/hn4+GmHaxW1QdZDQqP0F9LgFm1ZBQAA";
    String K_CALLBACK = "callback";
    String K_INVOKEMETHOD = "invokemethod";
    String K_ISOPEN = "isOpen";
    String K_UNREPEATREQUEST = "unRepeatRequest";
    String BOTTOM_ROW = "bottomRow";
    /**
     * The separator includes a trailing space. Splitting "a, b" on it gives "a" and "b", whereas
     * splitting on a bare comma would leave " b" with a leading space.
     */
    String VALIDATIONS_COMMA = ", ";
    /**
     * "#REF!" is the error text that spreadsheets show for a broken cell reference, and it is kept
     * here as an exact literal.
     */
    String ERROR_FORMULA = "#REF!";
    String NAMES = "names";
}
