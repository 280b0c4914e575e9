/*
 * Holds one spreadsheet cell: its value as a Variant inside a CellData, plus an optional formula,
 * style, merge span and sheet number, and its row and column position. Values enter through
 * setValue, which turns numbers into BigDecimal and compares the result with the stored Variant.
 * It sets a sticky change flag only when the content really differs. overrideCellDataWithNewData
 * sends a pending newValue through the same path. equals and hashCode rest only on row and column,
 * so two cells at the same position compare equal whatever their contents.
 */
package kd.sdk.sihc.soehrr.common.internal.spread;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.base.MoreObjects;
import com.kingdee.util.TypeConversionUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.util.StringUtils;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.sihc.soehrr.common.internal.SpreadSelector;
import kd.sdk.sihc.soehrr.common.internal.enums.DataTypeEnum;
import kd.sdk.sihc.soehrr.common.internal.tools.ExcelUtils;
import kd.sdk.sihc.soehrr.common.internal.tools.HrrStrUtil;
import kd.sdk.sihc.soehrr.common.internal.variant.Variant;

/**
 * @ClassName :  Cell
 * @Description : 单元格对象
 */
public class Cell implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 核心的内容数据
     */
    private CellData cellData;
    /**
     * 单元格的样式数据
     */
    private CellStyle cellStyle;
    /**
     * 公式字符串
     */
    private String formula;

    /**
     * 合并数据
     */
    private SpanInfo spanInfo;

    /**
     * setValue 改变了单元格数据时置为true
     */
    private boolean isChangeVal = false;
    /**
     * 主数据filter特殊标志
     */
    protected boolean isMdDataDomain = false;

    /**
     * 行索引，用于快速定位单元格
     */
    private int row = -1;

    /**
     * 列索引，用于快速定位单元格
     */
    private int col = -1;


    /**
     * 单元格数据类型，不参与序列化
     */
    @JsonIgnore
    private transient DataTypeEnum cellDataType;

    /**
     * 单元格新数据，由overrideCellDataWithNewData写入单元格，不参与序列化
     */
    @JsonIgnore
    private transient Object newValue;

    /**
     * 单元格所在的表单编号
     */
    private String sheetNumber;

    public String getSheetNumber() {
        return sheetNumber;
    }

    public void setSheetNumber(String sheetNumber) {
        this.sheetNumber = sheetNumber;
    }

    /**
     * Starts with an empty CellData, so getVariant returns a Variant until setCellData replaces
     * it; row and col stay at -1 until they are set.
     */
    public Cell() {
        this.cellData = new CellData();
    }

    public CellData getCellData() {
        return cellData;
    }

    /**
     * Moves the cell without touching its data; because equals and hashCode use only row and col,
     * a cell should not be moved while it is a key in a hash-based collection.
     */
    public Cell setRowAndCol(int row, int col) {
        this.row = row;
        this.col = col;
        return this;
    }

    public Cell(int row, int col) {
        this.row = row;
        this.col = col;
        this.cellData = new CellData();
    }

    /**
     * Parses the "row:col" form that getRowAndCol produces, e.g. "3:5" sets row 3 and col 5; a
     * null or empty string, or one without a colon, leaves the position unchanged, and a
     * non-numeric part makes Integer.parseInt throw NumberFormatException.
     */
    public Cell setRowAndCol(String rAndC) {
        if (HRStringUtils.isEmpty(rAndC)) {
            return this;
        }
        String[] rcArr = rAndC.split(":");
        if (HRArrayUtils.isEmpty(rcArr) || rcArr.length < 2) {
            return this;
        }
        row = Integer.parseInt(rcArr[0]);
        col = Integer.parseInt(rcArr[1]);
        return this;
    }

    public String getRowAndCol() {
        return row + ":" + col;
    }

    @Deprecated
    public void setRow(int row) {
        this.row = row;
    }

    @Deprecated
    public void setCol(int col) {
        this.col = col;
    }

    @Override
    public int hashCode() {
        if (row > Integer.MAX_VALUE && col > Short.MAX_VALUE) {
            throw new KDBizException(String.format(ResManager.loadKDString("单元格的行，列组合数量超过了：%s", "Cell_0", "fi-bcm-common", new Object[0]), Integer.MAX_VALUE));
        }
        // Shifts row into the upper bits and XORs in col, e.g. row 2, col 3 gives 131072 ^ 3 =
        // 131075; the result depends only on position, which matches equals.
        return (row << 16) ^ col;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Cell
                && ((Cell) obj).row == row
                && ((Cell) obj).col == col;
    }

    /**
     * 设置单元格的值，值有变化时替换单元格数据并标记为已改变
     *
     * @param val 新值
     * @return 单元格是否被改变过
     */
    public boolean setValue(Object val) {
        // Old and new values are compared as Variants built by convert2Variant, so numbers of
        // different Java types are all BigDecimal before the comparison.
        Variant newData = convert2Variant(val);
        Variant oldCellData = cellData.getData();
        // An absent Variant, a null one and an empty one all count as no old value.
        boolean oldValIsNull = oldCellData == null || oldCellData.isNull() || oldCellData.isEmpty();
        // Replaces the data in three cases: there is no old value and val is non-null with a
        // non-empty string form; there is an old value and val is null; or there is an old value
        // whose type (getVt) or content differs from the converted val. Writing "" or null into an
        // empty cell therefore changes nothing.
        if ((oldValIsNull && val != null && StringUtils.isNotEmpty(val.toString()))
                || (!oldValIsNull && val == null)
                || (!oldValIsNull && (cellData.getData().getVt() != newData.getVt()
                || !newData.equals(oldCellData)))) {
            isChangeVal = true;
            cellData.setData(newData);
        }
        // Returns the flag, not whether this call changed anything: once set it stays true until
        // setChangeVal(false), so a later call with an equal value still returns true.
        return isChangeVal;
    }
    
    private Variant convert2Variant( Object val) {
    	
    	// BigDecimal is kept as is, Long goes through the exact BigDecimal(long) constructor, and
    	// other Numbers go through their string form, so a Double 1.5 becomes BigDecimal 1.5
    	// rather than a binary expansion. A Variant equal to Variant.encryptVariant is reused
    	// directly, and anything else, null included, is passed to the Variant(Object)
    	// constructor.
    	if(val instanceof BigDecimal) {
			return new Variant((BigDecimal) val);
		}else if(val instanceof Long){
			return new Variant(new BigDecimal((Long) val));
		}else if(val instanceof Number) {
			return new Variant(new BigDecimal(val.toString()));
		}else if(val instanceof Variant && Variant.encryptVariant.equals(val)) {
			return (Variant) val;
		}else {
			return new Variant(val);
		}

    }

    /**
     * 返回单元格的java原生对象
     *
     * @return 单元格的值
     */
    public Object getValue() {
        return cellData.getData().getValue();
    }

    public Variant getVariant() {
        return cellData.getData();
    }

    public boolean isChangeVal() {
        return isChangeVal;
    }

    public void setChangeVal(boolean isChange) {
        this.isChangeVal = isChange;
    }

    public void setCellData(CellData cellData) {
        this.cellData = cellData;
    }

    public SpanInfo getSpanInfo() {
        return spanInfo;
    }

    public void setSpanInfo(SpanInfo spanInfo) {
        this.spanInfo = spanInfo;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public boolean hasFormula() {
        return StringUtils.isNotEmpty(formula);
    }

    public boolean isMdDataDomain() {
        return isMdDataDomain;
    }

    public void setMdDataDomain(boolean isMdDataDomain) {
        this.isMdDataDomain = isMdDataDomain;
    }

    public int getRow() {
        return row;
    }


    public int getCol() {
        return col;
    }

    /**
     * 返回单元格对应的excel坐标
     *
     * @return excel坐标
     */
    public String getExcelAxis() {
        // Passes col as the x argument and row as the y argument to ExcelUtils.xy2Pos.
        return ExcelUtils.xy2Pos(col, row);
    }

    /**
     * 返回值的字符串表示形式
     *
     * @return 值的字符串
     */
    public String valueToString() {
        Variant val = cellData.getData();
        // Returns an empty string when the CellData holds no Variant at all.
        if (val == null) {
            return "";
        }

        if (val.isNumber()) {
            return val.toString();
        }

        if (val.isDate()) {
            // Date values are converted with TypeConversionUtils.objToDate and printed with that
            // object's toString; numbers and all other values use the Variant's own toString.
            return TypeConversionUtils.objToDate(val).toString();
        }
        return val.toString();
    }

    /**
     * 用newValue覆盖单元格数据
     */
    @JsonIgnore
    public void overrideCellDataWithNewData() {
        // Goes through setValue, so the pending newValue is applied and the change flag set only
        // if it differs from the current data; newValue itself is not cleared.
        this.setValue(this.newValue);
    }

    @JsonIgnore
    public Object getNewValue() {
        return newValue;
    }

    @JsonIgnore
    public void setNewValue(Object newValue) {
        this.newValue = newValue;
    }

    @JsonIgnore
    public DataTypeEnum getCellDataType() {
        return cellDataType;
    }

    @JsonIgnore
    public void setCellDataType(DataTypeEnum cellDataType) {
        this.cellDataType = cellDataType;
    }

    /**
     * 判断单元格在行列绑定设置中，是否参与运算，和回写
     *
     * @return 始终为true
     */
    @JsonIgnore
    public boolean isOnRowOrColSetting() {
        // Always true: every cell takes part in calculation and write-back for row and column
        // settings.
        return true;
    }


    @Override
    public String toString() {
        return MoreObjects.toStringHelper("")
                .add("value", cellData.getData())
                .add("formula", formula)
                .add("isChangeVal", isChangeVal)
                .add("isMDData", isMdDataDomain)
                .add("row", row)
                .add("col", col)
                .toString();
    }

    /**
     * 是否是null值
     *
     * @return 值为null或去空白后为空时返回true
     */
    public boolean isNullValue() {
        // A value whose string form is empty after trimming counts as null, so "  " is treated the
        // same as no value.
        return getValue() == null
                || HrrStrUtil.trim(getValue().toString()).isEmpty();
    }


    public CellStyle getCellStyle() {
        return cellStyle;
    }

    public void setCellStyle(CellStyle cellStyle) {
        this.cellStyle = cellStyle;
    }

    /**
     * 返回仅包含该单元格的选区
     *
     * @return 选区
     */
    public SpreadSelector toSelector() {
        // Builds a selector whose start and end both point at this cell, with the two trailing
        // arguments set to 1.
        return new SpreadSelector(this.getRow(), this.getCol(), this.getRow(), this.getCol(), 1, 1);

    }

}
