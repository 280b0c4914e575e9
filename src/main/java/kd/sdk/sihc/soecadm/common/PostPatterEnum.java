/*
 * Post pattern choices, each carrying the string code stored for it: "1" for position and "2" for
 * job.
 */
package kd.sdk.sihc.soecadm.common;

public enum PostPatterEnum {
    //岗位方式
    POSITION("1"),
    //职位方式
    JOB("2");
    private String number;

    public String getNumber() {
        return number;
    }

    private PostPatterEnum(String number) {
        this.number = number;
    }
}
