/*
 * Builds one Excel row for a table. It adds three text cells in fixed order: the row label styled
 * by row type, the translated status styled by status, and the formatted partner in the default
 * style. The injected FiguresProvider then appends the figure cells, so the figures always start
 * at the fourth cell.
 */
package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.common.TextExcelExportObject;
import com.calnolio.fi_report.export._excel.data.DataGeneratorContext;
import com.calnolio.fi_report.export._excel.styles.StyleConfig;
import com.calnolio.fi_report.export._excel.styles.StyleUtility;

import java.util.EnumMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * This row provider used for providing row content specifically for tables.
 *
 */
@EnhancedBySuperJava
final class ExcelRowProvider implements RowProvider {

    private final FiguresProvider figuresProvider;
    private final StyleUtility styleUtility;
    /**
     * Translated status texts, filled lazily in getExcelExportRow and kept for the lifetime of
     * this provider, so each status is translated once, using the context passed with the first
     * row that has that status. A status without a display name maps to null, which
     * computeIfAbsent does not store, so that case is recomputed on every row.
     */
    private final Map<Row.Status, String> statusTexts = new EnumMap<>(Row.Status.class);

    ExcelRowProvider(@NotNull FiguresProvider figuresProvider, @NotNull StyleUtility styleUtility) {
        this.figuresProvider = figuresProvider;
        this.styleUtility = styleUtility;
    }

    @Override
    public @NotNull ExcelExportRow getExcelExportRow(@NotNull ReportUIContext context, @NotNull Row row, @NotNull DataGeneratorContext dataContext) {
        var builder = new ExcelExportRow.Builder();

        var accountConfig = styleUtility.getAccountStyle(row.type);
        builder.addExcelExportObject(TextExcelExportObject.of(row.rowLabel.format(context), accountConfig));

        var statusConfig = styleUtility.getStatusStyle(row.status);
        var statusText = statusTexts.computeIfAbsent(row.status, status -> status.getDisplayName() == null ? null : context.translate_en(status.getDisplayName()));
        builder.addExcelExportObject(TextExcelExportObject.ofNullable(statusText, statusConfig));

        // The formatter is only called when a partner exists; otherwise the partner cell is built
        // from null.
        var partner = row.partner == null ? null : context.modelLocaleFormatter().get().format(row.partner);
        builder.addExcelExportObject(TextExcelExportObject.ofNullable(partner, StyleConfig.DEFAULT));

        // Figures are appended after the three fixed cells, so the figure provider's cell order
        // decides the rest of the row.
        figuresProvider.addFiguresTo(builder, row);

        return builder.build();
    }

}
