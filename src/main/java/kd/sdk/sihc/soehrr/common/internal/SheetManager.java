/*
 * Holds a workbook of spreadsheet sheets, each wrapped in a DataTableManager, plus the selection,
 * relation range, highlight area and named styles that go with it. Sheets are built from sheet
 * names or from spread JSON (optionally gzip-compressed), whose "namedStyles" array is kept here
 * and whose table data is parsed into the matching sheet. Most per-sheet calls go through
 * getSelectDataTable, which looks up the sheet named by selectNowSheetName. The whole object is
 * serialized and compressed into the form's page cache under the key "spread_table_data_cache" and
 * restored from there, so changes made after loading last only once setSheetCache is called again.
 */
package kd.sdk.sihc.soehrr.common.internal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.sihc.soehrr.business.helper.SOEHRRServiceHelper;
import kd.sdk.sihc.soehrr.business.internal.SpreadJsonHelper;
import kd.sdk.sihc.soehrr.common.enums.AreaSettingEnum;
import kd.sdk.sihc.soehrr.common.internal.enums.SupportGZip;
import kd.sdk.sihc.soehrr.common.internal.invoker.CacheObjInvoker;
import kd.sdk.sihc.soehrr.common.internal.spread.Cell;
import kd.sdk.sihc.soehrr.common.internal.tools.GzipTools;
import kd.sdk.sihc.soehrr.common.model.AreaSettingDto;
import kd.sdk.sihc.soehrr.common.model.ReportCacheDto;
import kd.sdk.sihc.soehrr.common.model.RptAreaConf;

import org.jetbrains.annotations.NotNull;

/**
 * sheet管理器
 */
public class SheetManager implements Serializable, SupportGZip, Iterable<DataTableManager> {
    private static final long serialVersionUID = -5492464289021543561L;

    /**
     * 工作簿
     */
    private List<DataTableManager> sheets = Lists.newArrayListWithExpectedSize(10);

    /**
     * 选中某个点对的范围信息
     */
    private AreaSettingDto relationDto;

    /**
     * 高亮区域
     */
    private List<List<Cell>> highlightArea;

    /**
     * 区域设置类型与区域配置的映射
     */
    private Map<AreaSettingEnum, RptAreaConf> rptAreaConfMapping = SOEHRRServiceHelper.initRptAreaConf();

    /**
     * 当前选中sheetName
     */
    private String selectNowSheetName;

    /**
     * Set from the "namedStyles" key of whichever spread JSON was parsed last; each parse
     * overwrites it rather than merging.
     */
    private JSONArray nameStyles;

    /**
     * 构造方法
     *
     * @param sheetName sheet名
     */
    public SheetManager( String sheetName ) {
        // The name is also set by addSheet, since the list is empty here, and loadTable runs on
        // the instance just stored in sheets.
        this.selectNowSheetName = sheetName;
        this.addSheet( sheetName );
        DataTableManager dataTableManager = this.getSheet( sheetName );
        dataTableManager.loadTable();
    }

    /**
     * Same as the single-argument constructor, except the table is loaded only when loadTable is
     * true.
     */
    public SheetManager( String sheetName, boolean loadTable ) {
        this.selectNowSheetName = sheetName;
        this.addSheet( sheetName );
        if ( loadTable ) {
            DataTableManager dataTableManager = this.getSheet( sheetName );
            dataTableManager.loadTable();
        }
    }

    public SheetManager( String sheetName, String compressSpreadJson ) {
        this.addSheet( sheetName );
        DataTableManager dataTableManager = this.getSheet( sheetName );
        // The input must be the compressed form accepted by GzipTools.uncompressJson; OrderedField
        // keeps the JSON keys in their parsed order.
        String uncompressJson = GzipTools.uncompressJson( compressSpreadJson );
        JSONObject spreadJsonObject = JSONObject.parseObject( uncompressJson, Feature.OrderedField );
        JSONArray nameStyles = spreadJsonObject.getJSONArray( "namedStyles" );
        dataTableManager.parseJsonTableData( spreadJsonObject, nameStyles );
        this.selectNowSheetName = sheetName;
        this.nameStyles = nameStyles;
    }
    /**
     * Takes spread JSON that is already parsed, so no decompression happens here.
     */
    public SheetManager( String sheetName, JSONObject spreadJsonObject ) {
        this.addSheet( sheetName );
        DataTableManager dataTableManager = this.getSheet( sheetName );
        JSONArray nameStyles = spreadJsonObject.getJSONArray( "namedStyles" );
        dataTableManager.parseJsonTableData( spreadJsonObject, nameStyles );
        this.selectNowSheetName = sheetName;
        this.nameStyles = nameStyles;
    }
    public SheetManager( String sheetName, JSONObject spreadJsonObject,boolean hasAllStyle ) {
        this.addSheet( sheetName );
        DataTableManager dataTableManager = this.getSheet( sheetName );
        JSONArray nameStyles = spreadJsonObject.getJSONArray( "namedStyles" );
        // Only this sheet's own data table is cut out of the spread JSON and passed to
        // parseJsonData, together with the workbook-wide named styles.
        JSONObject dataTable = SpreadJsonHelper.getDataTable(spreadJsonObject,sheetName );
        dataTableManager.parseJsonData(dataTable, nameStyles,hasAllStyle);
        this.selectNowSheetName = sheetName;
        this.nameStyles = nameStyles;
    }
    /**
     * 构造方法，快速根据sheet名构造
     *
     * @param sheetNames        sheet名
     * @param selectNowSheetName 当前选中sheetName
     */
    public SheetManager( List<String> sheetNames, String selectNowSheetName ) {
        // Sheets are added in list order and only as names; no table is loaded. A duplicate name
        // adds a second entry, and getSheet will return the first one.
        for ( String sheetName : sheetNames ) {
            this.addSheet( sheetName );
        }
        this.selectNowSheetName = selectNowSheetName;
    }

    /**
     * 构造方法，方便外部实例化
     */
    public SheetManager(  ) {
    }

    /**
     * 选中一个sheet
     *
     * @param selectNowSheetName sheet名
     */
    public void selectSheet( String selectNowSheetName ) {
        // The name is not checked against sheets; if it matches none, getSelectDataTable returns a
        // new manager that is not in the list.
        this.selectNowSheetName = selectNowSheetName;
    }

    /**
     * 根据sheet名得到对象
     *
     * @param sheetName sheet名
     * @return 一个sheet对应的处理对象{@link DataTableManager}
     */
    public final DataTableManager getSheet( String sheetName ) {
        // Linear search returning the first sheet whose name matches.
        for ( DataTableManager dataTableManager : this.sheets ) {
            if ( HRStringUtils.equals( sheetName, dataTableManager.getSheetName() ) ) {
                return dataTableManager;
            }
        }
        // When nothing matches, a new DataTableManager with that name is returned, but it is not
        // added to sheets and so is not serialized with this object.
        return new DataTableManager( sheetName );
    }

    /**
     * 获得sheet数量
     *
     * @return sheet数量
     */
    public int getSheetsCount() {
        return this.sheets.size();
    }

    /**
     * 删除一个DataTableManager对象
     *
     * @param sheetName sheet名
     */
    public void removeDataTableManager( String sheetName ){
         // Removes every sheet with that name; selectNowSheetName is left unchanged even if it
         // named a removed sheet.
         this.sheets.removeIf(  (sheet)-> HRStringUtils.equals(sheet.getSheetName(),sheetName)  );
    }

    /**
     * 在该工作簿中增加一个sheet
     *
     * @param sheetName sheet名
     */
    private void addSheet( String sheetName ) {
        // The first sheet added becomes the selected one, which is how the list-based constructor
        // gets a selection before its caller's name is applied.
        if ( 0 == this.sheets.size() ) {
            this.selectNowSheetName = sheetName;
        }
        this.sheets.add( new DataTableManager( sheetName ) );
    }

    /**
     * 在该工作簿中增加一个sheet
     *
     * @param sheetName sheet名
     */
    public void addSheet( String sheetName,String spreadCompressJson ) {
        if ( 0 == this.sheets.size() ) {
            this.selectNowSheetName = sheetName;
        }
        // The data is parsed into the sheet found by name, which is added first when the workbook
        // does not hold it yet, and nameStyles is overwritten afterwards.
        DataTableManager dataTableManager = this.getSheet( sheetName );
        if ( !this.sheets.contains( dataTableManager ) ) {
            this.sheets.add( dataTableManager );
        }
        String uncompressJson = GzipTools.uncompressJson( spreadCompressJson );
        JSONObject spreadJsonObject = JSONObject.parseObject( uncompressJson, Feature.OrderedField );
        JSONArray nameStyles = spreadJsonObject.getJSONArray( "namedStyles" );
        dataTableManager.parseJsonTableData( spreadJsonObject, nameStyles );
        this.nameStyles = nameStyles;
    }

    /**
     * 获得可以遍历的对象
     * @return 工作簿的迭代器
     */
    @Override
    @NotNull
    public Iterator<DataTableManager> iterator() {
        // Returns the live list's iterator, so removing through it changes the workbook.
        return this.sheets.iterator();
    }

    /**
     * 获得压缩的序列化字符串
     * @return SheetManager对象的序列化字符串
     */
    public String serializedStr(){
        // Serializes the whole object, sheets and cached state included, so every field it holds
        // must stay Serializable.
        return GzipTools.toByteSerialized(this);
    }
    /**
     * 根据压缩的序列化字符串得到一个对象
     * @param compressSheetStr 压缩的序列化字符串
     * @return {@link SheetManager}对象
     */
    public static SheetManager getSheetFromJsonStr( String compressSheetStr ){
        // Null or empty input gives null instead of an exception, so callers must check the
        // result.
        if ( HRStringUtils.isEmpty( compressSheetStr ) ) {
            return null;
        }
        return (SheetManager)GzipTools.deSerializedBytes( compressSheetStr );
    }

    /**
     * 从界面的缓存得到一个对象，注意键值
     * @param formView 界面对象
     * @return {@link SheetManager}对象
     */
    public static SheetManager getSheetFromView(IFormView formView) {
        // Returns null when nothing has been cached under this key yet.
        String sheetStr = formView.getPageCache().get("spread_table_data_cache");
        return getSheetFromJsonStr(sheetStr);
    }

    /**
     * 缓存该对象
     * @param pageCache 界面缓存
     */
    public void setSheetCache(IPageCache pageCache) {
        // Replaces any earlier cached copy; the page cache holds only the state as of this call.
        pageCache.put("spread_table_data_cache", this.serializedStr());
    }

    /**
     * 缓存该对象
     * @param view 界面
     */
    public void setSheetCache( IFormView view ){
        view.getPageCache().put("spread_table_data_cache", this.serializedStr());
    }

    public AreaSettingDto getRelationDto() {
        return this.relationDto;
    }

    /**
     * 设置当前的点对信息
     * @param relationDto 点对范围信息
     */
    public void setRelationDto( AreaSettingDto relationDto ) {
        this.relationDto = relationDto;
    }

    /**
     * 清除当前的点对
     * @param formView 界面
     */
    public void clearRelation( IFormView formView ){
        // The cleared relation is written back to the page cache at once, so a later
        // getSheetFromView no longer sees it.
        this.setRelationDto( null );
        this.setSheetCache( formView.getPageCache() );
    }

    /**
     * 清除高亮区域
     * @param formView 界面
     */
    public void clearHighlightArea( IFormView formView ){
        // Like clearRelation, this writes the whole object back to the page cache right away.
        this.setHighlightArea( null );
        this.setSheetCache( formView.getPageCache() );
    }

    /**
     * 更新高亮区域
     * @param highlightArea 高亮区域
     */
    private void setHighlightArea( List<List<Cell>> highlightArea ) {
        this.highlightArea = highlightArea;
    }

    /**
     * 获得当前高亮区域
     * @return 返回当前高亮区域 注意：可能是空的返回，需要判断为空
     */
    public List<List<Cell>> getHighlightArea() {
        return this.highlightArea;
    }

    /**
     * 设置一块高亮区域
     * @param highlightArea 选择器获得的点对信息
     */
    public List<List<Cell>> parseHighlightArea( SpreadSelector highlightArea ) {
        DataTableManager dataTableManager = this.getSelectDataTable();
        // The span is only a size hint; the loops below go by the start and end fields.
        List<List<Cell>> highlights = Lists.newArrayListWithExpectedSize( highlightArea.getSpanRow() );
        // 注意，这里的边界不同
        for ( int i = highlightArea.getStartRow() ; i <= highlightArea.getEndRow() ; i++ ) {
            List<Cell> row = Lists.newArrayListWithExpectedSize( highlightArea.getSpanCol() );
            for ( int j = highlightArea.getStartCol() ; j <= highlightArea.getEndCol() ; j++ ) {
                Cell cell = dataTableManager.getCell(i,j);
                row.add( cell );
            }
            highlights.add( row );
        }
        // 默认设置一下当前高亮区域的缓存
        this.highlightArea = highlights;
        // Returns the same list now stored in highlightArea; it is not cached in the page until
        // setSheetCache is called.
        return this.highlightArea;
    }
    /**
     * 得到该工作簿当前的编辑sheet
     * @return 返回当前所选中的DataTableManager
     */
    public DataTableManager getSelectDataTable() {
        return this.getSheet( this.selectNowSheetName );
    }
    /**
     * 根据枚举对象得到配置信息
     * @param areaSettingEnum 枚举
     * @return {@link RptAreaConf}对象
     */
    public RptAreaConf areaConf(AreaSettingEnum areaSettingEnum) {
        // A missing entry yields a fresh default on every call, coloured from the enum's own
        // colour; the default is not put back into the map.
        RptAreaConf areaConf = rptAreaConfMapping.get(areaSettingEnum);
        if ( Objects.isNull( areaConf ) ) {
            RptAreaConf defaultConf = new RptAreaConf();
            defaultConf.setAreaSettingEnum( areaSettingEnum );
            defaultConf.setBakColor( areaSettingEnum.getColor() );
            return defaultConf;
        }
        return areaConf;
    }
    /**
     * 获得当前这个sheet的invoker
     * @return CacheObjInvoker对象
     */
    public CacheObjInvoker getInvoker() {
        // Delegates to the selected sheet, so changing the selection changes which invoker is
        // returned.
        DataTableManager dataTableManager = this.getSelectDataTable();
        return dataTableManager.getInvoker();
    }
    /**
     * 根据某个sheet的名字得到该sheet的invoker
     * @param sheetName sheet名
     * @return CacheObjInvoker对象
     */
    public CacheObjInvoker getInvokerByName( String sheetName ) {
        DataTableManager dataTableManager = this.getSheet( sheetName );
        return dataTableManager.getInvoker();
    }

    public List<DataTableManager> getDataTableManagers() {
        // Returns the live backing list, not a copy.
        return this.sheets;
    }





    /**
     * Reads from the selected sheet only; to read another sheet, go through getSheet.
     */
    public Cell getCell( int row , int col ) {
        DataTableManager dataTableManager = this.getSelectDataTable();
        return dataTableManager.getCell( row, col );
    }



    public JSONArray getNameStyles() {
        return this.nameStyles;
    }

    public void setNameStyles( JSONArray nameStyles ) {
        this.nameStyles = nameStyles;
    }

    public void setRptAreaConfMapping( Map<AreaSettingEnum, RptAreaConf> rptAreaConfMapping ) {
        this.rptAreaConfMapping = rptAreaConfMapping;
    }

    public void updateSheetName( String oldNumber , String newNumber ) {
        DataTableManager sheet = this.getSheet( oldNumber );
        // getSheet always returns an object, so this check always passes; for an unknown name only
        // the unregistered instance is renamed.
        if ( Objects.nonNull( sheet )  ) {
            sheet.setSheetName( newNumber );
        }
        // 判断当前选中的sheetName 也要更新
        if ( HRStringUtils.equals( oldNumber, this.selectNowSheetName ) ) {
            this.selectNowSheetName = newNumber;
        }
    }

    public void parseSelectStyle( String spreadJson, boolean isParseAllStyle ) {
        DataTableManager selectDataTable = this.getSelectDataTable();
        // Expects the compressed spread JSON, as in the compressed-JSON constructor.
        String uncompressJson = GzipTools.uncompressJson( spreadJson );
        JSONObject spreadJsonObject = JSONObject.parseObject( uncompressJson, Feature.OrderedField );
        JSONArray nameStyles = spreadJsonObject.getJSONArray( "namedStyles" );
        this.nameStyles = nameStyles;
        // Picks the data table by the selected sheet's current name, so call updateSheetName
        // before this if the sheet was renamed.
        JSONObject dataTable = SpreadJsonHelper.getDataTable(spreadJsonObject,selectDataTable.getSheetName() );
        selectDataTable.parseJsonData( dataTable, nameStyles,isParseAllStyle );
    }

    /**
     * Defaults to parsing without every style, which is the false case of parseJsonData.
     */
    public void parseSelectStyle( String spreadJson ) {
        this.parseSelectStyle( spreadJson,false );
    }

    public void removeSheetManager( IFormView view) {
        // Only removes the cached entry; this object itself keeps its state.
        view.getPageCache().remove("spread_table_data_cache");
    }

    public void clearAllCache() {
        // Clears each sheet's invoker cache, including sheets that are not selected.
        for (DataTableManager sheet : this.sheets) {
            sheet.getInvoker().clearCache();
        }
    }

    public List<? extends ReportCacheDto> getAllSheetRuleByEntity( String entityId ) {
        // Rules are collected sheet by sheet in list order, so the result is grouped by sheet and
        // is empty when there are no sheets.
        List<ReportCacheDto> result = Lists.newArrayListWithExpectedSize( 10 );
        for (DataTableManager sheet : this.sheets) {
            CacheObjInvoker invoker = sheet.getInvoker();
            List<ReportCacheDto> allEnableByEntityId = invoker.getAllEnableByEntityId(entityId);
            result.addAll( allEnableByEntityId );
        }
        return result;
    }
}
