/*
 * Carries the organisation-processing details of one employee as a plain serializable bean: the
 * business bill key and id it belongs to, the person, the processing type, result, detail and
 * opinion, start and end dates, and the impact period. Every field is nullable and set
 * independently through its setter, with no validation or required call order.
 */
package kd.sdk.sihc.soecadm.business.helper.args;

import java.io.Serializable;
import java.util.Date;

/**
 * description: 组织处理信息DTO
 *
 */
public class OrgProcessDTO implements Serializable {
    /**
     * Fixed serialization id, so serialized instances stay readable as long as it is unchanged,
     * even after compatible field edits.
     */
    private static final long serialVersionUID = -133744277045569119L;

    /*** 业务单据标识 */
    private String billKey;

    /*** 处理对象,业务单据主键 */
    private Long billId;

    /*** 处理对象，人员 */
    private Long employeeId;

    /*** 处理内容详情 */
    private String processingDetail;

    /*** 组织处理日期 */
    private Date processingDate;

    /*** 组织处理完成日期 */
    private Date enddate;

    /*** 处理类型 */
    private String processingType;

    /*** 组织处理结果 */
    private String processingResult;

    /*** 处理意见 */
    private String handleOpi;


    /*** 影响期数 */
    private  Integer impactPeriod;

    public String getBillKey() {
        return billKey;
    }

    public void setBillKey(String billKey) {
        this.billKey = billKey;
    }

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getProcessingDetail() {
        return processingDetail;
    }

    public void setProcessingDetail(String processingDetail) {
        this.processingDetail = processingDetail;
    }

    public Date getProcessingDate() {
        return processingDate;
    }

    /**
     * Stores the given Date reference as is, so later changes to that Date object show through
     * this bean.
     */
    public void setProcessingDate(Date processingDate) {
        this.processingDate = processingDate;
    }

    public Date getEnddate() {
        return enddate;
    }

    public void setEnddate(Date enddate) {
        this.enddate = enddate;
    }

    public String getProcessingType() {
        return processingType;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

    public String getProcessingResult() {
        return processingResult;
    }

    public void setProcessingResult(String processingResult) {
        this.processingResult = processingResult;
    }

    public String getHandleOpi() {
        return handleOpi;
    }

    public void setHandleOpi(String handleOpi) {
        this.handleOpi = handleOpi;
    }

    /**
     * Returns an Integer that may be null, so callers that unbox it must check for null first.
     */
    public Integer getImpactPeriod() {
        return impactPeriod;
    }

    public void setImpactPeriod(Integer impactPeriod) {
        this.impactPeriod = impactPeriod;
    }

    @Override
    public String toString() {
        // Prints every field in a fixed order, with impactPeriod before handleOpi; some values are
        // wrapped in single quotes and some are not, and null fields print as the text null.
        return "OrgProcessDTO{" +
                "billKey=" + billKey +
                ", billId='" + billId + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", processingDetail='" + processingDetail + '\'' +
                ", processingDate='" + processingDate + '\'' +
                ", enddate=" + enddate +
                ", processingType='" + processingType + '\'' +
                ", processingResult=" + processingResult +
                ", impactPeriod=" + impactPeriod +
                ", handleOpi=" + handleOpi +
                '}';
    }
}
