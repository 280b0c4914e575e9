/*
 * Carries a rapid-access setting of a report template: the chosen rows with their conditions; the
 * chosen columns with their field, calculation type and condition; and a range condition, data
 * source and data strategy. dyConvert2Dto reads a loaded data object, resolves the template from
 * either an id or a referenced object, and builds the RowDim and ColIndex lists.
 * convertDynamicObject writes those lists back as row and column entries. Both lists are sorted in
 * place by row or column number whenever they are written out or read through the getters.
 */
package kd.sdk.sihc.soehrr.common.model;

import com.google.common.collect.Lists;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRCollUtil;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.sdk.annotation.SdkPublic;
import kd.sdk.sihc.soehrr.common.internal.enums.CollectTypeEnum;
import kd.sdk.sihc.soehrr.common.internal.enums.OperateEnum;
import kd.sdk.sihc.soehrr.common.internal.enums.RptTypeEnum;
import kd.sdk.sihc.soehrr.common.internal.tools.ExcelUtils;
import kd.sdk.sihc.soehrr.common.model.autogetnum.ColIndex;
import kd.sdk.sihc.soehrr.common.model.autogetnum.RowDim;

@SdkPublic
public class RapidAccessDto extends ReportCacheDto {

    private static final long serialVersionUID = 4006389595215835500L;
    /**
     * 条件表达式标题
     */
    private String filterText;

    /**
     * 选择的列
     */
    private List<ColIndex> colIndexs;

    /**
     * 选择的行
     */
    private List<RowDim> rowDims;

    /**
     * 填报集合类型
     */
    private CollectTypeEnum collectTypeEnum;

    /**
     * 报表类型
     */
    private RptTypeEnum rptTypeEnum;

    private String dataSource;

    /**
     * Id of a soehrr_datastrategy record; it is written as a reference object that holds only this
     * id.
     */
    private long datastrategy;

    private boolean editonlyindetails;

    /**
     * dyConvert2Dto runs first and sets QUERY, because operate is still null at that point. The
     * ADD assignment after it must stay last to override that.
     */
    public RapidAccessDto(DynamicObject rapidAccessDy) {
        dyConvert2Dto(rapidAccessDy);
        super.operate = OperateEnum.ADD;
    }

    /**
     * Leaves entityId and both lists null, so they must be set before convertDynamicObject is
     * called.
     */
    public RapidAccessDto() {
    }

    @Override
    public DynamicObject convertDynamicObject() {
        DynamicObject dynamicObject = BusinessDataServiceHelper.newDynamicObject(super.getEntityId());
        dynamicObject.set("reportconfid", this.reportId);
        dynamicObject.set("repentryid", this.repEntryId);
        dynamicObject.set("id", super.id);
        dynamicObject.set("datasource", this.dataSource);
        dynamicObject.set("editonlyindetails",this.editonlyindetails);
        dynamicObject.set("rangecondition_tag", this.filterText);
        // Builds an empty soehrr_datastrategy object that carries only the id and serves as the
        // reference value for the field.
        DynamicObject datastrategyDy =
            HRBaseServiceHelper.create("soehrr_datastrategy").generateEmptyDynamicObject();
        datastrategyDy.set("id",this.datastrategy);
        dynamicObject.set("datastrategy", datastrategyDy);
        DynamicObjectCollection rowEntryEntity = dynamicObject.getDynamicObjectCollection("rowentryentity");
        DynamicObjectCollection colEntryEntity = dynamicObject.getDynamicObjectCollection("colentryentity");
        // Sorts the DTO's own lists in place before writing, so entries are added in ascending row
        // and column order. rowDims and colIndexs must not be null here.
        rowDims.sort(Comparator.comparingInt(RowDim::getRow));
        colIndexs.sort(Comparator.comparingInt(ColIndex::getCol));
        for (RowDim rowDim : rowDims) {
            DynamicObject entry = new DynamicObject(rowEntryEntity.getDynamicObjectType());
            entry.set("row", rowDim.getRow());
            entry.set("rowcondition_tag",rowDim.getRowCondition());
            rowEntryEntity.add(entry);
        }

        for (ColIndex colIndex : colIndexs) {
            DynamicObject entry = new DynamicObject(colEntryEntity.getDynamicObjectType());
            // The column's field is referenced the same way, through an empty soehrr_reportfield
            // object holding only the colValue id.
            DynamicObject dy = HRBaseServiceHelper.create("soehrr_reportfield").generateEmptyDynamicObject();
            dy.set("id",colIndex.getColValue());
            entry.set("colv", dy);
            entry.set("colcondition_tag", colIndex.getColCondition());
            entry.set("col",colIndex.getCol());
            entry.set("caltype",colIndex.getCalType());
            colEntryEntity.add(entry);
        }
        return dynamicObject;
    }

    @Override
    public ReportCacheDto dyConvert2Dto(DynamicObject rapidAccessDy) {
        this.entityId = rapidAccessDy.getDataEntityType().getName();
        if (this.operate == null) {
            this.operate = OperateEnum.QUERY;
        }
        DynamicObject rptTpl;
        // "reportconfid" may hold a bare Long id, in which case the template is loaded by that id,
        // or an already loaded template object.
        if (rapidAccessDy.get("reportconfid") instanceof Long) {
            long rptTplId = rapidAccessDy.getLong("reportconfid");
            rptTpl = new HRBaseServiceHelper("soehrr_rpttpl")
                .loadDynamicObject(new QFilter("id", "=", rptTplId));
        } else {
            rptTpl = rapidAccessDy.getDynamicObject("reportconfid");
        }
        // If no template is found, reportId, number, name and both enums keep their previous
        // values. Unlike AreaSettingDto, collect type and report type are read for every template
        // here.
        if (!HRObjectUtils.isEmpty(rptTpl)) {
            this.reportId = rptTpl.getLong("id");
            this.rptTplNumber = rptTpl.getString("number");
            this.rptTplName = rptTpl.getString("name");
            this.collectTypeEnum = CollectTypeEnum.getByType(rptTpl.getString("collecttype"));
            this.rptTypeEnum = RptTypeEnum.getByType(rptTpl.getString("rpttype"));
        }

        this.repEntryId = rapidAccessDy.getLong("repentryid");
        this.id = rapidAccessDy.getLong("id");
        this.dataSource = rapidAccessDy.getString("datasource");
        // Reads the id through the "datastrategy.id" property path, which is the reference
        // convertDynamicObject writes.
        this.datastrategy = rapidAccessDy.getLong("datastrategy.id");
        DynamicObjectCollection rowEntryEntity = rapidAccessDy.getDynamicObjectCollection("rowentryentity");
        DynamicObjectCollection colEntryEntity = rapidAccessDy.getDynamicObjectCollection("colentryentity");
        // Fresh lists replace any previous ones, so calling this twice does not append duplicate
        // rows or columns.
        rowDims = Lists.newArrayListWithExpectedSize(rowEntryEntity.size());
        colIndexs = Lists.newArrayListWithExpectedSize(colEntryEntity.size());
        RowDim rowDim;
        ColIndex colIndex;
        for (DynamicObject entry : rowEntryEntity) {
            rowDim = new RowDim();
            rowDim.setRow(entry.getInt("row"));
            // Builds the row's display label from a localized template whose only argument is the
            // row number. Locale.ROOT keeps the number's formatting independent of the user's
            // locale.
            rowDim.setRowNo(String.format(Locale.ROOT, ResManager.loadKDString("行号：%1$s", "RapidAccessDto_0",
                    "sihc-soehrr-common"), rowDim.getRow()));
            rowDim.setRowCondition(entry.getString("rowcondition_tag"));
            rowDims.add(rowDim);
        }

        for (DynamicObject entry : colEntryEntity) {
            colIndex = new ColIndex();
            colIndex.setCol(entry.getInt("col"));
            // The column's position text comes from ExcelUtils.int2pos applied to the stored
            // column index.
            String xPos = ExcelUtils.int2pos(colIndex.getCol());
            colIndex.setColNo(xPos);
            colIndex.setColValue(entry.getLong("colv.id"));
            colIndex.setCalType(entry.getString("caltype"));
            colIndex.setColCondition(entry.getString("colcondition_tag"));
            colIndexs.add(colIndex);
        }
        this.filterText = rapidAccessDy.getString("rangecondition_tag");
        this.editonlyindetails = rapidAccessDy.getBoolean("editonlyindetails");
        return this;
    }

    public String getFilterText() {
        return filterText;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    /**
     * Sorts the stored list in place on every call and returns that same list, so later changes by
     * the caller affect this DTO. A null or empty list is returned unchanged.
     */
    public List<ColIndex> getColIndexs() {
        if (HRCollUtil.isNotEmpty(colIndexs)) {
            colIndexs.sort(Comparator.comparingInt(ColIndex::getCol));
        }
        return colIndexs;
    }

    public void setColIndexs(List<ColIndex> colIndexs) {
        this.colIndexs = colIndexs;
    }

    /**
     * Works like getColIndexs, ordering by row number instead.
     */
    public List<RowDim> getRowDims() {
        if (HRCollUtil.isNotEmpty(rowDims)) {
            rowDims.sort(Comparator.comparingInt(RowDim::getRow));
        }
        return rowDims;
    }

    public void setRowDims(List<RowDim> rowDims) {
        this.rowDims = rowDims;
    }

    /**
     * There is no setter; this value only comes from the template in dyConvert2Dto.
     */
    public CollectTypeEnum getCollectTypeEnum() {
        return collectTypeEnum;
    }

    public RptTypeEnum getRptTypeEnum() {
        return rptTypeEnum;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public long getDatastrategy() {
        return datastrategy;
    }

    public void setDatastrategy(long datastrategy) {
        this.datastrategy = datastrategy;
    }

    public boolean isEditonlyindetails() {
        return editonlyindetails;
    }

    public void setEditonlyindetails(boolean editonlyindetails) {
        this.editonlyindetails = editonlyindetails;
    }
}
