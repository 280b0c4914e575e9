/*
 * Maps a rectangular spreadsheet area of a report template to and from a soehrr_rpttplarea data
 * object. The area is kept as the colon-joined string "startRow:startCol:spanRow:spanCol". The
 * constructors build that string from a SpreadSelector, and convert2Selector parses it back and
 * computes the end cell. convertDynamicObject writes the fields out for saving, while
 * dyConvert2Dto fills this same instance from a loaded object and returns it. Collect type and
 * template type are only filled for FILL and DYNAMIC_SUMMARY areas.
 */
package kd.sdk.sihc.soehrr.common.model;

import com.google.common.collect.Lists;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.sdk.annotation.SdkPublic;
import kd.sdk.sihc.soehrr.common.enums.AreaSettingEnum;
import kd.sdk.sihc.soehrr.common.internal.SpreadSelector;
import kd.sdk.sihc.soehrr.common.internal.enums.CollectTypeEnum;
import kd.sdk.sihc.soehrr.common.internal.enums.OperateEnum;
import kd.sdk.sihc.soehrr.common.internal.enums.RptTypeEnum;

@SdkPublic
public class AreaSettingDto extends ReportCacheDto {

    private static final long serialVersionUID = -43162072543388208L;

    /**
     * Stored in "areatype" as the string form of its value; convertDynamicObject needs it to be
     * non-null.
     */
    private AreaSettingEnum areaSetting;

    /**
     * Written as "srcareapoint" and read back unchanged; nothing in this class parses it.
     */
    private String otherAreaPoint;

    /**
     * 格式：  r:c:rc:cc
     */
    protected String areaPoint;

    protected String originAreaPoint;

    protected CollectTypeEnum collectType;


    protected RptTypeEnum rptTplType;

    /**
     * Starts as an ADD operation. The template's primary key must be a Long, because it is cast
     * and unboxed into reportId.
     */
    public AreaSettingDto(SpreadSelector spreadSelector,DynamicObject rptTplConfDy,AreaSettingEnum areaSettingEnum) {
        this.areaPoint = spreadSelector.getStartRow()   +":"+
                spreadSelector.getStartCol()    +":"+
                spreadSelector.getSpanRow()     +":"+
                spreadSelector.getSpanCol()   ;

        this.areaSetting = areaSettingEnum;
        this.entityId = "soehrr_rpttplarea";
        this.operate = OperateEnum.ADD;
        this.reportId = (Long) rptTplConfDy.getPkValue();
        // Looks up the template row by id. repEntryId becomes 0 when no row is found or when
        // getCurrentEntryId finds no entry flagged as currently edited.
        DynamicObject nowEntryEntity =
            queryNowEntryEntity(reportId);

        if (HRObjectUtils.isEmpty(nowEntryEntity)) {
            this.repEntryId = 0L;
        }else {
            this.repEntryId = getCurrentEntryId(nowEntryEntity);
        }

        // Any other area type leaves collectType and rptTplType null.
        if (Lists.newArrayList(AreaSettingEnum.FILL,AreaSettingEnum.DYNAMIC_SUMMARY).contains(areaSettingEnum)) {
            this.collectType = CollectTypeEnum.getByType(rptTplConfDy.getString("collecttype"));
            this.rptTplType = RptTypeEnum.getByType(rptTplConfDy.getString("rpttype"));
        }

    }

    /**
     * Builds an ADD area without a template lookup, so reportId and repEntryId stay 0 and
     * collectType and rptTplType stay null until set.
     */
    public AreaSettingDto(SpreadSelector spreadSelector,AreaSettingEnum areaSettingEnum) {
        this.areaPoint = spreadSelector.getStartRow()   +":"+
                spreadSelector.getStartCol()    +":"+
                spreadSelector.getSpanRow()     +":"+
                spreadSelector.getSpanCol()   ;
        this.areaSetting = areaSettingEnum;
        this.entityId = "soehrr_rpttplarea";
        this.operate = OperateEnum.ADD;
    }

    public AreaSettingDto() {
    }

    @Override
    public DynamicObject convertDynamicObject() {
        // The entity name comes from entityId, so it must already be set, as both selector
        // constructors and dyConvert2Dto do.
        DynamicObject dynamicObject = BusinessDataServiceHelper.newDynamicObject(super.getEntityId());

        dynamicObject.set("reportconfid", this.reportId);
        dynamicObject.set("repentryid", this.repEntryId);
        dynamicObject.set("areapoint", this.areaPoint);
        dynamicObject.set("areatype", String.valueOf(this.areaSetting.getValue()));
        dynamicObject.set("srcareapoint", this.otherAreaPoint);

        dynamicObject.set("id", this.id);
        return dynamicObject;
    }

    @Override
    public ReportCacheDto dyConvert2Dto(DynamicObject dy) {

        this.areaPoint = dy.getString("areapoint");
        this.entityId = dy.getDataEntityType().getName();
        // Only falls back to QUERY when no operation was set, so an ADD set earlier survives.
        if (this.operate == null) {
            this.operate = OperateEnum.QUERY;
        }
        DynamicObject rptTplDy = dy.getDynamicObject("reportconfid");
        // Reads "areatype" as an int, although convertDynamicObject writes it as the string of the
        // value.
        this.areaSetting = AreaSettingEnum.forValue(dy.getInt("areatype"));

        // Template fields are only taken when "reportconfid" holds a loaded object; otherwise
        // reportId, number and name keep their previous values.
        if (!HRObjectUtils.isEmpty(rptTplDy)) {
            this.reportId = rptTplDy.getLong("id");
            this.rptTplNumber = rptTplDy.getString("number");
            this.rptTplName = rptTplDy.getString("name");
            if (Lists.newArrayList(AreaSettingEnum.FILL,AreaSettingEnum.DYNAMIC_SUMMARY).contains(areaSetting)) {
                this.collectType = CollectTypeEnum.getByType(rptTplDy.getString("collecttype"));
                this.rptTplType = RptTypeEnum.getByType(rptTplDy.getString("rpttype"));
            }

        }

        this.repEntryId = dy.getLong("repentryid");
        this.id = dy.getLong("id");
        this.otherAreaPoint=
            dy.getString("srcareapoint");
        return this;
    }

    /**
     * Example: "2:3:4:5" gives r=2, c=3, rc=4 and cc=5, so endR=4+2-1=5 and endC=5+3-1=7. These
     * are passed as start row and column, end row and column, then the two spans. areaPoint must
     * hold four integer parts, or the split or the parse throws.
     */
    public SpreadSelector convert2Selector() {
        String[] areaArr = this.areaPoint.split(":");
        int r = Integer.parseInt(areaArr[0]);
        int c = Integer.parseInt(areaArr[1]);
        int rc = Integer.parseInt(areaArr[2]);
        int cc = Integer.parseInt(areaArr[3]);
        int endR = rc + r - 1;
        int endC = cc + c - 1;
        return new SpreadSelector(r, c, endR, endC,rc,cc);
    }

    public AreaSettingEnum getAreaSetting() {
        return areaSetting;
    }

    public void setAreaSetting(AreaSettingEnum areaSetting) {
        this.areaSetting = areaSetting;
    }

    /**
     * Two areas are equal when their parsed selectors are equal and their area types are the same
     * constant; id, reportId and other fields are ignored. Both areaPoint values must parse.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AreaSettingDto)) {
            return false;
        }
        AreaSettingDto objArea = (AreaSettingDto) obj;
        SpreadSelector selector = objArea.convert2Selector();
        SpreadSelector thisSelector = this.convert2Selector();
        return selector.equals(thisSelector)
            && this.getAreaSetting() == objArea.getAreaSetting();
    }

    public String getOtherAreaPoint() {
        return otherAreaPoint;
    }

    public void setOtherAreaPoint(String otherAreaPoint) {
        this.otherAreaPoint = otherAreaPoint;
    }

    public String getAreaPoint() {
        return areaPoint;
    }

    public void setAreaPoint(String areaPoint) {
        this.areaPoint = areaPoint;
    }

    public CollectTypeEnum getCollectType() {
        return collectType;
    }

    public void setCollectType(CollectTypeEnum collectType) {
        this.collectType = collectType;
    }


    public RptTypeEnum getRptTplType() {
        return rptTplType;
    }

    public void setRptTplType(RptTypeEnum rptTplType) {
        this.rptTplType = rptTplType;
    }

    public String getOriginAreaPoint() {
        return originAreaPoint;
    }

    public void setOriginAreaPoint(String originAreaPoint) {
        this.originAreaPoint = originAreaPoint;
    }
}
