/*
 * Holds the display settings for one fill-in area of a spreadsheet report: which area setting it
 * is, its background and highlight border colors, border styles for the normal and selected
 * states, a sheet index and a localized name. Instances come either from a stored configuration
 * record through the DynamicObject constructor, or from the static factories that build bare
 * objects for check highlighting and for clearing a sheet. Fields the record does not supply keep
 * their initializer values, so the two border styles and sheet index 0 apply unless a setter
 * changes them.
 */
package kd.sdk.sihc.soehrr.common.model;

import java.io.Serializable;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.annotation.SdkPublic;
import kd.sdk.sihc.soehrr.common.enums.AreaSettingEnum;
import kd.sdk.sihc.soehrr.common.enums.BorderTypeEnum;

/**
 * description: 填报区域配置
 * @see AreaSettingEnum
 **/
@SdkPublic
public class RptAreaConf implements Serializable {

    private static final long serialVersionUID = 2676011125521226104L;
    /**
     * 唯一编码，不能重复
     */
    private AreaSettingEnum areaSettingEnum;
    /**
     * 背景色
     */
    private String bakColor;
    /**
     * 边框颜色（选中颜色）
     */
    private String bdHlColor = "#5582F3";
    /**
     * 区域边框类型（常态）
     */
    private String defaultBdStyle = BorderTypeEnum.DEFAULT.getType();
    /**
     * 区域边框类型（选中）
     */
    private String highlightBdStyle = BorderTypeEnum.HIGHLIGHT.getType();
    /**
     * sheet 索引
     */
    private int si = 0;

    /**
     * 名称
     */
    private OrmLocaleValue name;

    public RptAreaConf(DynamicObject rptAreaConf) {
        // The record's "number" must match an AreaSettingEnum constant name exactly; Enum.valueOf
        // throws IllegalArgumentException for any other text and NullPointerException for null, so
        // a record without a valid number fails construction here.
        AreaSettingEnum areaSettingEnum = AreaSettingEnum.valueOf(rptAreaConf.getString("number"));
        this.areaSettingEnum = areaSettingEnum;
        String bakColor = rptAreaConf.getString("bakcolor");
        // An empty "bakcolor" falls back to the color carried by the matched area setting, so a
        // constructed instance always holds either the record's color or the enum's.
        if (HRStringUtils.isEmpty(bakColor)) {
            bakColor = areaSettingEnum.getColor();
        }
        this.bakColor = bakColor;

        String bdColor = rptAreaConf.getString("bdcolor");
        // Only a non-empty "bdcolor" replaces the field's initial highlight color; an empty value
        // keeps that default.
        if (HRStringUtils.isNotEmpty(bdColor)) {
            bdHlColor = bdColor;
        }
        this.name = (OrmLocaleValue)rptAreaConf.getLocaleString("name");
    }

    @Override
    public int hashCode() {
        // The hash depends only on the area setting, so two instances with the same setting but
        // different colors or sheet index hash alike.
        return Objects.hash(this.areaSettingEnum);
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when the area setting is equal, matching hashCode.
        return obj instanceof RptAreaConf && Objects.equals(areaSettingEnum, ((RptAreaConf) obj).areaSettingEnum);
    }

    public RptAreaConf() {
    }

    public AreaSettingEnum getAreaSettingEnum() {
        return areaSettingEnum;
    }

    public void setAreaSettingEnum(AreaSettingEnum areaSettingEnum) {
        this.areaSettingEnum = areaSettingEnum;
    }

    public String getBakColor() {
        return bakColor;
    }

    public void setBakColor(String bakColor) {
        this.bakColor = bakColor;
    }

    public String getBdHlColor() {
        return bdHlColor;
    }

    public void setBdHlColor(String bdHlColor) {
        this.bdHlColor = bdHlColor;
    }

    public String getDefaultBdStyle() {
        return defaultBdStyle;
    }

    public void setDefaultBdStyle(String defaultBdStyle) {
        this.defaultBdStyle = defaultBdStyle;
    }

    public String getHighlightBdStyle() {
        return highlightBdStyle;
    }

    public void setHighlightBdStyle(String highlightBdStyle) {
        this.highlightBdStyle = highlightBdStyle;
    }

    public int getSi() {
        return si;
    }

    public void setSi(int si) {
        this.si = si;
    }

    /**
     * Builds an object with only the highlight border color chosen: level 1 gets one color and
     * every other level, such as 0 or 2, gets the other; area setting, background and name stay
     * null.
     */
    public static RptAreaConf getCheckBo(int level) {
        RptAreaConf areaConf = new RptAreaConf();
        String color = level == 1 ? "#ffb44a" : "#f90d58";
        areaConf.setBdHlColor(color);
        return areaConf;
    }

    /**
     * Builds an object carrying the CLEAR area setting and the given sheet index, with background
     * and name left unset and the other fields at their defaults.
     */
    public static RptAreaConf reload(int siNo) {
        RptAreaConf areaConf = new RptAreaConf();
        areaConf.setAreaSettingEnum(AreaSettingEnum.CLEAR);
        areaConf.setSi(siNo);
        return areaConf;
    }

    public OrmLocaleValue getName() {
        return name;
    }

    public void setName(OrmLocaleValue name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RptAreaConf{" + "areaSettingEnum=" + areaSettingEnum + ", bakColor='" + bakColor + '\'' + ", bdHlColor='" + bdHlColor + '\'' + ", defaultBdStyle='" + defaultBdStyle + '\'' + ", highlightBdStyle='" + highlightBdStyle + '\'' + ", si=" + si
            + ", name=" + name + '}';
    }
}
