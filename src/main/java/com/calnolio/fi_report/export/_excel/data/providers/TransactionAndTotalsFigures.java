/*
 * Appends a row's transaction values in index order, then the row's total as one final cell, each
 * converted by toExportObject with the row's type. A row with n transaction values therefore
 * contributes n + 1 figure cells.
 */
package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.styles.StyleUtility;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Default behavior for exporting figures to Excel, containing transaction values and the total.
 *
 */
@EnhancedBySuperJava
final class TransactionAndTotalsFigures extends BaseFiguresProvider {

    TransactionAndTotalsFigures(@NotNull ReportUIContext context, @NotNull StyleUtility styleUtility) {
        super(context, styleUtility);
    }

    @Override
    public void addFiguresTo(@NotNull ExcelExportRow.Builder builder, @NotNull Row row) {
        var transaction = row.transactionValues;
        for (int i = 0; i < transaction.size(); i++) {
            builder.addExcelExportObject(toExportObject(transaction.get(i), row.type));
        }

        // A row without a total fails here with a NullPointerException carrying this message,
        // after its transaction cells have already been added to the builder.
        var totals = Objects.requireNonNull(row.total, "totals==null not allowed!");
        builder.addExcelExportObject(toExportObject(totals, row.type));
    }
}
