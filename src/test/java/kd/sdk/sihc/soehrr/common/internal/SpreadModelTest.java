/*
 * Tests the in-memory workbook model. SheetManager is built from sheet JSON and round-tripped
 * through a page cache. DataTableManager grows, shifts and bounds its grid. SpreadSelector parses,
 * compares and converts rectangular ranges, written as row:col:rowCount:colCount, so "2:3:4:5"
 * starts at D3 and spans four rows and five columns to H6.
 */
package kd.sdk.sihc.soehrr.common.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.form.IFormView;
import kd.sdk.sihc.soehrr.business.internal.SpreadJsonHelperTest;
import kd.sdk.sihc.soehrr.common.internal.spread.Cell;
import kd.sdk.sihc.soehrr.common.internal.tools.GzipTools;

public class SpreadModelTest {

    @Test
    public void buildsWorkbookFromSheetJsonAndCachesIt() {
        // Sheet B of the compressed fixture is loaded; its only value sits in cell (1, 2).
        SheetManager manager = new SheetManager("B", GzipTools.compressJson(SpreadJsonHelperTest.BOOK));
        // the grid starts at sheet row 0, so sheet row 1 is grid row 1
        assertNull(manager.getCell(0, 2).getValue());
        Cell cell = manager.getCell(1, 2);
        assertEquals("b12", cell.getValue());
        // Zero-based row 1, column 2 is Excel C2.
        assertEquals("C2", cell.getExcelAxis());
        // The fixture sets only borderLeft, and the test expects its colour at index 3 of the
        // border colours.
        assertEquals("#f00", cell.getCellStyle().getBorderColors()[3]);
        manager.addSheet("A", SpreadJsonHelperTest.BOOK);
        assertEquals(2, manager.getSheetsCount());

        IFormView view = SpreadJsonHelperTest.view();
        manager.setSheetCache(view);
        // A new manager is rebuilt from the cache, holding both sheets and keeping B as the
        // selected one.
        SheetManager cached = SheetManager.getSheetFromView(view);
        assertEquals("B", cached.getSelectDataTable().getSheetName());
        assertEquals("a0", cached.getSheet("A").getCell(0, 0).getValue());
        // After removal the lookup gives null, unlike SpreadJsonHelper.getSpreadSheet, which
        // throws on an empty cache.
        manager.removeSheetManager(view);
        assertNull(SheetManager.getSheetFromView(view));
    }

    @Test
    public void editsCellsRowsAndColumns() {
        DataTableManager table = new DataTableManager("S");
        table.loadTable();
        // Asking for (2, 3) grows the empty grid to 3 rows and 4 columns.
        Cell cell = table.getCell(2, 3);
        assertTrue(cell.setValue(5));
        assertEquals("D3", cell.getExcelAxis());
        assertEquals(3, table.getMaxRowCount());
        assertEquals(4, table.getMaxColumnCount());
        // Inserting row 0 pushes the value down to row 3, and deleting column 0 moves it left to
        // column 2; the int 5 is held as a BigDecimal.
        table.insertRow(0);
        table.deleteCol(0);
        assertEquals(0, new BigDecimal(5).compareTo((BigDecimal) table.getCell(3, 2, false).getValue()));
        assertEquals(1, table.getRow(3).size());
        // With the create flag false, an out-of-range cell gives null instead of growing the grid.
        assertNull(table.getCell(9, 0, false));
        // Whitespace-only text counts as a null value.
        cell.setValue("  ");
        assertTrue(cell.isNullValue());
        Date day = new Date(1709596800000L);
        // A Date is kept as given, so valueToString matches Date.toString for any fixed instant.
        cell.setValue(day);
        assertEquals(day.toString(), cell.valueToString());
    }

    @Test
    public void rejectsOversizedGridAndMalformedRange() {
        DataTableManager table = new DataTableManager("S");
        table.loadTable();
        try {
            // A 1000 by 1000 grid is over the size cap, which raises KDBizException.
            table.getCell(1000, 1000);
            fail();
        } catch (KDBizException expected) {
            // more than MAX_SIZE cells
        }
        try {
            // Fewer than four colon-separated parts are rejected.
            new SpreadSelector("1:2:3");
            fail();
        } catch (KDException expected) {
            // needs four parts
        }
    }

    @Test
    public void comparesAndConvertsRanges() {
        SpreadSelector range = new SpreadSelector("2:3:4:5");
        assertEquals("D3:H6", range.getRangePosition());
        assertEquals("2:3:4:5", range.getAreaPointStr());
        // The range at (5, 7) begins exactly at H6, the last cell of D3:H6, so the two overlap.
        assertTrue(range.checkIsIntersectArea(new SpreadSelector(5, 7, 6, 8)));
        // Starting at row 6, this range lies below the last row, 5, so nothing overlaps.
        assertFalse(range.checkIsIntersectArea(new SpreadSelector(6, 0, 6, 0)));
        // Containment is directional: the same pair of ranges gives true one way and false the
        // other.
        assertTrue(new SpreadSelector(3, 4, 4, 5).checkIsInArea(range));
        assertFalse(range.checkIsInArea(new SpreadSelector(3, 4, 4, 5)));
        // Merging with A1 stretches the rectangle so it covers A1 through H6.
        assertEquals("A1:H6", range.calculateMergedRectangle(new SpreadSelector(0, 0, 0, 0)).getRect());
        // A 4 by 5 range yields 20 cells, listed from the top-left cell D3.
        assertEquals(20, range.toCellList().size());
        assertEquals("D3", range.toCellList().get(0).getExcelAxis());
        // Column 25 is Z and column 26 is AA, so a two-column span crosses from one letter to two.
        assertEquals("Z1:AA1", new SpreadSelector("0:25:1:2").getRangePosition());
    }
}
