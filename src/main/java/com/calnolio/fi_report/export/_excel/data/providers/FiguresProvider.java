package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;

import org.jetbrains.annotations.NotNull;

/**
 * Responsible for adding the figures of a {@link Row} to an {@link ExcelExportRow.Builder}.
 *
 */
@EnhancedBySuperJava
public interface FiguresProvider {
    /**
     * @param builder the builder to add the figures to
     * @param row the row from which to retrieve the figures
     */
    void addFiguresTo(@NotNull ExcelExportRow.Builder builder, @NotNull Row row);
}
