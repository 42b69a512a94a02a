/*
 * Builds one spreadsheet row for each account-type report row. The row holds a blue label cell,
 * then the name of the enclosing consolidation unit taken from the context's current parent row,
 * then the partner name or an empty cell, then the target adjustment level or an empty cell. The
 * figure cells appended by the injected FiguresProvider follow these. Report rows of any other
 * type produce a row with no cells.
 */
package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.RowType;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.common.TextExcelExportObject;
import com.calnolio.fi_report.export._excel.data.DataGeneratorContext;
import com.calnolio.fi_report.export._excel.styles.StyleConfig;
import com.calnolio.fi_report.export._excel.styles.StyleType;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
final class AccountRowProvider implements RowProvider {

    private final FiguresProvider figuresProvider;
    /**
     * Built once per provider and shared by every account row it produces.
     */
    private final StyleConfig labelStyle;

    AccountRowProvider(@NotNull FiguresProvider figuresProvider) {
        this.figuresProvider = figuresProvider;
        this.labelStyle = new StyleConfig.Builder()
                .withStyle(StyleType.BLUE)
                .build();
    }

    @Override
    @NotNull
    public ExcelExportRow getExcelExportRow(@NotNull ReportUIContext uiContext, @NotNull Row currentReportRow, @NotNull DataGeneratorContext context) {
        ExcelExportRow.Builder currentRowBuilder = new ExcelExportRow.Builder();
        // Only ACCOUNT and DIFFERENCE_ACCOUNT rows get cells; for any other type the builder stays
        // empty and build() returns that empty row.
        if (currentReportRow.type == RowType.ACCOUNT || currentReportRow.type == RowType.DIFFERENCE_ACCOUNT) {
            // Account
            final String rowLabel = currentReportRow.rowLabel.format(uiContext);
            currentRowBuilder.addExcelExportObject(TextExcelExportObject.of(rowLabel, labelStyle));
            // Consolidation unit
            final String consolidationUnitName = context.getCurrentParentReportRow().orElseThrow().rowLabel.format(uiContext);
            currentRowBuilder.addExcelExportObject(TextExcelExportObject.of(consolidationUnitName, StyleConfig.DEFAULT));
            // Partner
            currentRowBuilder.addExcelExportObject(TextExcelExportObject.ofNullable(currentReportRow.partner != null ? currentReportRow.partner.name() : null, StyleConfig.DEFAULT));
            // Adjustment
            currentRowBuilder.addExcelExportObject(TextExcelExportObject.ofNullable(context.getTargetAdjustmentLevel(), StyleConfig.DEFAULT));
            // Figures are appended after the four text cells (indices 0 to 3), so they start at
            // column index 4.
            figuresProvider.addFiguresTo(currentRowBuilder, currentReportRow);
        }
        return currentRowBuilder.build();
    }
}
