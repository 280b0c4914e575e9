/*
 * Lists the report column data types, each with a localized name and a numeric string index that
 * is parsed into code once, at construction. The two lookups differ in how strict they are:
 * getDataTypeEnumByIndex falls back to TXT, while valueOfBy throws.
 */
package kd.sdk.sihc.soehrr.common.internal.enums;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;
import kd.bos.exception.KDBizException;

public enum DataTypeEnum {

    DEFAULT(new MultiLangEnumBridge("默认", "DataTypeEnum_0", "sihc-soehrr-common"), "0"),

    CURRENCY(new MultiLangEnumBridge("货币", "DataTypeEnum_1", "sihc-soehrr-common"), "1"),

    UNCURRENCY(new MultiLangEnumBridge("数值", "DataTypeEnum_2", "sihc-soehrr-common"), "2"),

    TXT(new MultiLangEnumBridge("文本", "DataTypeEnum_3", "sihc-soehrr-common"), "3"),

    DATETP(new MultiLangEnumBridge("日期", "DataTypeEnum_4", "sihc-soehrr-common"), "4"),

    PROPORTION(new MultiLangEnumBridge("比例", "DataTypeEnum_5", "sihc-soehrr-common"), "5"),

    ENUMTP(new MultiLangEnumBridge("枚举", "DataTypeEnum_6", "sihc-soehrr-common"), "6");

    private MultiLangEnumBridge bridge;

    private int code;

    public final String index;

    DataTypeEnum(MultiLangEnumBridge bridge, String index) {
        this.bridge = bridge;
        this.index = index;
        // Every index literal must be an integer string, or initializing the enum fails.
        code = Integer.parseInt(index);
    }

    public String getName() {
        return this.bridge.loadKDString();
    }

    public final String getOIndex() {
        return this.index;
    }

    public int getCode() {
        return code;
    }

    /**
     * Lenient lookup. A null or non-numeric index, " 3" (parseInt rejects the space), or a number
     * with no constant such as "9" all yield TXT, while "04" parses to 4 and yields DATETP.
     */
    public static DataTypeEnum getDataTypeEnumByIndex(String index) {
        int query;
        try {
            query = Integer.parseInt(index);
        } catch (Exception ex) {
            return DataTypeEnum.TXT;
        }

        for (DataTypeEnum dt : DataTypeEnum.values()) {
            if (dt.getCode() == query) {
                return dt;
            }
        }
        return DataTypeEnum.TXT;
    }

    /**
     * Strict lookup. A non-numeric index throws NumberFormatException from parseInt, and a number
     * with no matching constant throws KDBizException.
     */
    public static DataTypeEnum valueOfBy(String index) {
        int query = Integer.parseInt(index);
        for (DataTypeEnum dt : DataTypeEnum.values()) {
            if (dt.getCode() == query) {
                return dt;
            }
        }
        throw new KDBizException(String.format("not fount dataType %s", index));
    }
}
