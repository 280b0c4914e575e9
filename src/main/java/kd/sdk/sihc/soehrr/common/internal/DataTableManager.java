/*
 * Holds one sheet as a grid of Cell objects, a list of rows in which each row is a list of cells
 * and a null entry marks an empty slot. parseJsonData rebuilds the grid from a spread JSON data
 * table. It resolves each cell's style, either inline or by name through nameStyleToStyle, into
 * border styles and colors. getCell with creation grows the grid through ensureCapacity, addRows
 * and addColumns so that it stays rectangular at the width of row 0, and checkSize keeps the total
 * cell count under MAX_SIZE. loadTable must run before any method that touches the grid directly.
 * Insert and delete shift list positions without updating stored coordinates, and getCell or
 * refreshTable rewrite them later.
 */
package kd.sdk.sihc.soehrr.common.internal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.hr.hbp.common.util.HRCollUtil;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.sihc.soehrr.business.internal.SpreadJsonHelper;
import kd.sdk.sihc.soehrr.common.enums.BorderTypeEnum;
import kd.sdk.sihc.soehrr.common.internal.enums.SupportGZip;
import kd.sdk.sihc.soehrr.common.internal.invoker.CacheObjInvoker;
import kd.sdk.sihc.soehrr.common.internal.invoker.ReportCacheInvoker;
import kd.sdk.sihc.soehrr.common.internal.spread.Cell;
import kd.sdk.sihc.soehrr.common.internal.spread.CellStyle;

public class DataTableManager implements Serializable, SupportGZip {

    private static final long serialVersionUID = -1997959415348003562L;
    /**
     * Outer index is the row and inner index is the column. Missing cells are stored as null, not
     * as empty Cell objects.
     */
    private List<List<Cell>> table;
    /**
     * Upper bound on rows times columns, where columns means the width of row 0.
     */
    public static final long MAX_SIZE = 999999L;

    private CacheObjInvoker invoker;

    public CacheObjInvoker getInvoker() {
        return invoker;
    }

    /**
     * sheet名称
     */
    private String sheetName;

    /**
     * The sheet name selects which data table parseJsonTableData pulls out of the spread JSON.
     */
    public DataTableManager(String sheetName) {
        this.sheetName = sheetName;
        invoker = new ReportCacheInvoker(null);
    }

    public void parseJsonTableData(JSONObject spreadJsonObject, JSONArray nameStyles) {
        JSONObject dataTable = SpreadJsonHelper.getDataTable(spreadJsonObject, sheetName);
        parseJsonData(dataTable, nameStyles);
    }

    public void parseJsonData(JSONObject datatable, JSONArray nameStyles) {
        parseJsonData(datatable, nameStyles, false);
    }

    public final void parseJsonData(JSONObject datatable, JSONArray nameStyles, boolean hasAllStyle) {
        // The grid must exist even when there is no data, so a null datatable returns with the
        // previous contents left untouched.
        loadTable();
        if (Objects.isNull(datatable)) {
            return;
        }
        // A non-null datatable replaces the whole grid.
        table.clear();
        int startRow;
        int endRow;
        Set<String> rowSet = datatable.keySet();

        List<String> rows = Lists.newArrayList(rowSet);

        // Row keys must be numeric strings, otherwise parseInt throws. At least one row key is
        // expected, because get(0) below reads the smallest one.
        List<Integer> intRows = rows.stream().map(s -> Integer.parseInt(s)).collect(Collectors.toList());
        intRows.sort(Comparator.naturalOrder());
        // The grid starts at sheet row 0, as the columns do, so list positions are sheet
        // positions. For example, keys "2" and "5" give six row lists, and index 2 holds sheet row 2.
        startRow = Math.min(0, intRows.get(0));
        endRow = intRows.get(intRows.size() - 1);

        // Both bounds start at 0, so the column range always reaches down to 0 unless a key is
        // negative. For example, rows with columns {2} and {4} give width 5 covering columns 0 to
        // 4.
        int minCol = 0, maxCol = 0;

        Collection<Object> colsList = datatable.values();
        for (Object cols : colsList) {
            JSONObject jsonCols = (JSONObject) cols;
            Set<String> colSet = jsonCols.keySet();
            List<Integer> intCols = colSet.stream().map(s -> Integer.parseInt(s)).collect(Collectors.toList());
            intCols.sort(Comparator.naturalOrder());
            int thisMinCol = intCols.get(0);
            int thisMaxCol = intCols.get(intCols.size() - 1);

            // The bounds come from every row, so each row list gets the same width and the grid
            // stays rectangular.
            minCol = Math.min(minCol, thisMinCol);

            maxCol = Math.max(maxCol, thisMaxCol);
        }

        // 处理cellStyle
        Map<String, Object> stylesMap = nameStyleToStyle(nameStyles);
        //获取单元格信息
        for (int i = startRow; i <= endRow; i++) {
            // Row numbers with no key in the JSON still get a row list, filled entirely with
            // nulls.
            JSONObject row = (JSONObject) datatable.get(String.valueOf(i));
            // This is only a capacity hint. The actual length is maxCol - minCol + 1.
            List<Cell> cols = Lists.newArrayListWithExpectedSize(endRow);
            for (int j = minCol; j <= maxCol; j++) {
                if (null == row) {
                    cols.add(null);
                } else {
                    JSONObject colVal = (JSONObject) row.get(String.valueOf(j));
                    if (null == colVal) {
                        cols.add(null);
                    } else {
                        // The style is an inline JSON object or a String naming a shared style.
                        Object styleObject = colVal.get("style");
                        String formula = colVal.getString("formula");
                        Object cellVal = colVal.get("value");
                        Cell cell = new Cell();
                        // Cells built here carry sheet coordinates, which equal list positions.
                        cell.setRowAndCol(i, j);
                        cell.setValue(cellVal);
                        cell.setFormula(formula);
                        cols.add(cell);

                        if (!Objects.isNull(styleObject)) {
                            JSONObject style = null;
                            CellStyle cellStyle = new CellStyle();
                            String parentName = null;
                            if (styleObject instanceof JSONObject) {
                                style = (JSONObject) styleObject;
                                parentName = style.getString("parentName");
                                if (HRStringUtils.isNotEmpty(parentName)) {
                                    // When an inline style names a parent, the named style
                                    // replaces the inline one completely. If the name is not in
                                    // nameStyles, style becomes null and the cell gets no
                                    // CellStyle.
                                    style = (JSONObject) stylesMap.get(parentName);
                                    cellStyle.setParentName(parentName);
                                }
                            } else if (styleObject instanceof String) {
                                parentName = (String) styleObject;
                                if (HRStringUtils.isNotEmpty(parentName)) {
                                    style = (JSONObject) stylesMap.get(parentName);
                                    cellStyle.setParentName(parentName);
                                }
                            }
                            // The border arrays always hold four entries in the order top, right,
                            // bottom, left.
                            if (Objects.nonNull(style)) {
                                // 处理边框属性
                                JSONObject borderLeft = style.getJSONObject("borderLeft");
                                JSONObject borderRight = style.getJSONObject("borderRight");
                                JSONObject borderTop = style.getJSONObject("borderTop");
                                JSONObject borderBottom = style.getJSONObject("borderBottom");
                                String[] borderStyles = getBorderStyle(borderTop, borderRight, borderBottom, borderLeft);
                                cellStyle.setBorderStyles(borderStyles);
                                String[] borderColors = getColorStyle(borderTop, borderRight, borderBottom, borderLeft);
                                //处理边框颜色
                                cellStyle.setBorderColors(borderColors);

                                //拿到边框设置单独处理
                                if (HRStringUtils.isNotEmpty(parentName)) {
                                    // The raw border JSON is kept only for styles that come from a
                                    // named style.
                                    cellStyle.setBorderTop(borderTop);
                                    cellStyle.setBorderRight(borderRight);
                                    cellStyle.setBorderBottom(borderBottom);
                                    cellStyle.setBorderLeft(borderLeft);
                                }

                                // The full style JSON is stored only on request, so callers that
                                // need just the borders keep cells smaller.
                                if (hasAllStyle) {
                                    cellStyle.setStyleJsonObject(style);
                                }

                                cell.setCellStyle(cellStyle);
                            }
                        }
                    }
                }
            }
            // Rows are appended in order from startRow to endRow, so list index equals i -
            // startRow.
            table.add(cols);
        }

    }

    /**
     * Builds a lookup from style name to style JSON. If two entries share a name, the later one
     * wins. A null or empty array gives an empty map.
     */
    public static Map<String, Object> nameStyleToStyle(JSONArray nameStyles) {
        Map<String, Object> stylesMap = Maps.newHashMapWithExpectedSize(
                HRCollUtil.isNotEmpty(nameStyles) ? nameStyles.size() : 16);
        if (HRCollUtil.isNotEmpty(nameStyles)) {
            for (Object nameStyle : nameStyles) {
                JSONObject styleJson = (JSONObject) nameStyle;
                stylesMap.put(styleJson.getString("name"), styleJson);
            }
        }
        return stylesMap;
    }

    /**
     * 方法:(获取边框颜色)
     *
     * @param: [borderTop, borderRight, borderBottom, borderLeft]
     */
    public static String[] getColorStyle(JSONObject borderTop, JSONObject borderRight,
                                         JSONObject borderBottom, JSONObject borderLeft) {

        // Each slot is filled by setSideBorderColor, so no entry is left null.
        String[] borderColors = new String[4];

        //top
        setSideBorderColor(borderColors, borderTop, 0);

        //right
        setSideBorderColor(borderColors, borderRight, 1);

        //bottom
        setSideBorderColor(borderColors, borderBottom, 2);

        //left
        setSideBorderColor(borderColors, borderLeft, 3);

        return borderColors;

    }

    /**
     * 方法:(获取边框线型)
     *
     * @param: [borderTop, borderRight, borderBottom, borderLeft]
     */
    public static String[] getBorderStyle(JSONObject borderTop, JSONObject borderRight,
                                          JSONObject borderBottom, JSONObject borderLeft) {

        // Index 0 is top, 1 is right, 2 is bottom and 3 is left, the same order as getColorStyle.
        String[] borderStyles = new String[4];

        //top
        setSideBorderStyle(borderStyles, borderTop, 0);

        //right
        setSideBorderStyle(borderStyles, borderRight, 1);

        //bottom
        setSideBorderStyle(borderStyles, borderBottom, 2);

        //left
        setSideBorderStyle(borderStyles, borderLeft, 3);

        return borderStyles;

    }

    /**
     * 方法:(设置单边边框线型)
     *
     * @param: [borderStyles, oneBorder, index]
     */
    private static void setSideBorderStyle(String[] borderStyles, JSONObject oneBorder, int index) {

        // A missing side or a side without a style code becomes "empty".
        if (Objects.isNull(oneBorder) || oneBorder.getInteger("style") == null) {
            borderStyles[index] = BorderTypeEnum.EMPTY.getType();
        } else {
            // The numeric code goes through BorderTypeEnum. For example, 2 gives "medium", and an
            // unknown 3 gives "thin".
            borderStyles[index] = BorderTypeEnum.getBorderTypeByStyle(oneBorder.getInteger("style")).getType();
        }

    }

    /**
     * 方法:(设置单边边框颜色)
     *
     * @param: [borderColors, oneBorder, index]
     */
    private static void setSideBorderColor(String[] borderColors, JSONObject oneBorder, int index) {

        // A missing side or a side with a blank color gets the fixed default "#00000000".
        if (Objects.isNull(oneBorder) || HRStringUtils.isEmpty(oneBorder.getString("color"))) {
            borderColors[index] = "#00000000";
        } else {
            borderColors[index] = oneBorder.getString("color");
        }

    }

    /**
     * Grows the grid and stores a new cell when the slot is empty. A detached Cell is returned
     * only when the grid has not been loaded.
     */
    public Cell getCell(int row, int col) {
        Cell cell = this.getCell(row, col, true);
        if (cell == null) {
            // This cell is not put into the grid, so later changes to it are not kept.
            cell = new Cell(row, col);
        }

        return cell;
    }

    /**
     * With isCreated the grid is grown to cover the position and an empty slot gets a stored new
     * Cell. Without it, a position outside the grid returns null and nothing changes. Negative
     * indices are not checked.
     */
    public Cell getCell(int row, int col, boolean isCreated) {
        Cell cell = null;

        // An unloaded grid returns null even when creation is requested.
        if (Objects.isNull(table)) {
            return null;
        }
        if (isCreated) {
            // For example, a 3x4 grid asked for (5,6) gains 3 rows and then 3 columns on every
            // row, ending at 6x7.
            this.ensureCapacity(row, col);
            cell = table.get(row).get(col);
            if (cell == null) {
                if (isCreated) {
                    cell = this.createCell(true);
                    table.get(row).set(col, cell);
                    cell.setRowAndCol(row, col);
                }
            } else {
                // Coordinates are reset to the list position each time, because inserts and
                // deletes shift cells without updating them.
                cell.setRowAndCol(row, col);
            }
        } else if (row > table.size() - 1) {
            cell = null;
        } else {
            // The caller may have replaced a row with null through setTable, so a null or empty
            // row returns null.
            List<Cell> cells = table.get(row);
            if (cells == null || cells.isEmpty()) {
                return cell;
            }
            if (col > cells.size() - 1) {
                cell = null;
            } else {
                cell = cells.get(col);
                if (cell != null) {
                    cell.setRowAndCol(row, col);
                }
            }
        }

        return cell;
    }

    /**
     * With false it returns null, which is how the grid fills new slots with placeholders.
     */
    private Cell createCell(boolean isCreated) {
        return isCreated ? new Cell() : null;
    }

    /**
     * Rows are grown first, so new rows take the old width and are then widened together with the
     * existing rows.
     */
    private void ensureCapacity(int row, int col) {
        int maxrow = this.getMaxRowCount();
        int maxcol = this.getMaxColumnCount();
        // Growing by row - maxrow + 1 makes the last index exactly row.
        if (row > maxrow - 1) {
            this.autoGrowRows(row - maxrow + 1);
        }

        if (col > maxcol - 1) {
            this.autoGrowCols(col - maxcol + 1);
        }

    }

    private void autoGrowRows(int rowCount) {
        addRows(rowCount);
    }


    private void autoGrowCols(int colCount) {
        addColumns(colCount);
    }

    /**
     * Appends colCount null slots to every row, whatever each row's current length.
     */
    public void addColumns(int colCount) {
        Cell newCell;
        List<Cell> row;
        Iterator<List<Cell>> iter = table.iterator();

        while (iter.hasNext()) {
            row = iter.next();
            for (int i = 0; i < colCount; i++) {
                newCell = createCell(false);
                row.add(newCell);
            }

        }
        // The size check runs after growing, so the grid is already enlarged when it throws.
        checkSize();
    }

    /**
     * Each new row copies the width of row 0. On an empty grid the new rows have width 0.
     */
    public void addRows(int rowCount) {
        for (int i = 0; i < rowCount; i++) {
            addRow();
        }
        checkSize();
    }

    public void addRow() {
        table.add(extendSameColCountAtOneRow());
    }

    /**
     * Uses the width of row 0 as the column count for the whole grid.
     */
    public void checkSize() {
        if (!table.isEmpty()) {
            int row = table.size();
            int col = table.get(0).size();
            // The multiplication is done in long so that large grids cannot overflow int. For
            // example, 1000 x 1000 = 1,000,000 exceeds 999,999 and throws.
            if (row * (long) col > MAX_SIZE) {
                throw new KDBizException(String.format(ResManager.loadKDString("单元格量超过设置上限%s单元格,无法加载请确认场景是否合理。",
                        "SheetManager_1", "sihc-soehrr-common", new Object[0]), MAX_SIZE));
            }
        }
    }

    private List<Cell> extendSameColCountAtOneRow() {
        List<Cell> cols = new ArrayList<>(getMaxColumnCount());
        // On an empty grid this returns a row of length 0.
        if (getMaxColumnCount() > 0) {
            for (int i = 0; i < getMaxColumnCount(); i++) {
                cols.add(createCell(false));
            }
        }
        return cols;
    }

    /**
     * table.size() is never negative, so this is just the row count. It throws if loadTable has
     * not run.
     */
    public int getMaxRowCount() {
        return Math.max(this.table.size(), 0);
    }

    /**
     * Assumes a rectangular grid and reports the width of row 0.
     */
    public int getMaxColumnCount() {
        return this.table.size() > 0 ? this.table.get(0).size() : 0;
    }

    public List<Cell> getRow(int rowIndex) {
        return this.getRow(rowIndex, false);
    }

    /**
     * Returns a new list that holds the grid's own Cell objects. Without isCreateNew, empty slots
     * are skipped, so list positions do not match column indices.
     */
    public List<Cell> getRow(int rowIndex, boolean isCreateNew) {
        List<Cell> cells = new ArrayList<>();
        iteratorRowRangeCells(rowIndex, rowIndex, isCreateNew, cell -> cells.add(cell));
        return cells;
    }

    /**
     * Both bounds are inclusive. A row outside the grid throws IndexOutOfBoundsException from
     * table.get.
     */
    public void iteratorRowRangeCells(int fromRow, int endRow, boolean isCreateNew, Consumer<Cell> consumer) {
        Cell cell;
        for (int r = fromRow; r <= endRow; r++) {
            int colIdx = 0;
            // colIdx moves forward for null slots too, so it always matches the column position.
            for (Iterator<Cell> cellIterator = table.get(r).iterator(); cellIterator.hasNext(); ++colIdx) {
                cell = cellIterator.next();
                if (cell != null) {
                    cell.setRowAndCol(r, colIdx);
                    consumer.accept(cell);
                } else if (isCreateNew) {
                    // This stores a new Cell in the slot through List.set. That is not a
                    // structural change, so the running iterator keeps working.
                    cell = getCell(r, colIdx);
                    consumer.accept(cell);
                }
            }
        }
    }

    /**
     * Returns the live grid, so changes made by the caller affect this manager directly.
     */
    public List<List<Cell>> getTable() {
        return table;
    }

    public void setTable(List<List<Cell>> table) {
        this.table = table;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    /**
     * Creates the grid only when it is absent, so calling this repeatedly keeps the existing data.
     */
    public void loadTable() {
        if (table == null) {
            table = Lists.newArrayListWithExpectedSize(10);
        }
    }

    /**
     * 方法:(删除列)
     *
     * @param: [index]
     */
    public void deleteCol(int index){
        // Removes the slot at index from every row that is long enough. Shorter rows are left as
        // they are, and later cells keep their old coordinates until they are read through getCell
        // or refreshTable runs.
        if (table == null){
            return;
        }
        int count;
        Iterator<List<Cell>> rowIterator = table.iterator();
        Iterator<Cell> cellIterator;

        while(rowIterator.hasNext()){
            count = 0;
            List<Cell> cells = rowIterator.next();
            cellIterator = cells.iterator();
            while(cellIterator.hasNext()){
                cellIterator.next();
                if (count == index){
                    cellIterator.remove();
                }
                count ++;
            }
        }
    }

    /**
     * 方法:(删除行)
     *
     * @param: [index]
     */
    public void deleteRow(int index){
        if (table == null){
            return;
        }
        // Removes at most one row. An index outside the grid changes nothing.
        Iterator<List<Cell>> iterator = table.iterator();
        int count = 0;
        while(iterator.hasNext()){
            iterator.next();
            if (count == index){
                iterator.remove();
            }
            count ++;
        }
    }

    /**
     * 方法:(插入行)
     *
     * @param: [index]
     */
    public void insertRow(int index){
        if (table == null){
            return;
        }

        // When index is at or beyond the end, index - size + 1 rows are appended, so the grid ends
        // with a row at index. For example, size 3 and index 5 gives 6 rows, and index equal to
        // size adds one.
        if (index >= table.size()){
            addRows(index - table.size() + 1);
        } else {
            // The new row copies the width of the row it pushes down and is filled with real Cell
            // objects, not nulls. This branch does not call checkSize.
            List<Cell> tableRow = table.get(index);
            List<Cell> newRow = Lists.newArrayListWithExpectedSize(tableRow.size());
            for (int i=0; i < tableRow.size(); i++){
                Cell newCell = new Cell();
                newRow.add(newCell);
            }
            table.add(index,newRow);
        }
    }

    /**
     * 方法:(插入列)
     *
     * @param: [index]
     */
    public void insertCol(int index){
        if (table == null){
            return;
        }

        for (List<Cell> row : table) {
            // A row gets the new cell only when it already has a slot at index. Inserting at the
            // current width, which would append, leaves that row unchanged.
            if (row.size() >= index + 1) {
                row.add(index,new Cell());
            }
        }
    }

    /**
     * 方法:(当坐标信息紊乱时通过此方法对坐标进行修复)
     */
    public void refreshTable() {
        // Renumbers every stored cell to its list position. It needs a loaded grid.
        for (int row = 0; row < table.size(); row ++) {
            List<Cell> cells = table.get(row);
            // 重置单元格信息
            for (int col = 0; col < cells.size(); col ++) {
                Cell cell = cells.get(col);
                // The new Cell is not stored back, so null slots stay null in the grid.
                if (null == cell) {
                    cell = new Cell();
                }
                cell.setRowAndCol(row,col);
            }
        }

    }

}
