/*
 * Describes one column in an automatic data-fetch rule: its column number text, a numeric value,
 * its column position, a condition and a calculation type. Implementing Rank by returning the
 * column position lets these be ordered alongside row dimensions, which rank by row.
 */
package kd.sdk.sihc.soehrr.common.model.autogetnum;

import java.io.Serializable;

import kd.sdk.annotation.SdkPublic;

/**
 * description: 自动取数规则维护，列索引
 *
 */
@SdkPublic
public class ColIndex implements Serializable, Rank {

    private static final long serialVersionUID = 5638640817581845939L;

    private String colNo;

    private long colValue;

    private int col;
    private String colCondition;

    private String calType;

    public String getColNo() {
        return colNo;
    }

    public void setColNo(String colNo) {
        this.colNo = colNo;
    }

    public long getColValue() {
        return colValue;
    }

    public void setColValue(long colValue) {
        this.colValue = colValue;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public String getColCondition() {
        return colCondition;
    }

    public void setColCondition(String colCondition) {
        this.colCondition = colCondition;
    }

    public String getCalType() {
        return calType;
    }

    public void setCalType(String calType) {
        this.calType = calType;
    }

    @Override
    public int getRank() {
        return this.col;
    }
}
