/*
 * Appends one cell per transaction value of the row, in index order, each converted by
 * toExportObject with the row's type. Ytd values and the total are not used.
 */
package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.styles.StyleUtility;

import org.jetbrains.annotations.NotNull;

/**
 * Default behavior for exporting figures to Excel, containing transaction values.
 *
 */
@EnhancedBySuperJava
final class TransactionFigures extends BaseFiguresProvider {

    TransactionFigures(@NotNull ReportUIContext context, @NotNull StyleUtility styleUtility) {
        super(context, styleUtility);
    }


    @Override
    public void addFiguresTo(@NotNull ExcelExportRow.Builder builder, @NotNull Row row) {
        var figures = row.transactionValues;
        // An empty transaction list adds no figure cells.
        for (int i = 0; i < figures.size(); i++) {
            builder.addExcelExportObject(toExportObject(figures.get(i), row.type));
        }
    }

}
