/*
 * Writes one `ExcelExportRow` into a POI row, one cell per object from column 0 rightwards.
 * `beginRow` binds the cursor to a row and must come before `exportRow` or `exportRowAt`. Formula
 * objects get their references shifted by an offset before they export themselves.
 */
package com.calnolio.fi_report.export._excel;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.common.formula.FormulaExcelExportObject;
import com.calnolio.fi_report.export._excel.styles.CellStyleHandler;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
final class RowExporter {

    private final CellStyleHandler styleHandler;
    private final CellCursor cellCursor;

    RowExporter(@NotNull CellStyleHandler styleHandler) {
        this.styleHandler = styleHandler;
        this.cellCursor = new CellCursor();
    }

    void beginRow(@NotNull Row row) {
        cellCursor.bind(row);
    }

    void exportRow(@NotNull ExcelExportRow row) {
        this.exportRowAt(row, 0);
    }

    /**
     * Every object takes the next column even when it writes nothing, so columns stay aligned
     * across rows. The offset is the sheet row that data starts at, and `exportRow` passes 0.
     */
    void exportRowAt(@NotNull ExcelExportRow row, int offset) {
        row.forEach(object -> {
            final Cell cell = cellCursor.nextCell();

            if (object instanceof FormulaExcelExportObject) {
                ((FormulaExcelExportObject) object).updateReferences(offset);
            }
            object.exportTo(cell, styleHandler);
        });
    }


    @EnhancedBySuperJava
    private static final class CellCursor {

        private int columnIndex;
        private Row currentRow;

        /**
         * Resets the column to 0, so each bound row starts filling from its first cell.
         */
        private void bind(@NotNull Row row) {
            this.currentRow = row;
            this.columnIndex = 0;
        }

        @NotNull
        private Cell nextCell() {
            return currentRow.createCell(columnIndex++);
        }

    }
}
