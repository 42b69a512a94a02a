package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.data.DataGeneratorContext;

import org.jetbrains.annotations.NotNull;

/**
 * Defines a contract if the row data of the respective excel table in the workbook should be generated.
 * <p>
 * Find implementations all within this package.
 *
 */
@EnhancedBySuperJava
public interface RowProvider {

    /**
     * @param context       the UI context (to get translations / formatting services)
     * @param row           the row from which the data is computed
     * @param dataContext   some additional context data from the report generator
     * @return the filled {@link ExcelExportRow row}
     */
    @NotNull ExcelExportRow getExcelExportRow(@NotNull ReportUIContext context, @NotNull Row row,
                                              @NotNull DataGeneratorContext dataContext);
}
