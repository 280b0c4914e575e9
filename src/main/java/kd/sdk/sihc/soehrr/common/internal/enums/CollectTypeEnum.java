/*
 * Maps the stored collect-type codes "0" and "1" to SUM and LIST. getByType needs an exact string
 * match and returns null for an unknown or null code.
 */
package kd.sdk.sihc.soehrr.common.internal.enums;

/**
 * 汇总方式
 */

public enum CollectTypeEnum {

    SUM("0"),
    LIST("1");

    private String collectType;

    CollectTypeEnum(String collectType){
        this.collectType = collectType;
    }

    /**
     * Returns the declaration position, which here happens to equal the code digit.
     */
    public int getValue(){
        return this.ordinal();
    }

    public String getType(){
        return this.collectType;
    }

    public static CollectTypeEnum getByType(String collectType){
        for(CollectTypeEnum collectTypeEnum : values()){
            if(collectTypeEnum.getType().equals(collectType)){
                return collectTypeEnum;
            }
        }
        return null;
    }
}
