/*
 * Spreadsheet position helpers: zero-based column and row indexes to A1-style text.
 */
package kd.sdk.sihc.soehrr.common.internal.tools;

public final class ExcelUtils {

    private ExcelUtils() {
    }

    /** Column label of a zero-based column index: 0 is "A", 25 is "Z", 26 is "AA". */
    public static String int2pos(int col) {
        StringBuilder label = new StringBuilder();
        for (int rest = col + 1; rest > 0; rest = (rest - 1) / 26) {
            label.insert(0, (char) ('A' + (rest - 1) % 26));
        }
        return label.toString();
    }

    /** A1-style position of a zero-based column and row: (2, 2) is "C3". */
    public static String xy2Pos(int col, int row) {
        return int2pos(col) + (row + 1);
    }
}
