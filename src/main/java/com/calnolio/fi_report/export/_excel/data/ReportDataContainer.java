/*
 * Read-only result of preparing one report for Excel. It holds the overview title, the overview
 * rows, the description, the header row, the body rows and the pending outline groups.
 */
package com.calnolio.fi_report.export._excel.data;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.export._excel.common.ExcelExportObject;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public interface ReportDataContainer {

    @NotNull
    ExcelExportObject getOverviewTitle();

    @NotNull
    IList<ExcelExportRow> getOverviewEntries();

    @NotNull
    ExcelExportObject getDescription();

    @NotNull
    ExcelExportRow getTableColumns();

    @NotNull
    IList<ExcelExportRow> getTableRows();

    /**
     * In the generator's implementation this is the cell count of the header row.
     */
    int getTableColumnCount();

    /**
     * The groups are not yet on a sheet, and the returned builder still allows its single build
     * call.
     */
    @NotNull
    OutlineBuilder getOutlineBuilder();
}
