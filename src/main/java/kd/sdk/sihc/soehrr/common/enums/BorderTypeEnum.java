/*
 * Maps spreadsheet border line styles between a numeric style code and a type name. Both lookups
 * scan the constants in declaration order and return THIN when nothing matches.
 */
package kd.sdk.sihc.soehrr.common.enums;

import kd.sdk.annotation.SdkPublic;

@SdkPublic
public enum BorderTypeEnum {

    /**
     * DEFAULT shares (1, "thin") with THIN and HIGHLIGHT shares (5, "thick") with THICK. Because
     * the lookups return the first match, code 1 or "thin" resolves to DEFAULT, and code 5 or
     * "thick" resolves to HIGHLIGHT.
     */
    DEFAULT(1, "thin"),

    HIGHLIGHT(5, "thick"),

    DOTTED(7, "dotted"),

    DASHED(4, "dashed"),

    THIN(1, "thin"),

    THICK(5, "thick"),

    MEDIUM(2, "medium"),

    DOUBLE(6, "double"),

    EMPTY(0, "empty");

    private int styleNo;
    private String type;

    BorderTypeEnum(int styleNo, String type) {
        this.styleNo = styleNo;
        this.type = type;
    }

    public int getStyleNo() {
        return this.styleNo;
    }

    public String getType() {
        return this.type;
    }

    public static BorderTypeEnum getBorderTypeByStyle(int styleNo) {
        BorderTypeEnum[] enums = BorderTypeEnum.values();
        for (BorderTypeEnum borderTypeEnum : enums) {
            if (styleNo == borderTypeEnum.getStyleNo()) {
                return borderTypeEnum;
            }
        }
        // An unknown code such as 3 falls through to THIN.
        return BorderTypeEnum.THIN;
    }

    public static BorderTypeEnum getBorderTypeByType(String type) {
        BorderTypeEnum[] enums = BorderTypeEnum.values();
        for (BorderTypeEnum borderTypeEnum : enums) {
            // A null type never equals a constant's type, so it also ends in the THIN fallback.
            if (borderTypeEnum.getType().equals(type)) {
                return borderTypeEnum;
            }
        }
        return BorderTypeEnum.THIN;
    }
}
