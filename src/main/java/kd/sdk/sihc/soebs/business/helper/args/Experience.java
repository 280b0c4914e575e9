/*
 * Serializable data holder for one resume entry: start and end dates as strings, organisation,
 * description, type codes and several nested maps and lists. SOEBSServiceHelper reads only the two
 * date getters and toString, when it validates entries before sending them to the remote resume
 * splice. Fields are package-private, so classes in this package can also set them directly. Any
 * field not passed to a constructor stays null until its setter is called.
 */
package kd.sdk.sihc.soebs.business.helper.args;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Experience implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable across compatible changes to this
     * class.
     */
    private static final long serialVersionUID = 8533935177361738861L;
    // 开始时间
    String startDateTime;
    // 截止时间
    String endDateTime;
    // 工作单位
    String company;
    // 部门
    String department;
    // 工作内容
    String sinExperience;
    // 经历性质标识
    String expType;
    // 学习形式
    String conType;
    /**
     * No constructor fills this field or the two after it; they are set only through setters.
     * appEmpMap can also come from the seven-argument constructor.
     */
    Map<String, Map<String, String>> appointExp;
    /**
     * Declared as LinkedHashMap rather than Map, so iteration follows insertion order, and the
     * setter accepts only that type.
     */
    LinkedHashMap<String, Map<String, String>> partAppointExp;
    List<String> eduExp;
    Map<String, String> appEmpMap;
    // BOID
    String boId;
    // 证明人
    String certifier;
    // 毕业时间
    String graduation;
    // 数据来源
    String dataSource;
    // 学历性质
    String eduNature;

    /**
     * Leaves every field null, so getters return null until setters are called.
     */
    public Experience() {
    }

    /**
     * Fills the six core fields; conType, certifier, the collections and the other strings stay
     * null.
     */
    public Experience(String startDateTime, String endDateTime, String company, String department, String sinExperience, String expType) {
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.company = company;
        this.department = department;
        this.sinExperience = sinExperience;
        this.expType = expType;
    }

    /**
     * Covers entries without company or department, which stay null.
     */
    public Experience(String startDateTime, String endDateTime, String sinExperience, String expType) {
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.sinExperience = sinExperience;
        this.expType = expType;
    }

    /**
     * Same as the four-argument form, plus certifier.
     */
    public Experience(String startDateTime, String endDateTime, String sinExperience, String expType, String certifier) {
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.sinExperience = sinExperience;
        this.expType = expType;
        this.certifier = certifier;
    }

    /**
     * Fills the six core fields plus appEmpMap. The map reference is stored as given, so later
     * changes to the caller's map show through.
     */
    public Experience(String startDateTime, String endDateTime, String company, String department, String sinExperience, String expType,
                      Map<String, String> appEmpMap) {
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.company = company;
        this.department = department;
        this.sinExperience = sinExperience;
        this.expType = expType;
        this.appEmpMap = appEmpMap;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getExpType() {
        return expType;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public String getConType() {
        return conType;
    }

    public void setConType(String conType) {
        this.conType = conType;
    }

    public String getSinExperience() {
        return sinExperience;
    }

    public void setSinExperience(String sinExperience) {
        this.sinExperience = sinExperience;
    }

    public Map<String, Map<String, String>> getAppointExp() {
        return appointExp;
    }

    public void setAppointExp(Map<String, Map<String, String>> appointExp) {
        this.appointExp = appointExp;
    }

    public LinkedHashMap<String, Map<String, String>> getPartAppointExp() {
        return partAppointExp;
    }

    public void setPartAppointExp(LinkedHashMap<String, Map<String, String>> partAppointExp) {
        this.partAppointExp = partAppointExp;
    }

    public List<String> getEduExp() {
        return eduExp;
    }

    public void setEduExp(List<String> eduExp) {
        this.eduExp = eduExp;
    }

    public Map<String, String> getAppEmpMap() {
        return appEmpMap;
    }

    public String getBoId() {
        return boId;
    }

    public void setBoId(String boId) {
        this.boId = boId;
    }

    public String getCertifier() {
        return certifier;
    }

    public void setCertifier(String certifier) {
        this.certifier = certifier;
    }

    public void setAppEmpMap(Map<String, String> appEmpMap) {
        this.appEmpMap = appEmpMap;
    }

    public String getGraduation() {
        return graduation;
    }

    public void setGraduation(String graduation) {
        this.graduation = graduation;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getEduNature() {
        return eduNature;
    }

    public void setEduNature(String eduNature) {
        this.eduNature = eduNature;
    }

    /**
     * Prints only five fields and leaves out company, department, certifier and the collections.
     * The validation messages built from this text in SOEBSServiceHelper therefore identify an
     * entry only by its dates, description and type codes. Null fields print as the text null.
     */
    @Override
    public String toString() {
        return "Experience{" +
                "startDateTime='" + startDateTime + '\'' +
                ", endDateTime='" + endDateTime + '\'' +
                ", sinExperience='" + sinExperience + '\'' +
                ", expType='" + expType + '\'' +
                ", conType='" + conType + '\'' +
                '}';
    }
}
