/*
 * Tags what should happen to a cached report row: delete it, add it, or only query it. forValue
 * reverses getValue by ordinal and throws ArrayIndexOutOfBoundsException outside 0 to 2.
 */
package kd.sdk.sihc.soehrr.common.internal.enums;

/**
 * <p>报表中心-缓存基础对象操作类型</p>
 */
public enum OperateEnum {
    DELETE, ADD, QUERY;

    /**
     * 获取对应的枚举整型值
     * @return
     */
    public int getValue() {
        return this.ordinal();
    }

    public static OperateEnum forValue(int value) {
        return values()[value];
    }
}
