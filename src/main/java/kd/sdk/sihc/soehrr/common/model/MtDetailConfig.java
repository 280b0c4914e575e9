/*
 * Holds the settings for querying detail data into a report: the query entity, a time window, task
 * and organisation ids, rule settings and field mapping. It is a serializable bean filled through
 * setters, and most getters return the stored value unchanged. The exceptions are the two date
 * getters, which shift the stored time, and the rule getter, which never returns null.
 * getQueryEntityType resolves metadata from queryEntityName, so that name must be set first.
 */
package kd.sdk.sihc.soehrr.common.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.QueryEntityType;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class MtDetailConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 数据结束时间
     */
    private Date dataEndTime;
    /**
     * 数据开始时间
     */
    private Date dataStartTime;
    /**
     * 查询实体名称
     */
    private  String queryEntityName;
    /**
     * 填报任务ID
     */
    private  Long fillTaskId;

    /**
     * 薪酬列表名称
     */
    private  String gzListName;
    /**
     *  管理组织ID
     */
    private Long adminOrgId;
    /**
     * 规则配置
     */
    private List<Map<String, String>> droolsConfig;

    /**
     * 报表类别
     */
    private Long reportClassifyId;
    /**
     * 是否存在场景字段
     */
    private boolean isExistScene;
    /**
     * 生成报表方式
     */
    private String transMode;

    /**
     * 数据获取策略
     */
    private Long dataStrategyId;
    /**
     * 采集任务id
     */
    private Long collectTaskId;
    /**
     * 属性映射
     */
    private Map<String,String> fieldMapping;
    /**
     * 报表过滤方案
     */
    private Long reportFilterId;

    public Long getReportFilterId() {
        return reportFilterId;
    }

    public void setReportFilterId(Long reportFilterId) {
        this.reportFilterId = reportFilterId;
    }

    public Map<String, String> getFieldMapping() {
        return fieldMapping;
    }

    public void setFieldMapping(
        Map<String, String> fieldMapping) {
        this.fieldMapping = fieldMapping;
    }

    public Long getCollectTaskId() {
        return collectTaskId;
    }

    public void setCollectTaskId(Long collectTaskId) {
        this.collectTaskId = collectTaskId;
    }

    public Long getDataStrategyId() {
        return dataStrategyId;
    }

    public void setDataStrategyId(Long dataStrategyId) {
        this.dataStrategyId = dataStrategyId;
    }

    public boolean isExistScene() {
        return isExistScene;
    }

    public void setExistScene(boolean existScene) {
        isExistScene = existScene;
    }

    public Long getReportClassifyId() {
        return reportClassifyId;
    }

    public void setReportClassifyId(Long reportClassifyId) {
        this.reportClassifyId = reportClassifyId;
    }

    /**
     * Looks up metadata by queryEntityName and casts the result, so a name that does not belong to
     * a query entity throws ClassCastException.
     */
    public QueryEntityType getQueryEntityType() {
        return (QueryEntityType) EntityMetadataCache.getDataEntityType(this.getQueryEntityName());
    }

    /**
     * Returns the stored end time moved back one day and then forward one second. A value set at
     * 00:00:00 on one day therefore comes back as 00:00:01 on the previous day, so setting and
     * then getting does not round-trip.
     */
    public Date getDataEndTime() {
        Date resultTime = HRDateTimeUtils.addDay(dataEndTime, -1);
        resultTime = HRDateTimeUtils.addSecond(resultTime ,1);
        return resultTime;
    }

    /**
     * Applies the same shift as getDataEndTime, one day back and one second forward, so both ends
     * of the window move together.
     */
    public Date getDataStartTime() {
        Date resultTime = HRDateTimeUtils.addDay(dataStartTime, -1);
        resultTime = HRDateTimeUtils.addSecond(resultTime ,1);
        return resultTime;
    }

    public void setDataStartTime(Date dataStartTime) {
        this.dataStartTime = dataStartTime;
    }

    public void setDataEndTime(Date dataEndTime) {
        this.dataEndTime = dataEndTime;
    }

    public String getQueryEntityName() {
        return queryEntityName;
    }

    public void setQueryEntityName(String queryEntityName) {
        this.queryEntityName = queryEntityName;
    }

    public Long getFillTaskId() {
        return fillTaskId;
    }

    public void setFillTaskId(Long fillTaskId) {
        this.fillTaskId = fillTaskId;
    }

    public String getGzListName() {
        return gzListName;
    }

    public void setGzListName(String gzListName) {
        this.gzListName = gzListName;
    }

    public Long getAdminOrgId() {
        return adminOrgId;
    }

    public void setAdminOrgId(Long adminOrgId) {
        this.adminOrgId = adminOrgId;
    }

    /**
     * A null list comes back as Collections.emptyList(), which callers can loop over but cannot
     * add to. A list that was set is returned as the same list.
     */
    public List<Map<String, String>> getDroolsConfig() {
        if(droolsConfig == null){
            return Collections.emptyList();
        }
        return droolsConfig;
    }

    public void setDroolsConfig(List<Map<String, String>> droolsConfig) {
        this.droolsConfig = droolsConfig;
    }

    public String getTransMode() {
        return transMode;
    }

    public void setTransMode(String transMode) {
        this.transMode = transMode;
    }

    /**
     * Prints the raw dataEndTime field, not the shifted getter value. It covers only some of the
     * fields, so start time, strategy, collect task, mapping and filter ids do not appear.
     */
    @Override
    public String toString() {
        return "MtDetailConfig{" + "dataEndTime=" + dataEndTime + ", queryEntityName='"
            + queryEntityName + '\'' + ", fillTaskId=" + fillTaskId + ", gzListName='"
            + gzListName + '\'' + ", adminOrgId=" + adminOrgId + ", droolsConfig=" + droolsConfig
            + ", reportClassifyId=" + reportClassifyId + ", isExistScene=" + isExistScene
            + ", transMode=" + transMode + '}';
    }
}
