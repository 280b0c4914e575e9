/*
 * Maps report type codes to constants, "0" to statistics and "1" to detail. getByType needs an
 * exact string match and returns null otherwise, while getValue gives the ordinal.
 */
package kd.sdk.sihc.soehrr.common.internal.enums;

/**
 * 统计报表:0；明细报表:1；
 */

public enum RptTypeEnum {

    STATISTICS("0"),
    DETAIL("1");

    private String rptType;

    RptTypeEnum(String rptType){
        this.rptType = rptType;
    }

    public int getValue(){
        return this.ordinal();
    }

    public String getType(){
        return this.rptType;
    }

    public static RptTypeEnum getByType(String rptTplType){
        for(RptTypeEnum rptTypeEnum : values()){
            if(rptTypeEnum.getType().equals(rptTplType)){
                return rptTypeEnum;
            }
        }
        return null;
    }
}
