package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;

import org.jetbrains.annotations.NotNull;

/**
 * Defines a contract for executing the data export for a table or list view. If it comes to implementing the export of
 * custom views, this is the entrance point you're looking for (next to the {@link RowProvider} to implement the export
 * of table data).
 * <p>
 * Find implementations all within this package.
 *
 */
@EnhancedBySuperJava
public interface ColumnsProvider {
    /**
     * Computes the column header row of the table/list view.
     * <p>
     * Other things to consider: in order to ensure, that columns are displayed with the correct widths, it is
     * recommended to set the
     * {@link com.calnolio.fi_report.export._excel.styles.StyleConfig fonts style configuration} for each column
     * (for example to bold font).
     *
     * @return the header {@link ExcelExportRow row} containing the export objects for all columns
     */
    @NotNull
    ExcelExportRow getFilteredColumns();
}
