/*
 * Carries a cell's border and style settings: per-side border colours and styles as four-element
 * arrays ordered top, right, bottom, left, per-side border JSON objects, a whole-style JSON object
 * and an optional parent style name. getStyleMap builds the JSON view, in which a named parent
 * style takes the place of the individual borders.
 */
package kd.sdk.sihc.soehrr.common.internal.spread;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import kd.hr.hbp.common.util.HRStringUtils;

/**
 * @ClassName :  CellStyle
 * @Description : cell对象的style对象
 */
public class CellStyle implements Serializable {
    private static final long serialVersionUID = -1780474135473990946L;
    private String[] borderColors;// top   right     bottom   left
    private String[] borderStyles;// top   right     bottom   left
    private String parentName;
    private JSONObject borderTop;
    private JSONObject borderRight;
    private JSONObject borderBottom;
    private JSONObject borderLeft;
    private JSONObject styleJsonObject;

    public JSONObject getBorderTop() {
        return borderTop;
    }

    public void setBorderTop(JSONObject borderTop) {
        this.borderTop = borderTop;
    }

    public JSONObject getBorderRight() {
        return borderRight;
    }

    public void setBorderRight(JSONObject borderRight) {
        this.borderRight = borderRight;
    }

    public JSONObject getBorderBottom() {
        return borderBottom;
    }

    public void setBorderBottom(JSONObject borderBottom) {
        this.borderBottom = borderBottom;
    }

    public JSONObject getBorderLeft() {
        return borderLeft;
    }

    public void setBorderLeft(JSONObject borderLeft) {
        this.borderLeft = borderLeft;
    }

    public String[] getBorderColors() {
        return borderColors;
    }

    public void setBorderColors(String[] borderColors) {
        this.borderColors = borderColors;
    }

    /**
     * The side getters index the arrays directly, so each array must be set with at least four
     * entries before any of them is called; a null or shorter array throws.
     */
    public String getTBorderColor() {
        return borderColors[0];
    }

    public String getRBorderColor() {
        return borderColors[1];
    }

    public String getBBorderColor() {
        return borderColors[2];
    }

    public String getLBorderColor() {
        return borderColors[3];
    }

    public String[] getBorderStyles() {
        return borderStyles;
    }

    public void setBorderStyles(String[] borderStyles) {
        this.borderStyles = borderStyles;
    }

    /**
     * Uses the same index order as the colour getters: 0 top, 1 right, 2 bottom, 3 left.
     */
    public String getTBorderStyle() {
        return borderStyles[0];
    }

    public String getRBorderStyle() {
        return borderStyles[1];
    }

    public String getBBorderStyle() {
        return borderStyles[2];
    }

    public String getLBorderStyle() {
        return borderStyles[3];
    }

    public JSONObject getStyleMap() {
        JSONObject styleMap = new JSONObject();
        // When a parent style is named, the map holds only parentName and the borders are left
        // out.
        if (HRStringUtils.isNotEmpty(parentName)) {
            styleMap.put("parentName", parentName);
            return styleMap;
        }

        // Otherwise the four border objects are put under their side names, null ones included;
        // borderColors, borderStyles and styleJsonObject are never part of this map.
        styleMap.put("borderTop", borderTop);
        styleMap.put("borderRight", borderRight);
        styleMap.put("borderBottom", borderBottom);
        styleMap.put("borderLeft", borderLeft);

        return styleMap;
    }

    public JSONObject getStyleJsonObject() {
        return styleJsonObject;
    }

    public void setStyleJsonObject(JSONObject styleJsonObject) {
        this.styleJsonObject = styleJsonObject;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
