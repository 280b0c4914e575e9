/*
 * Abstract base for report-template cache DTOs, holding the shared id, template id, entry id,
 * entity name and operation. Subclasses supply the convertDynamicObject and dyConvert2Dto pair,
 * which maps a DTO to and from a data object of type entityId. queryConvertAdd turns a queried DTO
 * into one marked ADD. The entry lookup helpers read the soehrr_rpttpl template through one static
 * helper shared by all instances.
 */
package kd.sdk.sihc.soehrr.common.model;

import java.io.Serializable;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.sdk.annotation.SdkPublic;
import kd.sdk.sihc.soehrr.common.internal.enums.OperateEnum;

@SdkPublic
public abstract class ReportCacheDto implements Serializable {

    protected static final long serialVersionUID = 8685543645568783639L;

    /**
     * Static, shared and bound to soehrr_rpttpl; only queryNowEntryEntity uses it.
     */
    private static final HRBaseServiceHelper rptTplServiceHelper =
            new HRBaseServiceHelper("soehrr_rpttpl");

    /**
     * 主键
     */
    protected long id;

    /**
     * 报表模板ID
     */
    protected long reportId;

    /**
     * 分录ID
     */
    protected long repEntryId;
    /**
     * 此表对应领域模型名称
     */
    protected String entityId;

    protected OperateEnum operate;

    protected String rptTplNumber;

    protected String rptTplName;

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public long getRepEntryId() {
        return repEntryId;
    }

    public void setRepEntryId(long repEntryId) {
        this.repEntryId = repEntryId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public OperateEnum getOperate() {
        return operate;
    }

    public void setOperate(OperateEnum operate) {
        this.operate = operate;
    }

    /**
     * 对象转成DynamicObject
     *
     * @return DynamicObject
     */
    public abstract DynamicObject convertDynamicObject();

    /**
     * DynamicObject转成对象
     *
     * @param dy
     *            参数
     * @return ReportCacheDto
     */
    public abstract ReportCacheDto dyConvert2Dto(DynamicObject dy);

    public ReportCacheDto queryConvertAdd() {
        // Sets ADD on the object that HRObjectUtils.cloneByStream returns, rather than calling
        // setOperate on this.
        ReportCacheDto reportCacheDto = (ReportCacheDto) HRObjectUtils.cloneByStream(this);
        reportCacheDto.setOperate(OperateEnum.ADD);
        return reportCacheDto;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    /**
     * Returns the id of the first "entryentity" row flagged "isnowedit". With no such row, or an
     * empty collection, it returns 0, which AreaSettingDto then stores as repEntryId.
     */
    public long getCurrentEntryId(DynamicObject dy) {
        DynamicObjectCollection entryEntity = dy.getDynamicObjectCollection("entryentity");
        for (DynamicObject entry : entryEntity) {
            //查询是否当前所属版本
            boolean isCurrent = entry.getBoolean("isnowedit");
            if (isCurrent) {
                return entry.getLong("id");
            }
        }
        return 0L;
    }

    public DynamicObject queryNowEntryEntity(long rptTplId) {
        // The builder yields "isnewversion,isnowedit", the field list passed to queryOne together
        // with the template id.
        StringBuilder fields = new StringBuilder(100);
        fields.append("isnewversion").append(",");
        fields.append("isnowedit");
        return rptTplServiceHelper.queryOne(fields.toString(), rptTplId);
    }

    public String getRptTplNumber() {
        return rptTplNumber;
    }

    public void setRptTplNumber(String rptTplNumber) {
        this.rptTplNumber = rptTplNumber;
    }

    public String getRptTplName() {
        return rptTplName;
    }

    public void setRptTplName(String rptTplName) {
        this.rptTplName = rptTplName;
    }

}
