/*
 * Lays out one sheet top to bottom through a forward-only `RowCursor`. The writer methods take
 * rows in call order, and `writeTableRows` marks the first data row for formulas and outlines. For
 * example, a title, three overview rows and a description use rows 0–3 and 5. The header is then
 * written to row 8, the mark is set to 9 and data starts at row 9.
 */
package com.calnolio.fi_report.export._excel;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.export._excel.common.ExcelExportObject;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.data.OutlineBuilder;
import com.calnolio.fi_report.export._excel.styles.CellStyleHandler;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
final class SheetWriter {

    private final Sheet sheet;
    private final CellStyleHandler styleHandler;
    private final RowCursor rowCursor;

    SheetWriter(@NotNull Sheet sheet, @NotNull CellStyleHandler styleHandler) {
        this.sheet = sheet;
        this.styleHandler = styleHandler;
        this.rowCursor = new RowCursor(sheet);
    }

    void writeObject(@NotNull ExcelExportObject object) {
        object.exportTo(rowCursor.nextRow().createCell(0), styleHandler);
    }

    /**
     * Reuses one `RowExporter` for all rows, rebinding it to each newly created row.
     */
    void writeRows(@NotNull IList<ExcelExportRow> rows) {
        final RowExporter rowExporter = new RowExporter(styleHandler);
        rows.forEach(row -> {
            rowExporter.beginRow(rowCursor.nextRow());
            rowExporter.exportRow(row);
        });
    }

    void writeDescription(@NotNull ExcelExportObject object) {
        // Leaves one row empty between the overview rows and the description.
        object.exportTo(rowCursor.skipRows(1).createCell(0), styleHandler);
    }

    void writeTableRows(
        @NotNull ExcelExportRow columnHeaders,
        @NotNull IList<ExcelExportRow> tableRows) {

        final RowExporter rowExporter = new RowExporter(styleHandler);

        // skip two rows and start at the table start index
        rowExporter.beginRow(rowCursor.skipRows(2));

        // mark the row index to use it later for formulas
        rowCursor.mark();

        // write the header
        rowExporter.exportRow(columnHeaders);

        // Each data row receives the marked index, which is the sheet index of the first data row.
        // This lets formula objects translate table-relative references into sheet rows.
        tableRows.forEach(row -> {
            rowExporter.beginRow(rowCursor.nextRow());
            rowExporter.exportRowAt(row, rowCursor.getMarkedIndex());
        });
    }

    void autoSizeColumns(int columnCount) {
        for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
            sheet.autoSizeColumn(columnIndex);
        }
    }

    void applyOutline(@NotNull OutlineBuilder builder) {
        // Passes the first data row index, so the outline groups line up with the table rows
        // written above.
        builder.build(sheet, rowCursor.getMarkedIndex());
    }

    @EnhancedBySuperJava
    private static final class RowCursor {

        private final Sheet sheet;

        private int rowIndex;
        /**
         * Stays 0 until `mark` is called, so an outline applied without table rows starts at row
         * 0.
         */
        private int markedIndex;

        private RowCursor(@NotNull Sheet sheet) {
            this.sheet = sheet;
        }

        @NotNull
        private Row nextRow() {
            return sheet.createRow(rowIndex++);
        }

        /**
         * Advances past `count` rows without creating them, then creates and returns the row after
         * them.
         */
        @NotNull
        private Row skipRows(int count) {
            this.rowIndex += count;
            return nextRow();
        }
        private int getMarkedIndex() {
            return markedIndex;
        }

        private void mark() {
            this.markedIndex = rowIndex;
        }

    }

}
