/*
 * Constants shared by the appointment and removal activity bill code: page identifiers, entity
 * field keys, entry entity names, code values stored in status and type fields, list separators
 * and a call timeout. As interface members they are all implicitly public, static and final, so
 * the String ones are compile-time constants copied into the code that uses them, and changing a
 * value here means recompiling that code. Code values come in pairs that must stay distinct, such
 * as "1" for appoint and "0" for remove, or "0" and "1" for not-run and run operate status.
 */
package kd.sdk.sihc.soecadm.common;

public interface ActivityBillCommConstants {
    String PAGE_APPREM = "soecadm_apprem";
    String PAGE_APPREMREG = "soecadm_appremreg";
    String FIELD_OUTSIDERS = "outsiders";
    String FIELD_APPREMREG_ID = "appremregid";
    String FIELD_APPREMPER = "appremper";
    /**
     * Built by concatenation as the constant expression "appremper.id", a dotted query path to the
     * id of the referenced appremper object rather than a plain field name.
     */
    String FIELD_APPREMPER_ID = FIELD_APPREMPER + ".id";
    String FIELD_TYPE = "type";
    String FIELD_ENDTIME = "endtime";
    /**
     * Holds "appremid", which is a different key from "appremregid" above and "entryappremregid"
     * below; the three are not interchangeable.
     */
    String FIELD_APPERM_ID = "appremid";

    String FIELD_ENTRY_APPREMREG_ID = "entryappremregid";
    String FIELD_BILLNO = "billno";
    String FIELD_ACTIVITY_STATUS = "activitystatus";
    String FIELD_ACTIVITY_ID = "activityid";
    String FIELD_BIZBILL_ID = "bizbillid";
    String FIELD_AUDIT_DATE = "auditdate";
    // 人员岗位分录
    String FIELD_PERSON_POSITION_ENTITY = "perpositionentity";
    // 操作状态字段
    String FIELD_OPERATESTATUS = "operatestatus";
    // 任职类型
    String FIELD_APPOINTTYPE = "appointtype";

    /**
     * Like FIELD_APPREMPER_ID, this is a dotted path that reaches the id of the referenced group.
     */
    String FIELD_GROUP_ID = "group.id";
    String FIELD_APPOINT_POSITIONNAME = "apositionname";
    String FIELD_REMOVE_POSITIONNAME = "rpositionname";
    String FIELD_APPREMTYPE = "appremtype";
    //岗位方式
    String FIELD_POSTPATTERN = "postpattern";
    // 流程类型为任职
    String APPREMTYPE_APPOINT = "1";
    // 流程类型为免职
    String APPREMTYPE_REMOVE = "0";
    // 流程类别: 任职
    Long TYPE_ID_APPOINT = 1472620239895265280L;
    // 流程类别: 免职
    Long TYPE_ID_REMOVE = 1472620455524432896L;
    // 未执行
    String OPERATESTATUS_NO = "0";
    // 已执行
    String OPERATESTATUS_OK = "1";
    //实例id字段
    String FIELD_INSTANCE_ID = "instanceid";
    //活动实例字段
    String FIELD_ACTIVITYINS = "activityins";
    //活动状态--保存
    String ACTIVITY_STATUS_SAVE = "0";
    //活动状态--完成
    String ACTIVITY_STATUS_COMPLETE = "1";
    //活动状态--终止
    String ACTIVITY_STATUS_END = "2";
    //单据编号前缀
    String PREFIX_BILLNO = "act";
    //任职对象分录
    String APP_ENTRYENTITY = "aentryentity";
    //免职对象分录
    String REM_ENTRYENTITY = "rentryentity";

    //公司
    String FIELD_COMPANY = "company";
    //行政组织
    String FIELD_ADMINORG = "adminorg";

    //岗位
    String FIELD_POSITION = "position";
    //标准岗位
    String FIELD_STPOSITION = "stposition";
    //职位
    String FIELD_JOB = "job";
    //职级
    String FIELD_JOBLEVEL = "joblevel";
    //职等
    String FIELD_JOBGRADE = "jobgrade";
    //岗位类别
    String FIELD_POSTYPE = "postype";
    //是否主岗
    String FIELD_ISMAINPOST = "ismainpost";
    //任职原因组
    String FIELD_APPTREASONGROUP = "apptreasongroup";
    // 拟免职弹性域
    String FLEX_PRODISMISSALFLEX = "prodismissalflex";
    // 拟任职弹性域
    String FLEX_PROPOSITIONFLEX = "propositionflex";
    //间隔符
    String SPLIT_COMPANY = "、";
    //间隔符
    String SPLIT_POSITION = "，";

    /**
     * 干部类别
     */
    String FIELD_CADRECATEGORY = "cadrecategory";

    /**
     * 流程申请方式
     */
    String FIELD_APPREMMETHOD = "appremmethod";
    /**
     * 申请方式: 按干部类别
     */
    String APPREMMETHOD_CARDCATEGORY = "0";

    /**
     * 申请方式: 按职位
     */
    String APPREMMETHOD_JOB = "1";

    /**
     * 流程批次号
     */
    String FIELD_APPREMBATCH = "apprembatch";

    /**
     * 审核意见分录字段
     */
    String FIELD_AUTHENTRY = "authentry";
    /**
     *  调用接口超时
     */
    Long MS_TIMEOUT = 60000L;

    /**
     * 逻辑岗位类别 id
     */
    String FIELD_POSTCATEGORY_ID = "postcategory.id";
    /**
     * 岗位 > 岗位类别 > 逻辑岗位类别
     */
    String FIELD_POSTYPE_POSTCATEGORY_ID = "postype.postcategory.id";
    /**
     * 是否流程
     */
    String FIELD_ISPROCESS = "isprocess";
}
