/*
 * Exercises the spreadsheet JSON helper against a small two-sheet workbook. It covers reading
 * sheet order, selection and data tables from gzip-compressed text, and merging sheets in from
 * other workbooks. It also covers rewriting or blanking one sheet and reading a SheetManager back
 * out of a page cache. BOOK stores sheet A before B but gives B index 0, so any test that expects
 * B first shows that ordering follows the index field, not storage order. SpreadModelTest reuses
 * both BOOK and view().
 */
package kd.sdk.sihc.soehrr.business.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

import kd.bos.exception.KDException;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.sdk.sihc.soehrr.common.internal.SheetManager;
import kd.sdk.sihc.soehrr.common.internal.constants.SpreadConstants;
import kd.sdk.sihc.soehrr.common.internal.tools.GzipTools;

public class SpreadJsonHelperTest {

    /** Sheet A is stored first but has index 1; sheet B has index 0 and is selected. */
    public static final String BOOK = "{\"sheets\":{"
        + "\"A\":{\"name\":\"A\",\"index\":1,\"isSelected\":false,\"data\":{\"dataTable\":{\"0\":{\"0\":{\"value\":\"a0\"}}}}},"
        + "\"B\":{\"name\":\"B\",\"index\":0,\"isSelected\":true,\"data\":{\"dataTable\":{\"1\":{\"2\":{\"value\":\"b12\","
        + "\"style\":{\"backColor\":\"red\",\"borderLeft\":{\"color\":\"#f00\",\"style\":2}}}}}}}},"
        + "\"namedStyles\":[{\"name\":\"ns\",\"backColor\":\"blue\"}],"
        + "\"names\":[{\"formula\":\"A!B2\"}],\"sheetCount\":2,\"activeSheetIndex\":0}";

    /**
     * A one-sheet workbook whose only sheet, C, has an empty data table; it is used as the sheet
     * source to add or merge in.
     */
    private static final String ONE = "{\"sheets\":{\"C\":{\"name\":\"C\",\"index\":0,\"data\":{\"dataTable\":{}}}}}";

    /**
     * Each call gets its own map, so two views never see each other's cached entries.
     */
    public static IFormView view() {
        Map<String, String> cache = new HashMap<>();
        // Entries live only in the map above and never expire.
        IPageCache pageCache = new IPageCache() {
            public String get(String key) {
                return cache.get(key);
            }

            public void put(String key, String value) {
                cache.put(key, value);
            }

            public void remove(String key) {
                cache.remove(key);
            }
        };
        return () -> pageCache;
    }

    /**
     * Helpers that return compressed text are read back through this before any assertion.
     */
    private static JSONObject open(String compressed) {
        return SpreadJsonHelper.getSpreadJsonByUncompress(compressed);
    }

    @Test
    public void readsCompressedWorkbook() {
        JSONObject book = open(GzipTools.compressJson(BOOK));
        // B comes first because its index is 0, although A is stored first.
        assertEquals(Arrays.asList("B", "A"), SpreadJsonHelper.getSheetNameList(book));
        assertEquals("B", SpreadJsonHelper.getSelectedSheetName(book));
        assertEquals("a0", SpreadJsonHelper.getDataTable(book, "A").getJSONObject("0").getJSONObject("0").get("value"));
        // An unknown sheet name is expected to fall back to sheet A's table, the first one stored.
        assertEquals("a0", SpreadJsonHelper.getDataTable(book, "Z").getJSONObject("0").getJSONObject("0").get("value"));
        // This helper takes plain, uncompressed text and returns the first stored sheet, A, not
        // the one with the lowest index.
        assertEquals("A", SpreadJsonHelper.getFirstSheetJson(BOOK).getString("name"));
        // The right side of the returned pair is expected to hold the workbook's namedStyles
        // array.
        assertEquals("ns", SpreadJsonHelper.getFromJsonDataTableByName(book, "B").getRight().getJSONObject(0).get("name"));
        // Each pair becomes a combo item whose caption is the pair's right value.
        assertEquals("b", SpreadJsonHelper.getSheetComboList(Collections.singletonList(Pair.of("B", "b")))
            .get(0).getCaption().getLocaleValue());
        assertFalse(SpreadJsonHelper.getSheets(open(SpreadConstants.DEFAULT_SPREAD_JSON)).isEmpty());
    }

    @Test
    public void addsAndSelectsSheets() {
        // Sheet C from ONE is added to the compressed BOOK, and the result comes back compressed.
        String added = SpreadJsonHelper.addTarSheetToSrcSheets(ONE, GzipTools.compressJson(BOOK), "C");
        JSONObject book = open(added);
        // The added sheet goes after the existing ones, sheetCount rises to 3, and C becomes the
        // selected sheet.
        assertEquals(Arrays.asList("B", "A", "C"), SpreadJsonHelper.getOrderSheetNames(book));
        assertEquals(3, book.getIntValue("sheetCount"));
        assertEquals("C", SpreadJsonHelper.getSelectedSheetName(book));
        // Adding C a second time must not produce a duplicate sheet.
        JSONObject again = open(SpreadJsonHelper.addTarSheetToSrcSheets(ONE, added, "C"));
        assertEquals(3, SpreadJsonHelper.getSheets(again).size());
        // Selecting A must also move activeSheetIndex to A's index, 1.
        JSONObject selected = open(SpreadJsonHelper.displaySelSheet(added, "A"));
        assertEquals("A", SpreadJsonHelper.getSelectedSheetName(selected));
        assertEquals(1, selected.getIntValue("activeSheetIndex"));
    }

    @Test
    public void addsReportSheetsOnlyWhenTheyDiffer() {
        Map<String, String> tpls = new LinkedHashMap<>();
        tpls.put("T1", ONE);
        // The result keeps only the named source sheet B, dropping A, plus one sheet per template
        // entry named by its map key.
        String merged = SpreadJsonHelper.addRptsToSrcSpread(tpls, BOOK, "B");
        JSONObject book = open(merged);
        assertEquals(Arrays.asList("B", "T1"), SpreadJsonHelper.getOrderSheetNames(book));
        assertEquals(2, book.getIntValue("sheetCount"));
        // When the merge would change nothing, the very same string instance comes back, so a
        // caller can detect "no change" by identity.
        assertSame(merged, SpreadJsonHelper.addRptsToSrcSpread(tpls, merged, "B"));
    }

    @Test
    public void rewritesOneSheetBlankAndRenumbered() {
        // Only sheet A is kept; it is marked selected, and sheetCount is dropped.
        JSONObject one = JSONObject.parseObject(SpreadJsonHelper.genNewOneSheetJson(BOOK, "A").toJSONString());
        assertEquals(Collections.singleton("A"), SpreadJsonHelper.getSheets(one).keySet());
        assertTrue(one.getJSONObject("sheets").getJSONObject("A").getBooleanValue("isSelected"));
        assertNull(one.get("sheetCount"));

        JSONObject book = JSONObject.parseObject(BOOK);
        // Renaming sheet A to R9 also rewrites formulas in names that point at A!, so A!B2 becomes
        // R9!B2.
        SpreadJsonHelper.refreshRptTplNumber(book, "R9", "A");
        assertEquals("R9", SpreadJsonHelper.getSheets(book).keySet().iterator().next());
        assertEquals("R9!B2", book.getJSONArray("names").getJSONObject(0).getString("formula"));

        // Blanking sheet B is expected to swap cell colours for the helper's standard colours,
        // including colours nested inside border objects.
        JSONObject style = SpreadJsonHelper.getBlankSpreadJson(JSONObject.parseObject(BOOK), "B")
            .getJSONObject("sheets").getJSONObject("B").getJSONObject("data").getJSONObject("dataTable")
            .getJSONObject("1").getJSONObject("2").getJSONObject("style");
        assertEquals(SpreadJsonHelper.STD_BACK_COLOR, style.getString("backColor"));
        assertEquals(SpreadJsonHelper.STD_COLOR, style.getJSONObject("borderLeft").getString("color"));
    }

    @Test
    public void readsSheetManagerFromPageCache() {
        IFormView view = view();
        try {
            // Reading before anything is cached must throw KDException rather than return null.
            SpreadJsonHelper.getSpreadSheet(view);
            fail();
        } catch (KDException expected) {
            // nothing cached yet
        }
        // The plain BOOK text is accepted here; cell (1, 2) is row 1, column 2, zero-based, which
        // holds b12.
        new SheetManager("B", BOOK).setSheetCache(view);
        assertEquals("b12", SpreadJsonHelper.getSpreadSheet(view).getCell(1, 2).getValue());
    }
}
