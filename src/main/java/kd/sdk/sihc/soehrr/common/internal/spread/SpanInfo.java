/*
 * Describes a merged area: how many rows and columns it covers, one by one by default, and the row
 * and column where it starts, with -1 meaning not yet known.
 */
package kd.sdk.sihc.soehrr.common.internal.spread;

import java.io.Serializable;

/**
 * @ClassName :  SpanInfo
 * @Description : 单元格合并设置
 */
public class SpanInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int rowcount = 1;

    private int colcount = 1;

    private int row = -1;

    private int col = -1;


    public SpanInfo() {
    }

    public SpanInfo(int rowcount, int colcount) {
        this.rowcount = rowcount;
        this.colcount = colcount;
    }


    public int getRowcount() {
        return rowcount;
    }

    public void setRowcount(int rowcount) {
        this.rowcount = rowcount;
    }

    public int getColcount() {
        return colcount;
    }

    public void setColcount(int colcount) {
        this.colcount = colcount;
    }

    public int getRow() {
        return row;
    }

    /**
     * The first call sets the row; later calls keep the smaller value, so feeding in every merged
     * cell's row gives the top row, e.g. 5, then 3, then 4 leaves 3.
     */
    public void setRow(int row) {
        if (this.row == -1) {
            this.row = row;
        } else {
            this.row = Math.min(this.row, row);
        }
    }

    public int getCol() {
        return col;
    }

    /**
     * Applies the same rule to the column, keeping the leftmost column seen.
     */
    public void setCol(int col) {
        if (this.col == -1) {
            this.col = col;
        } else {
            this.col = Math.min(this.col, col);
        }
    }

    @Override
    public int hashCode() {
        // Hashes on the counts only, e.g. 2 rows by 3 columns gives 22 + 51 = 73, while equals
        // uses identity, so two separate instances with the same spans are never equal.
        return rowcount * 11 + colcount * 17;
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }
}
