/*
 * Reads and rewrites spreadsheet workbook JSON: a "sheets" object keyed by sheet name, each sheet
 * holding index, isSelected and data.dataTable, alongside workbook-level namedStyles, sheetCount
 * and activeSheetIndex. Stored workbooks arrive gzip-compressed, so most entry points decompress
 * through GzipTools, parse, edit and then re-serialize and compress. Parsing always uses
 * Feature.OrderedField so sheets keep their insertion order, which matters because several methods
 * treat the first entry of "sheets" as the default or base sheet. The methods edit the passed
 * JSONObject in place rather than copying it, and the merge methods build on the lookups defined
 * earlier in the class.
 */
package kd.sdk.sihc.soehrr.business.internal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.exception.BosErrorCode;
import kd.bos.exception.KDException;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.field.ComboItem;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRCollUtil;
import kd.hr.hbp.common.util.HRMapUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.annotation.SdkInternal;
import kd.sdk.sihc.soehrr.common.internal.SheetManager;
import kd.sdk.sihc.soehrr.common.internal.enums.CusExceptionEnum;
import kd.sdk.sihc.soehrr.common.internal.tools.GzipTools;
import kd.sdk.sihc.soehrr.common.internal.tools.MapInitHelper;

import org.apache.commons.lang3.tuple.Pair;

@SdkInternal
public final class SpreadJsonHelper {

    public static final String SHEETS = "sheets";
    public static final String DATA_TABLE = "dataTable";
    public static final String NAMED_STYLES = "namedStyles";
    public static final String BACK_COLOR = "backColor";
    public static final String COLOR = "color";
    /**
     * Background colour written into cell styles by getBlankSpreadJson; STD_COLOR below is the
     * border colour it writes.
     */
    public static final String STD_BACK_COLOR = "rgb(255, 255, 255)";
    public static final String BORDER = "border";
    public static final String STD_COLOR = "#000000";
    public static final String SHEET_COUNT = "sheetCount";
    public static final String PARENT_NAME = "parentName";

    public static final String IS_SELECTED = "isSelected";
    public static final String INDEX = "index";
    public static final String ACTIVE_SHEET_INDEX = "activeSheetIndex";


    private static final Log LOG = LogFactory.getLog(SpreadJsonHelper.class);


    private SpreadJsonHelper() {

    }

    /**
     * Parsing keeps key order so that the later "first sheet" lookups see sheets in their stored
     * order.
     */
    public static JSONObject getSpreadJsonByUncompress(String compressSpreadJson) {
        String uncompressJson = GzipTools.uncompressJson(compressSpreadJson);
        return JSONObject.parseObject(uncompressJson, Feature.OrderedField);
    }


    /**
     * Goes through getSheetDataBySheetName, so an unknown sheet name yields the first sheet's
     * dataTable rather than null.
     */
    public static JSONObject getDataTable(JSONObject object, String sheetName) {
        JSONObject sheetDataBySheetName = getSheetDataBySheetName(object, sheetName);
        JSONObject data = (JSONObject) sheetDataBySheetName.get("data");
        return (JSONObject) data.get(DATA_TABLE);
    }


    /**
     * The first sheet in stored order is read before the name lookup and serves as the fallback;
     * for example, with sheets A and B and a request for C, sheet A is returned. An empty sheets
     * object makes next() throw NoSuchElementException.
     */
    public static JSONObject getSheetDataBySheetName(JSONObject object, String sheetName) {
        JSONObject sheets = (JSONObject) object.get(SHEETS);
        JSONObject sheet = (JSONObject) sheets.values().iterator().next();
        if (sheets.containsKey(sheetName)) {
            sheet = (JSONObject) sheets.get(sheetName);
        }
        return sheet;
    }


    /**
     * Pairs the named (or fallback) sheet's dataTable with the workbook-level namedStyles array;
     * the right side is null when the workbook has no named styles.
     */
    public static Pair<JSONObject, JSONArray> getFromJsonDataTableByName(
        JSONObject spreadJsonObject, String sheetName) {
        JSONArray nameStyles = spreadJsonObject.getJSONArray(NAMED_STYLES);
        JSONObject dataTable = SpreadJsonHelper.getDataTable(spreadJsonObject, sheetName);
        return Pair.of(dataTable, nameStyles);
    }

    /**
     * Orders sheet names by each sheet's index field, for example {B: index 1, A: index 0} gives
     * [A, B]; getIntValue reads a missing index as 0, and ties keep stored order because the
     * stream is ordered and sorted() is stable.
     */
    public static List<String> getSheetNameList(JSONObject object) {
        JSONObject sheets = (JSONObject) object.get(SHEETS);
        return sheets.keySet().stream()
            .sorted(Comparator.comparingInt(key -> sheets.getJSONObject(key).getIntValue(INDEX))).collect(
                Collectors.toList());
    }


    /**
     * The left of each pair becomes the combo value and the right its caption, keeping list order.
     */
    public static List<ComboItem> getSheetComboList(List<Pair<String, String>> rpttplNumberAndNames) {
        List<ComboItem> comboItems = Lists.newArrayListWithCapacity(rpttplNumberAndNames.size());
        rpttplNumberAndNames.forEach(tpl -> {
            ComboItem comboItem = new ComboItem();
            String name = tpl.getRight();
            comboItem.setCaption(new LocaleString(name));
            comboItem.setValue(tpl.getLeft());
            comboItems.add(comboItem);
        });
        return comboItems;
    }


    /**
     * Returns the first sheet in stored order, not the one with the lowest index; null when
     * parsing yields no object, which addRptsToSrcSpread uses to skip a template.
     */
    public static JSONObject getFirstSheetJson(String spreadJson) {
        String uncompressJson = GzipTools.uncompressJson(spreadJson);
        JSONObject object = JSONObject.parseObject(uncompressJson, Feature.OrderedField);
        if (Objects.isNull(object)) {
            return null;
        }
        JSONObject sheets = (JSONObject) object.get(SHEETS);
        return (JSONObject) sheets.values().iterator().next();
    }


    /**
     * Relies on an earlier step having stored the sheet string under the page-cache key
     * "spread_table_data_cache"; both an empty entry and a string SheetManager cannot turn into a
     * manager raise the same paramError KDException.
     */
    public static SheetManager getSpreadSheet(IFormView view) {
        IPageCache pageCache = view.getPageCache();
        String sheetStr = pageCache.get("spread_table_data_cache");
        if (HRStringUtils.isEmpty(sheetStr)) {
            throw new KDException(BosErrorCode.paramError,
                String.format(CusExceptionEnum.DATA_ERROR.getName(), "initParam"));
        }
        SheetManager sheetManager = SheetManager.getSheetFromJsonStr(sheetStr);
        if (Objects.isNull(sheetManager)) {
            throw new KDException(BosErrorCode.paramError,
                String.format(CusExceptionEnum.DATA_ERROR.getName(), "initParam"));
        }
        return sheetManager;
    }


    /**
     * Strips colour in place and returns the same object. Named styles lose backColor (set to
     * null); then every cell of every row in the sheet's dataTable gets backColor forced to white
     * if the key exists, and every border* style object gets its color set to black. For example,
     * {backColor:"red", borderLeft:{color:"#f00"}} becomes {backColor:"rgb(255, 255, 255)",
     * borderLeft:{color:"#000000"}}. Cells without a backColor key are not given one.
     */
    public static JSONObject getBlankSpreadJson(JSONObject spreadJsonObject, String sheetNumber) {
        JSONObject dataTable = getDataTable(spreadJsonObject, sheetNumber);
        JSONArray nameStyles = spreadJsonObject.getJSONArray(NAMED_STYLES);
        if (Objects.nonNull(nameStyles)) {
            for (Object nameStyle : nameStyles) {
                JSONObject styleJsonObj = (JSONObject) nameStyle;
                styleJsonObj.put(BACK_COLOR, null);
            }
        }

        for (Map.Entry<String, Object> entry : dataTable.entrySet()) {
            JSONObject valueJson = (JSONObject) entry.getValue();
            for (Map.Entry<String, Object> valueEntry : valueJson.entrySet()) {
                JSONObject value = (JSONObject) valueEntry.getValue();
                Object styleObj = value.get("style");
                if (Objects.isNull(styleObj)) {
                    continue;
                }
                // A string style refers to a named style by name, and those were already cleared
                // above.
                if (styleObj instanceof String) {
                    continue;
                }
                JSONObject style = (JSONObject) styleObj;
                if ((style.containsKey(BACK_COLOR))) {
                    String backColor = style.getString(BACK_COLOR);
                    if (!HRStringUtils.equals(backColor, STD_BACK_COLOR)) {
                        style.put(BACK_COLOR, STD_BACK_COLOR);
                    }
                }
                // backColor was written before this loop and only the nested border objects change
                // inside it, so the style's key set is not modified while being iterated.
                Set<String> keys = style.keySet();
                for (String key : keys) {
                    if (key.startsWith(BORDER)) {
                        JSONObject border = style.getJSONObject(key);
                        if (Objects.isNull(border)) {
                            continue;
                        }
                        String color = border.getString(COLOR);
                        if (!HRStringUtils.equals(color, STD_COLOR)) {
                            border.put(COLOR, STD_COLOR);
                        }
                    }
                }
            }
        }
        return spreadJsonObject;
    }

    /**
     * Uses "Sheet1", falling back to the first sheet when no sheet has that name.
     */
    public static JSONObject getBlankSpreadJson(JSONObject spreadJsonObject) {
        return SpreadJsonHelper.getBlankSpreadJson(spreadJsonObject, "Sheet1");
    }

    /**
     * Appends the target workbook's first sheet to the source workbook under newSheetName and
     * makes it active; if the source already has a sheet keyed by the target sheet's "name" field,
     * nothing is added and that existing sheet is selected instead. Returns the compressed source
     * workbook.
     */
    public static String addTarSheetToSrcSheets(String tarCurrentJson,
        String srcSpreadJson, String newSheetName) {
        String srcUncompressJson = GzipTools.uncompressJson(srcSpreadJson);
        String tarUncompressJson = GzipTools.uncompressJson(tarCurrentJson);
        JSONObject tarSpreadObject = JSONObject.parseObject(tarUncompressJson, Feature.OrderedField);
        JSONObject tarSheets = (JSONObject) tarSpreadObject.get(SHEETS);
        JSONObject tarFirstSheet = (JSONObject) tarSheets.values().iterator().next();
        // The appended sheet becomes the active one, so it is marked selected before being copied
        // across.
        tarFirstSheet.put(IS_SELECTED, true);
        // 如果历史表格中不存在sheetCount，则当前只添加一个sheet
        JSONObject srcSheetJson = JSONObject.parseObject(srcUncompressJson, Feature.OrderedField);
        // Duplicates are detected by the target sheet's "name" property, while insertion below
        // uses newSheetName as the key.
        if (!srcSheetJson.getJSONObject(SHEETS).containsKey(tarFirstSheet.getString("name"))) {
            // A missing sheetCount means one existing sheet, so it becomes 2 and the new sheet
            // gets index 1; a stored 3 becomes 4 and the new sheet gets index 3, which is also set
            // as activeSheetIndex.
            Integer sheetCount = srcSheetJson.getInteger(SHEET_COUNT);
            if (null == sheetCount) {
                sheetCount = 2;
            } else {
                sheetCount += 1;
            }
            srcSheetJson.getJSONObject(SHEETS).forEach((name, sheet) -> {
                JSONObject srcSheet = (JSONObject) sheet;
                srcSheet.put(IS_SELECTED, false);
            });
            srcSheetJson.put(SHEET_COUNT, sheetCount);
            tarFirstSheet.put(INDEX, sheetCount - 1);
            srcSheetJson.put(ACTIVE_SHEET_INDEX, sheetCount - 1);
            // Target named styles are appended to the source array, or replace it when it is
            // missing or empty; entries are not deduplicated.
            if (tarSpreadObject.containsKey(NAMED_STYLES)) {
                JSONArray tarNameStyles = tarSpreadObject.getJSONArray(NAMED_STYLES);
                JSONArray srcNameStyle = srcSheetJson.getJSONArray(NAMED_STYLES);
                if (HRCollUtil.isEmpty(srcNameStyle)) {
                    srcSheetJson.put(NAMED_STYLES, tarNameStyles);
                } else {
                    srcNameStyle.addAll(tarNameStyles);
                }
            }
            JSONObject sheets = (JSONObject) srcSheetJson.get(SHEETS);
            sheets.put(newSheetName, tarFirstSheet);
            JSONObject srcFirstSheet = (JSONObject) sheets.values().iterator().next();
            srcFirstSheet.put(IS_SELECTED, false);
            String result = srcSheetJson.toJSONString();
            return GzipTools.compressJson(result);
        }
        // 标签重复，则不重复添加表格
        srcSheetJson.getJSONObject(SHEETS).forEach((name, sheet) -> {
            if (tarFirstSheet.getString("name").equals(name)) {
                JSONObject srcSheet = (JSONObject) sheet;
                srcSheet.put(IS_SELECTED, true);
                srcSheetJson.put(ACTIVE_SHEET_INDEX, srcSheet.getInteger(INDEX));
            } else {
                JSONObject srcSheet = (JSONObject) sheet;
                srcSheet.put(IS_SELECTED, false);
            }
        });
        String result = srcSheetJson.toJSONString();
        return GzipTools.compressJson(result);
    }

    /**
     * Selects sheetName and points activeSheetIndex at its index while deselecting the rest; with
     * no match every sheet ends unselected and activeSheetIndex keeps its old value.
     */
    public static String displaySelSheet(String srcSpreadJson, String sheetName) {
        String srcUncompressJson = GzipTools.uncompressJson(srcSpreadJson);
        JSONObject srcSheetJson = JSONObject.parseObject(srcUncompressJson, Feature.OrderedField);
        srcSheetJson.getJSONObject(SHEETS).forEach((name, sheet) -> {
            if (sheetName.equals(name)) {
                JSONObject srcSheet = (JSONObject) sheet;
                srcSheet.put(IS_SELECTED, true);
                srcSheetJson.put(ACTIVE_SHEET_INDEX, srcSheet.getInteger(INDEX));
            } else {
                JSONObject srcSheet = (JSONObject) sheet;
                srcSheet.put(IS_SELECTED, false);
            }
        });
        String result = srcSheetJson.toJSONString();
        return GzipTools.compressJson(result);
    }

    /**
     * Rebuilds the target workbook from its index-0 sheet plus the first sheet of each template
     * JSON in rptTplMaps, keyed by the map key, with indexes 1, 2, … in map iteration order. When
     * the map keys already equal the existing sheet names minus rptTplNumber, the input string is
     * returned untouched; for example, sheets {R0, T1, T2}, rptTplNumber R0 and keys {T1, T2} need
     * no merge.
     */
    public static String addRptsToSrcSpread(Map<String, String> rptTplMaps,
        String tarSpreadJson, String rptTplNumber) {
        String tarUncompressJson = GzipTools.uncompressJson(tarSpreadJson);
        JSONObject tarSheetJson = JSONObject.parseObject(tarUncompressJson, Feature.OrderedField);
        JSONObject tarSheets = (JSONObject) tarSheetJson.get(SHEETS);
        JSONObject newTarSheets = new JSONObject();
        Set<String> rptTplNumbers = rptTplMaps.keySet();
        List<String> orderSheetNames = getOrderSheetNames(tarSheetJson);
        Set<String> sheetNames = Sets.newHashSet(orderSheetNames);
        sheetNames.remove(rptTplNumber);
        if (rptTplNumbers.equals(sheetNames)) {
            LOG.info("SpreadJsonHelper.addRptsToSrcSpread not need merge...");
            return tarSpreadJson;
        }
        // Only sheets whose index is 0 survive; every other existing sheet is dropped before the
        // templates are added.
        tarSheets.forEach((name, sheet) -> {
            JSONObject tarSheet = (JSONObject) sheet;
            if (tarSheet.getInteger(INDEX) == 0) {
                tarSheet.put(IS_SELECTED, false);
                newTarSheets.put(name, tarSheet);
            }
        });
        // newTarSheets is attached before it is filled, so the template sheets added later land in
        // this same object and reach the output.
        tarSheetJson.put(SHEETS, newTarSheets);
        if (!HRMapUtils.isEmpty(rptTplMaps)) {
            // One sheet per added template plus the base sheet, for example two templates give
            // sheetCount 3; the base sheet at index 0 stays active.
            int sheetCount = rptTplMaps.size() + 1;
            tarSheetJson.put(SHEET_COUNT, sheetCount);
            tarSheetJson.put(ACTIVE_SHEET_INDEX, 0);
            int index = 1;
            for (Map.Entry<String, String> rptTplEntry : rptTplMaps.entrySet()) {
                String spreadJson = rptTplEntry.getValue();
                String queryNumber = rptTplEntry.getKey();
                LOG.info("SpreadJsonHelper.addRptsToSrcSpread add rptTplNumber = {}", queryNumber);
                JSONObject srcSheetJson = getFirstSheetJson(spreadJson);
                // A template that parses to null is skipped and consumes no index or sheet count.
                if (Objects.isNull(srcSheetJson)) {
                    tarSheetJson.put(SHEET_COUNT, --sheetCount);
                    continue;
                }
                srcSheetJson.put(INDEX, index);
                srcSheetJson.put(IS_SELECTED, false);
                index++;
                newTarSheets.put(queryNumber, srcSheetJson);
            }
        } else {
            // With no templates only the base sheet remains, so the stale sheetCount is dropped.
            tarSheetJson.remove(SHEET_COUNT);
            LOG.info("SpreadJsonHelper.addRptsToSrcSpread only has self...");
        }
        String result = tarSheetJson.toJSONString();
        return GzipTools.compressJson(result);
    }

    public static JSONObject getSheets(JSONObject spreadJsonObject) {
        return (JSONObject) spreadJsonObject.get(SHEETS);
    }

    /**
     * Returns the key of the first sheet flagged isSelected in stored order; an empty string means
     * a null workbook, no sheets object or no selected sheet.
     */
    public static String getSelectedSheetName(JSONObject spreadJsonObject) {
        if (Objects.isNull(spreadJsonObject)) {
            return "";
        }
        JSONObject sheets = spreadJsonObject.getJSONObject(SHEETS);
        if (Objects.isNull(sheets)) {
            return "";
        }
        Optional<Map.Entry<String, Object>> isSelected = sheets.entrySet().stream().filter(
            sheet -> Boolean.TRUE.equals(((JSONObject) sheet.getValue()).getBoolean(IS_SELECTED))).findFirst();
        if (isSelected.isPresent()) {
            return isSelected.get().getKey();
        }
        return "";
    }

    /**
     * Same ordering as getSheetNameList, but a workbook without sheets gives an empty list.
     */
    public static List<String> getOrderSheetNames(JSONObject spreadJsonObject) {
        JSONObject sheets = spreadJsonObject.getJSONObject(SHEETS);
        if (Objects.isNull(sheets)) {
            return Collections.emptyList();
        }
        return sheets.keySet().stream()
            .sorted(Comparator.comparingInt(key -> sheets.getJSONObject(key).getIntValue(INDEX)))
            .collect(Collectors.toList());
    }

    /**
     * Reduces the workbook to a single selected sheet at index 0 keyed by sheetName, even when the
     * fallback first sheet was used because the name was missing. sheetCount and activeSheetIndex
     * are removed, while namedStyles and other workbook entries are kept. The result is not
     * compressed.
     */
    public static JSONObject genNewOneSheetJson(String uncompressJson, String sheetName) {
        JSONObject spreadJsonObject = JSONObject.parseObject(uncompressJson, Feature.OrderedField);
        JSONObject splitSheetContent = getSheetDataBySheetName(spreadJsonObject, sheetName);
        splitSheetContent.put(IS_SELECTED, true);
        splitSheetContent.put(INDEX, 0);
        spreadJsonObject.put(SHEETS, MapInitHelper.ofMap(sheetName, splitSheetContent));
        spreadJsonObject.remove(SHEET_COUNT);
        spreadJsonObject.remove(ACTIVE_SHEET_INDEX);
        return spreadJsonObject;
    }


    /**
     * The result is a HashMap, so the index sort does not carry into the returned map's order.
     */
    public static Map<String, JSONObject> sheetNameMapDataTable(JSONObject spreadJsonObject) {
        JSONObject sheets = (JSONObject) spreadJsonObject.get(SHEETS);
        Map<String, JSONObject> datatableMap = new HashMap<>();
        List<String> keyNameList = sheets.keySet().stream()
            .sorted(Comparator.comparingInt(key -> sheets.getJSONObject(key).getIntValue(INDEX)))
            .collect(Collectors.toList());
        keyNameList.forEach(sheetName -> {
            JSONObject sheet = sheets.getJSONObject(sheetName);
            JSONObject data = sheet.getJSONObject("data");
            JSONObject datatable = data.getJSONObject(DATA_TABLE);
            datatableMap.put(sheetName, datatable);
        });
        return datatableMap;
    }

    /**
     * Renames a sheet in place: sets its name field, rewrites workbook "names" formulas and moves
     * it to the front of the sheets object. Nothing changes when oldRptTplNumber is absent. Index
     * fields are left as they are.
     */
    public static void refreshRptTplNumber(JSONObject spreadJsonObject,
        String newRptTplNumber, String oldRptTplNumber) {
        JSONObject sheets = spreadJsonObject.getJSONObject(SHEETS);
        JSONObject oldRptTpl = sheets.getJSONObject(oldRptTplNumber);
        if (null == oldRptTpl) {
            return;
        }
        oldRptTpl.put("name", newRptTplNumber);
        // 将跟表格名字有关的公式都重设
        JSONArray names = spreadJsonObject.getJSONArray("names");
        if (HRCollUtil.isNotEmpty(names)) {
            for (Object name : names) {
                JSONObject nameJson = (JSONObject) name;
                String formula = nameJson.getString("formula");
                // A plain substring replace, so with old "R1" and new "R9" a formula "R1!A1"
                // becomes "R9!A1", and any other occurrence of the text, such as in "R10", changes
                // too.
                if (formula.contains(oldRptTplNumber)) {
                    String newFormula = formula.replace(oldRptTplNumber, newRptTplNumber);
                    nameJson.put("formula", newFormula);
                }
            }
        }

        // 报表模板序号在前
        LinkedHashMap<String, JSONObject> sheetMemo = Maps.newLinkedHashMapWithExpectedSize(sheets.size());
        // Inserting the renamed sheet first puts it at the head of the order; removing the old key
        // before copying the rest keeps it from appearing twice.
        sheetMemo.put(newRptTplNumber, oldRptTpl);
        sheets.remove(oldRptTplNumber);
        for (Map.Entry<String, Object> sheetEntry : sheets.entrySet()) {
            String sheetName = sheetEntry.getKey();
            sheetMemo.put(sheetName, (JSONObject) sheetEntry.getValue());
        }

        // Backing the new object with a LinkedHashMap keeps that front-first order when the
        // workbook is serialized.
        JSONObject sortedSheets = new JSONObject(new LinkedHashMap<>());
        sortedSheets.putAll(sheetMemo);
        spreadJsonObject.put(SHEETS, sortedSheets);
    }


}
