/*
 * Produces the header row for list views: four fixed translated labels, then one cell per month of
 * the period, formatted by the context's date formatter. When the timeframe is YTD, each month
 * cell is followed by a second cell with the same text plus a translated "(YTD)" suffix. All cells
 * share one bold, centered style. For example, a three month period gives 4 + 3 × 2 = 10 header
 * cells with the YTD timeframe and 4 + 3 = 7 cells with any other timeframe.
 */
package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.time.MonthOfYearInterval;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Timeframe;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.common.TextExcelExportObject;
import com.calnolio.fi_report.export._excel.styles.StyleConfig;
import com.calnolio.fi_report.export._excel.styles.StyleType;

import org.jetbrains.annotations.NotNull;

/**
 * Default implementation of {@link ColumnsProvider} for the "list" views. It contains a fixed set of header labels
 * followed by one column per month of the period (and a ytd column per month for the ytd timeframe).
 *
 */
@EnhancedBySuperJava
final class HeaderColumnsProvider implements ColumnsProvider {
    private final ReportUIContext context;
    private final Timeframe timeframe;
    private final MonthOfYearInterval period;

    /**
     * Static, so every instance shares one style object that is built once.
     */
    private static final StyleConfig headerStyle = new StyleConfig.Builder()
            .withStyle(StyleType.BOLD, StyleType.CENTER)
            .build();

    HeaderColumnsProvider(@NotNull ReportUIContext context, @NotNull Timeframe timeframe,
                          @NotNull MonthOfYearInterval period) {
        this.context = context;
        this.timeframe = timeframe;
        this.period = period;
    }

    @Override
    @NotNull
    public ExcelExportRow getFilteredColumns() {
        var builder = new ExcelExportRow.Builder();
        // The labels come first, so the month columns start at the fifth cell.
        addHeaderLabels(builder);

        // Columns follow the order in which the period interval yields its months.
        for (var month : period) {
            String text = context.dateFormatter().get().format(month);
            builder.addExcelExportObject(TextExcelExportObject.of(text, headerStyle));
            if (timeframe == Timeframe.YTD) {
                // The suffix is translated again for each month and joined to the formatted month
                // text with a single space.
                String ytdText = text + " " + context.translate_en("(YTD)");
                builder.addExcelExportObject(TextExcelExportObject.of(ytdText, headerStyle));
            }
        }
        return builder.build();
    }

    /**
     * Reordering or adding labels here shifts every month column after them.
     */
    private void addHeaderLabels(ExcelExportRow.Builder builder) {
        builder.addExcelExportObject(TextExcelExportObject.of(context.translate_en("Account"), headerStyle));
        builder.addExcelExportObject(TextExcelExportObject.of(context.translate_en("Consolidation unit"), headerStyle));
        builder.addExcelExportObject(TextExcelExportObject.of(context.translate_en("Partner"), headerStyle));
        builder.addExcelExportObject(TextExcelExportObject.of(context.translate_en("Adjustment level (group)"), headerStyle));
    }

}
