/*
 * Collects the updates for one report sheet: cell values grouped by each row's unique-sign value,
 * the last filled row seen for each sign, per-row error messages, and whether the template is
 * valid. Rows are added through addRowContent, after which getRowUpdateMap and getSheetUpdateColls
 * read back the grouped cells and the set of columns touched.
 */
package kd.sdk.sihc.soehrr.common.model.rpt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.hr.hbp.common.util.HRObjectUtils;
import kd.sdk.annotation.SdkPublic;

/**
 * description: sheet更新内容
 *
 */
@SdkPublic
public class SheetContent implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final String TPL_BS = "SRIUBS";

    /**
     * 模板是否有效
     */
    private boolean isValidTpl = true;

    /**
     * sheet编号
     */
    private String sheetNumber;

    /**
     * 唯一标识列
     */
    private List<Integer> uniCols;

    /**
     * 行更新 key为UnisignValue
     */
    private Map<String, Map<Integer, CellContent>> rowUpdateMap = new HashMap<>();
    /**
     * 无唯一标识的填报行
     */
    private Map<String, Integer> nomatchUnisignRowMap = new HashMap<>();

    /**
     * 错误信息，行号：错误信息
     */
    private Map<Integer, String> errors = new HashMap<>();

    /**
     * @param sheetNumber sheet编号
     * @param uniCols     唯一标识列
     */
    public SheetContent(String sheetNumber, List<Integer> uniCols) {
        this.sheetNumber = sheetNumber;
        // A column list that HRObjectUtils reports as empty is swapped for a new ArrayList, so
        // callers of getUniCols get a list they can iterate.
        this.uniCols = HRObjectUtils.isEmpty(uniCols) ? new ArrayList<>() : uniCols;

    }

    /**
     * 添加填报行内容
     *
     * @param row        填报行
     * @param rowUnisign 行唯一性标识值
     * @param content    单元格内容
     */
    public void addRowContent(int row, String rowUnisign, CellContent content) {
        // Cells under the same sign merge into one column map, and a second cell in the same
        // column replaces the first; adding col 2 twice under sign "A" leaves one entry.
        if (rowUpdateMap.containsKey(rowUnisign)) {
            rowUpdateMap.get(rowUnisign).put(content.getCol(), content);
        } else {
            Map<Integer, CellContent> map = new HashMap<>();
            map.put(content.getCol(), content);
            rowUpdateMap.put(rowUnisign, map);
        }

        // The sign always maps to the row of its latest addition: adding sign "A" at row 5 and
        // then at row 7 leaves 7.
        nomatchUnisignRowMap.put(rowUnisign, row);
    }

    public void addError(Integer row, String errorMsg) {
        // A second error for the same row replaces the earlier message.
        errors.put(row, errorMsg);
    }

    public String getSheetNumber() {
        return sheetNumber;
    }

    public List<Integer> getUniCols() {
        return uniCols;
    }

    public Map<String, Map<Integer, CellContent>> getRowUpdateMap() {
        return rowUpdateMap;
    }

    public Set<Integer> getSheetUpdateColls() {
        // Returns the union of column keys across all rows: rows with columns {1,3} and {3,5} give
        // {1,3,5}, and with no rows added the set is empty.
        Set<Integer> cols = new HashSet<>();
        rowUpdateMap.values().forEach(map -> {
            cols.addAll(map.keySet());
        });
        return cols;
    }

    public boolean isValidTpl() {
        return isValidTpl;
    }

    public void setValidTpl(boolean validTpl) {
        isValidTpl = validTpl;
    }

    public Map<String, Integer> getNomatchUnisignRowMap() {
        return nomatchUnisignRowMap;
    }

    public Map<Integer, String> getErrors() {
        return errors;
    }

    public void setErrors(Map<Integer, String> errors) {
        this.errors = errors;
    }
}
