/*
 * Describes one row in an automatic data-fetch rule, with its row number text, a condition and the
 * filled row position, and ranks by that position through Rank.
 */
package kd.sdk.sihc.soehrr.common.model.autogetnum;

import java.io.Serializable;

import kd.sdk.annotation.SdkPublic;

/**
 * description:  自动取数规则，行索引
 *
 */
@SdkPublic
public class RowDim implements Serializable, Rank {

    private static final long serialVersionUID = 3771392127532785757L;
    private String rowNo;
    private String rowCondition;
    /**
     * 填报的行
     */
    private int row;

    public String getRowNo() {
        return rowNo;
    }

    public void setRowNo(String rowNo) {
        this.rowNo = rowNo;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public String getRowCondition() {
        return rowCondition;
    }

    public void setRowCondition(String rowCondition) {
        this.rowCondition = rowCondition;
    }

    @Override
    public int getRank() {
        return this.row;
    }
}
