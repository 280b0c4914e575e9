/*
 * Lists the kinds of report area a sheet can be split into, each with a color, a multi-language
 * label and a lock flag. The built-in constants get these values from their constructor arguments.
 * The EXT_AREA_ constants read theirs from the soehrr_rptareaconf entity once, when the enum class
 * is first initialized. Callers turn a constant into an int with getValue and back with forValue,
 * so both depend on the order the constants are declared in.
 */
package kd.sdk.sihc.soehrr.common.enums;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public enum AreaSettingEnum {

    /**
     * The arguments are the color, the display label and whether cells in this area are locked.
     */
    CLEAR("", new MultiLangEnumBridge("清除格式区域",
            "AreaSetting_0", "sihc-soehrr-common"), false),

    FILL("#C0C0C0", new MultiLangEnumBridge("填报区", "AreaSetting_1",
            "sihc-soehrr-common"), false),

    DYNAMIC_SUMMARY("#ff0000", new MultiLangEnumBridge("动态汇总区", "AreaSetting_4",
            "sihc-soehrr-common"), false),

    SYS_AUTO_NUM("#32CD32", new MultiLangEnumBridge("系统取数区",
            "AreaSetting_3", "sihc-soehrr-common"), false),

    TOTAL_SUMMARY("#ff6600", new MultiLangEnumBridge("罗列汇总区", "AreaSetting_2",
            "sihc-soehrr-common"), true),

    CAL("#EB8E55", new MultiLangEnumBridge("计算区", "AreaSetting_5",
            "sihc-soehrr-common"), true),

    LAST_GET_NUM("#87CEEB", new MultiLangEnumBridge("上期取数区",
            "AreaSetting_6", "sihc-soehrr-common"), false),

    LYEAR_GET_NUM("#4169E1", new MultiLangEnumBridge("上年同期取数区",
            "AreaSetting_7", "sihc-soehrr-common"), false),

    LOCK("#D9D9D9", new MultiLangEnumBridge("锁定区", "AreaSetting_8",
            "sihc-soehrr-common"), true),

    /**
     * The value passed in is looked up as the number of an enabled soehrr_rptareaconf record. If
     * no record matches, color and name stay null and isLock stays false.
     */
    EXT_AREA_01("EXT_AREA_01"),

    EXT_AREA_02("EXT_AREA_02"),

    EXT_AREA_03("EXT_AREA_03"),

    EXT_AREA_04("EXT_AREA_04"),

    EXT_AREA_05("EXT_AREA_05"),

    EXT_AREA_06("EXT_AREA_06"),

    EXT_AREA_07("EXT_AREA_07"),

    EXT_AREA_08("EXT_AREA_08"),

    EXT_AREA_09("EXT_AREA_09"),

    EXT_AREA_10("EXT_AREA_10"),

    EXT_AREA_11("EXT_AREA_11"),

    EXT_AREA_12("EXT_AREA_12"),

    EXT_AREA_13("EXT_AREA_13"),

    EXT_AREA_14("EXT_AREA_14"),

    EXT_AREA_15("EXT_AREA_15"),

    EXT_AREA_16("EXT_AREA_16"),

    ;
    /**
     * These fields are instance state of singleton constants, so a setter call changes the value
     * every caller in the JVM sees.
     */
    private boolean isLock;

    /**
     * Neither constructor assigns this field, so it stays null until setNumber is called.
     */
    private String number;

    private String color;

    private MultiLangEnumBridge name;

    AreaSettingEnum(String color, MultiLangEnumBridge name, boolean isLock) {
        this.color = color;
        this.name = name;
        this.isLock = isLock;
    }

    AreaSettingEnum(String number) {
        // Only records whose enable field equals "1" are matched, and queryOne returns a single
        // record for the number.
        DynamicObject one = new HRBaseServiceHelper("soehrr_rptareaconf")
                .queryOne("number,name,bakcolor,islock", new QFilter("number", "=", number).and("enable", "=", "1").toArray());
        // An empty result leaves the fields at their Java defaults instead of failing the enum's
        // initialization.
        if (!HRObjectUtils.isEmpty(one)) {
            this.color = one.getString("bakcolor");
            // The label text comes from the record's name column.
            this.name = new MultiLangEnumBridge(one.getString("name"), "AreaSetting_100", "sihc-soehrr-common");
            this.isLock = one.getBoolean("islock");
        }
    }

    public boolean getIsLock() {
        return this.isLock;
    }

    public void setIsLock(boolean isLock) {
        this.isLock = isLock;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public MultiLangEnumBridge getName() {
        return this.name;
    }

    public void setName(MultiLangEnumBridge name) {
        this.name = name;
    }

    /**
     * The ordinal is the position in declaration order, for example CLEAR is 0 and LOCK is 8.
     * Inserting or reordering constants changes the stored values.
     */
    public int getValue() {
        return this.ordinal();
    }

    public String getColor() {
        return this.color;
    }

    /**
     * There is no range check, so a value below 0 or above 24 throws
     * ArrayIndexOutOfBoundsException from the array access.
     */
    public static AreaSettingEnum forValue(int value) {
        return values()[value];
    }
}
