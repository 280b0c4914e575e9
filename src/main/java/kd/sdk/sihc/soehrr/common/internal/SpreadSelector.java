/*
 * Describes a rectangular range of spreadsheet cells by its start and end row and column plus its
 * row and column spans, with an optional list of individual row/column selections. Ranges are
 * built from explicit corners, from corners with spans, or from a
 * "startRow:startCol:spanRow:spanCol" string, and can be turned back into that string, into
 * A1-style positions, or into cell and coordinate lists. Comparison methods test containment,
 * overlap, adjacency, equal size and the bounding rectangle of two ranges, all with inclusive end
 * indexes. Spans and ends are stored separately, and only some setters keep them in step.
 */
package kd.sdk.sihc.soehrr.common.internal;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.exception.BosErrorCode;
import kd.bos.exception.KDException;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.common.util.HRCollUtil;
import kd.sdk.sihc.soehrr.common.internal.enums.CusExceptionEnum;
import kd.sdk.sihc.soehrr.common.internal.spread.Cell;
import kd.sdk.sihc.soehrr.common.internal.tools.ExcelUtils;
import kd.sdk.sihc.soehrr.common.internal.tools.HrrStrUtil;
import kd.sdk.sihc.soehrr.common.model.AreaSettingDto;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 这是一个选中点对值,也可能是一个单元
 */
public class SpreadSelector implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 选择开始的所在行号
     */
    private int startRow = -1;
    /**
     * 选择开始的所在列号
     */
    private int startCol = -1;
    /**
     * 选择结束的所在行号
     */
    private int endRow = -1;
    /**
     * 选择结束的所在列号
     */
    private int endCol = -1;
    /**
     * 所跨的行数
     */
    private int spanRow = -1;
    /**
     * 所跨的列数
     */
    private int spanCol = -1;

    /**
     * Each map is read with the keys "row" and "col"; when the list is null, the start cell stands
     * in for the selection.
     */
    private List<Map<String,Integer>> selections;
    /**
     * 构造方法
     * @param startRow 开始行号
     * @param startCol 开始列号
     * @param endRow 结束行号
     * @param endCol 结束列号
     * @param spanRow 跨行数
     * @param spanCol 跨列数
     */
    public SpreadSelector( int startRow, int startCol, int endRow, int endCol, int spanRow, int spanCol ) {
        // Negative inputs are clamped to 0 one by one, with no check that the spans agree with the
        // corners.
        this.startRow = Math.max( startRow, 0 );
        this.startCol = Math.max( startCol, 0 );
        this.endRow = Math.max( endRow, 0 );
        this.endCol = Math.max( endCol, 0 );
        this.spanRow = Math.max( spanRow, 0 );
        this.spanCol = Math.max( spanCol, 0 );
    }

    /**
     * 根据关联区域字段来构造
     * @param areaPointStr 区域字符串 例如： "2:3:4:5"
     */
    public SpreadSelector( String areaPointStr ) {
        // The string must have exactly four colon-separated integers, or a KDException is thrown;
        // a non-numeric part makes parseInt throw NumberFormatException.
        String[] areaArr = areaPointStr.split( ":" );
        if ( HRArrayUtils.isEmpty( areaArr ) || areaArr.length != 4 ) {
            throw new KDException(BosErrorCode.paramError, String.format( CusExceptionEnum.PARAM_ERROR.getName(),"areaPointStr" ) );
        }
        int r = Integer.parseInt(areaArr[0]);
        int c = Integer.parseInt(areaArr[1]);
        int rc = Integer.parseInt(areaArr[2]);
        int cc = Integer.parseInt(areaArr[3]);
        // Ends are inclusive: "2:3:4:5" gives startRow 2, startCol 3, spanRow 4, spanCol 5, endRow
        // 4+2-1 = 5, endCol 5+3-1 = 7.
        int endR = rc + r - 1;
        int endC = cc + c - 1;
        this.startRow = r;
        this.startCol = c;
        this.spanRow = rc;
        this.spanCol = cc;
        this.endRow = endR;
        this.endCol = endC;
    }
    /**
     * 构造方法
     * @param startRow 开始行号
     * @param startCol 开始列号
     * @param endRow 结束行号
     * @param endCol 结束列号
     */
    public SpreadSelector( int startRow, int startCol, int endRow, int endCol ) {
        this.startRow = startRow;
        this.startCol = startCol;
        this.endRow = endRow;
        this.endCol = endCol;
        // Spans come from the inclusive corners: rows 2 to 5 give spanRow 4. No clamping is done
        // here, so negative values stay as given.
        this.spanRow = endRow - startRow + 1;
        this.spanCol = endCol - startCol + 1;
    }

    public int getStartRow() {
        return this.startRow;
    }

    public int getStartCol() {
        return this.startCol;
    }

    public int getEndRow() {
        return this.endRow;
    }

    public int getEndCol() {
        return this.endCol;
    }

    public int getSpanRow() {
        return this.spanRow;
    }

    /**
     * 设置所跨的行数
     * @param spanRow 跨行数
     */
    public void setSpanRow( int spanRow ) {
        this.spanRow = spanRow;
        // The end row follows the new span from the fixed start: startRow 2 with spanRow 3 gives
        // endRow 4.
        this.endRow = spanRow + this.startRow - 1;
    }

    public int getSpanCol() {
        return this.spanCol;
    }
    /**
     * 设置所跨的列数
     * @param spanCol 跨列数
     */
    public void setSpanCol( int spanCol ) {
        this.spanCol = spanCol;
        this.endCol = spanCol + this.startCol - 1;
    }

    public boolean isMultiSelectCells() {
        // True for any range larger than one cell, judged from the corners only.
        return this.startRow != this.endRow || this.startCol != this.endCol;
    }

    /**
     * 获取范围字符串
     * @return 返回 开始位置:结束位置
     */
    public String getRangePosition() {
        return this.getStartPosition() + ":" + this.getEndPosition();
    }
    /**
     * 获取终点位置 例如： C3
     * @return String 终点位置
     */
    public String getEndPosition() {
        return ExcelUtils.xy2Pos( this.endCol, this.endRow );
    }

    /**
     * 获取起点位置 例如： C3
     * @return String 起点位置
     */
    public String getStartPosition() {
        return ExcelUtils.xy2Pos( this.startCol, this.startRow );
    }

    /**
     * 检查该点是否在该区域里面
     * @param spreadSelector 点对值
     * @return boolean 是否在里面
     */
    public boolean checkIsInArea( SpreadSelector spreadSelector ) {
        // True when this range lies wholly inside the argument, edges included; the argument may
        // be larger.
        if ( this.startRow < spreadSelector.startRow ||
                this.startCol < spreadSelector.startCol ||
                this.endRow > spreadSelector.endRow ||
                this.endCol > spreadSelector.endCol  ) {
            return false;
        }
        return true;
    }

    /**
     * Keeps the areas that enclose this selector, since checkIsInArea is called on this with each
     * area as the outer range. Null or empty input gives an empty list.
     */
    public List<AreaSettingDto> getListInArea( List<AreaSettingDto> dataAreas ) {
        List<AreaSettingDto> inAreaList = Lists.newArrayListWithExpectedSize( 10 );
        if ( HRCollUtil.isEmpty( dataAreas ) ) {
            return inAreaList;
        }
        for ( AreaSettingDto dataArea : dataAreas ) {
            boolean isInArea = this.checkIsInArea( dataArea.convert2Selector() );
            if ( isInArea ) {
                inAreaList.add( dataArea );
            }
        }
        return inAreaList;
    }

    /**
     * 判断该范围是否与另一个范围相交
     * @param spreadSelector 另一个点对值
     * @return 返回是否相交
     */
    public boolean checkIsIntersectArea( SpreadSelector spreadSelector ) {
        // Touching counts as overlap because ends are inclusive: columns 1 to 3 and 3 to 5 share
        // column 3.
        if ( this.endCol < spreadSelector.startCol || this.startCol > spreadSelector.endCol ) {
            return false;
        }
        if ( this.endRow < spreadSelector.startRow || this.startRow > spreadSelector.endRow ) {
            return false;
        }
        // 在其他的情况下，都视为相交
        return true;
    }

    /**
     * 检查这两个点对四边是否相等且相邻
     * @param spreadSelector 另一个点对范围
     * @return 返回该矩形范围是否相等且相邻
     */
    public boolean isAdjacentEqualSides( SpreadSelector spreadSelector ) {
        // Rows 1 to 2 with columns 0 to 1, and rows 1 to 2 with columns 2 to 4, share their row
        // edges and meet because 1 == 2-1, so this returns true.
        if ( this.startRow == spreadSelector.startRow && this.endRow == spreadSelector.endRow ) {
            if ( this.endCol == spreadSelector.startCol - 1 ) {
                return true;
            }
            if ( this.startCol == spreadSelector.endCol + 1 ) {
                return true;
            }
        } else if ( this.startCol == spreadSelector.startCol && this.endCol == spreadSelector.endCol ) {
            if ( this.endRow == spreadSelector.startRow - 1 ) {
                return true;
            }
            if ( this.startRow == spreadSelector.endRow + 1 ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否处于同一行且相邻
     * @param spreadSelector 另一个点对范围
     * @return 返回该行是否相邻
     */
    public boolean isRowAdjacent( SpreadSelector spreadSelector ) {
        // Only the argument's start row is compared, with this range's start row and then its end
        // row.
        if ( this.startRow == spreadSelector.getStartRow() ) {
            return true;
        }
        if ( this.endRow == spreadSelector.getStartRow() ) {
            return true;
        }
        return false;
    }

    /**
     * 判断两个区域的起止列是否相同
     * @param spreadSelector 另一个点对范围
     * @return 返回起止列是否相同
     */
    public boolean checkIfSameLength( SpreadSelector spreadSelector ) {
        if ( this.startCol == spreadSelector.getStartCol() && this.endCol == spreadSelector.getEndCol() ) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前两个区域是否平行
     *
     * @param spreadSelector 另一个点对范围
     * @return 返回这个两个矩形是否平行
     */
    public boolean checkIsParallelArea( SpreadSelector spreadSelector ) {
        // Only the sizes are compared, so ranges of the same shape anywhere on the sheet count as
        // parallel.
        if ( this.spanRow != spreadSelector.spanRow || this.spanCol != spreadSelector.spanCol ) {
            return false;
        }
        return true;
    }

    public SpreadSelector calculateMergedRectangle( SpreadSelector spreadSelector ) {
        // Builds the smallest rectangle covering both ranges: rows 1 to 2 and rows 4 to 6 merge
        // into rows 1 to 6 with spanRow 6, including any rows between them.
        int mergedStartRow = Math.min( this.startRow, spreadSelector.startRow );
        int mergedStartCol = Math.min( this.startCol, spreadSelector.startCol );
        int mergedEndRow = Math.max( this.endRow, spreadSelector.endRow );
        int mergedEndCol = Math.max( this.endCol, spreadSelector.endCol );
        return new SpreadSelector(mergedStartRow,mergedStartCol,mergedEndRow,mergedEndCol,
                mergedEndRow - mergedStartRow + 1,mergedEndCol - mergedStartCol + 1 );
    }

    /**
     * 获得点对的序列化缓存字符串
     * @return 获得点对序列化字符串
     */
    public String getAreaPointStr(){
        // This is the inverse of the String constructor, so its output can be parsed back into an
        // equal selector.
        return this.startRow+":"+this.startCol+":"+this.spanRow+":"+this.spanCol;
    }
    /**
     * 获得选择器的长方形区域例如：A1:A9
     * @return 返回长方形区域
     */
    public String  getRect(){
        return getStartPosition()+":"+getEndPosition();
    }
    @Override
    public int hashCode(){
        // Uses the same four corner fields as equals, so spans and selections do not affect
        // hashing or equality.
        return Objects.hash( this.startRow, this.startCol, this.endRow, this.endCol );
    }
    @Override
    public String toString(){
       return HrrStrUtil.deepToString( this );
    }
    public List<Map<String, Integer>> getSelections() {
        return selections;
    }

    public void setSelections( List<Map<String, Integer>> selections ) {
        this.selections = selections;
    }

    /**
     * Without a selection list, the start row alone is returned; a map with no "row" key leaves a
     * null element.
     */
    public Integer[] getSelectionsRows() {
        if ( Objects.isNull( selections ) ) {
            return new Integer[] {this.getStartRow()};
        }
        Integer[] rows = new Integer[this.selections.size()];
        int i = 0;
        for (Map<String, Integer> select : this.selections) {
            rows[i++] = select.get("row");
        }
        return rows;
    }

    public Integer[] getSelectionsCols() {

        // Mirrors getSelectionsRows with the "col" key and the start column.
        if ( Objects.isNull( selections ) ) {
            return new Integer[] {this.getStartCol()};
        }
        Integer[] cols = new Integer[this.selections.size()];
        int i = 0;
        for ( Map<String, Integer> select : this.selections) {
            cols[i++] = select.get("col");
        }
        return cols;
    }

    @Override
    public boolean equals( Object obj ) {
        return obj instanceof SpreadSelector
                && ((SpreadSelector) obj).startRow == this.startRow
                && ((SpreadSelector) obj).startCol == this.startCol
                && ((SpreadSelector) obj).endRow == this.endRow
                && ((SpreadSelector) obj).endCol == this.endCol;
    }

    public SpreadSelector getLeftTopPoint() {
        // A one-cell selector at the top-left corner, with both spans set to 1.
        return new SpreadSelector( this.startRow, this.startCol, this.startRow, this.startCol,1,1 );
    }

    public boolean isIntersectRowAndCol( Integer[] rowOrCols ) {
        // Each element is compared with the row range only and unboxed, so the array must contain
        // no null.
        for ( int rowOrCol : rowOrCols ) {
            if ( this.startRow <= rowOrCol && this.endRow >= rowOrCol ) {
                return true;
            }
        }
        return false;
    }

    public List<Cell> toCellList() {
        List<Cell> cells = Lists.newArrayListWithExpectedSize( 10);
        // Cells are listed row by row from the inclusive corners, left to right within each row.
        for ( int row = this.startRow ; row <= this.endRow ; row++ ) {
            for ( int col = this.startCol ; col <= this.endCol ; col++ ) {
                Cell cell = new Cell( row, col );
                cells.add( cell );
            }
        }
        return cells;
    }

    public void setStartRow( int startRow ) {
        // These corner setters do not recompute spans, so after them the span fields and
        // convertRegionToPairs may no longer match the corners.
        this.startRow = startRow;
    }

    public void setStartCol( int startCol ) {
        this.startCol = startCol;
    }

    public void setEndRow( int endRow ) {
        this.endRow = endRow;
    }

    public void setEndCol( int endCol ) {
        this.endCol = endCol;
    }

    public String getAreaPoint() {
        // Builds the same "startRow:startCol:spanRow:spanCol" text as getAreaPointStr.
        return this.getStartRow() + ":" + this.getStartCol() + ":" + this.getSpanRow() + ":" + this.getSpanCol();
    }

    /**
     * 将区域转换为一列坐标
     *
     * @return 返回一列坐标
     */
    public List<Pair<Integer, Integer>> convertRegionToPairs() {
        List<Pair<Integer, Integer>> pairsList = Lists.newArrayListWithCapacity( 10 );
        // Bounded by start plus span rather than the end fields, so it agrees with toCellList only
        // while spans and ends are consistent.
        for ( int row = this.getStartRow(); row < this.getStartRow() + this.getSpanRow(); row++ ) {
            for ( int col = this.getStartCol(); col < this.getStartCol() + this.getSpanCol(); col++ ) {
                Pair<Integer, Integer> pair = Pair.of( row, col );
                pairsList.add( pair );
            }
        }
        return pairsList;
    }
}
