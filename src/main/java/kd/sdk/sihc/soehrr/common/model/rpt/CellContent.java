/*
 * One cell value to write into a report sheet, keyed by sheet number and column; the row is not
 * stored here but comes from the row key it is filed under in a sheet update. All fields are fixed
 * at construction.
 */
package kd.sdk.sihc.soehrr.common.model.rpt;

import java.io.Serializable;

import kd.sdk.annotation.SdkPublic;

/**
 * description: 单元格内容
 *
 */
@SdkPublic
public class CellContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sheetNumber;

    /**
     * 列索引
     */
    private int col;
    /**
     * 内容
     */
    private Object value;


    public CellContent(String sheetNumber, int col, Object value) {
        this.col = col;
        this.value = value;
        this.sheetNumber = sheetNumber;
    }

    public int getCol() {
        return col;
    }

    public Object getValue() {
        return value;
    }

    public String getSheetNumber() {
        return sheetNumber;
    }
}
