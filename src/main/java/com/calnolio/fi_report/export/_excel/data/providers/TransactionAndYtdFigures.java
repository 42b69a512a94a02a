/*
 * Interleaves a row's transaction and ytd values pairwise: for each index it adds the transaction
 * cell, then the ytd cell, both converted with the row's type. n values per list give 2n cells, in
 * the same month then YTD order that HeaderColumnsProvider uses for the YTD timeframe.
 */
package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.sugar.Checks;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.styles.StyleUtility;

import org.jetbrains.annotations.NotNull;

/**
 * Default behavior for exporting figures to Excel, containing transaction and ytd values side by side.
 *
 */
@EnhancedBySuperJava
final class TransactionAndYtdFigures extends BaseFiguresProvider {

    TransactionAndYtdFigures(@NotNull ReportUIContext context, @NotNull StyleUtility styleUtility) {
        super(context, styleUtility);
    }

    @Override
    public void addFiguresTo(@NotNull ExcelExportRow.Builder builder, @NotNull Row row) {
        var transactions = row.transactionValues;
        var ytd = row.ytdValues;
        // Both lists are indexed together below, so they must have the same length; the check runs
        // before any cell is added to the builder.
        Checks.checkState(transactions.size() == ytd.size());

        for (int i = 0; i < transactions.size(); i++) {
            builder.addExcelExportObject(toExportObject(transactions.get(i), row.type));
            builder.addExcelExportObject(toExportObject(ytd.get(i), row.type));
        }
    }

}
