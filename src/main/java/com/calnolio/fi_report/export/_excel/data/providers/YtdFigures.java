/*
 * Appends one cell per ytd value of the row, in index order, each converted by toExportObject with
 * the row's type. Transaction values are not used.
 */
package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.styles.StyleUtility;

import org.jetbrains.annotations.NotNull;

/**
 * Default behavior for exporting ytd values to Excel
 *
 */
@EnhancedBySuperJava
final class YtdFigures extends BaseFiguresProvider {

    YtdFigures(@NotNull ReportUIContext context, @NotNull StyleUtility styleUtility) {
        super(context, styleUtility);
    }


    @Override
    public void addFiguresTo(@NotNull ExcelExportRow.Builder builder, @NotNull Row row) {
        var ytd = row.ytdValues;
        // An empty ytd list adds no figure cells.
        for (int i = 0; i < ytd.size(); i++) {
            builder.addExcelExportObject(toExportObject(ytd.get(i), row.type));
        }
    }


}
