package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.collection.list.IListBuilder;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.data.DataGeneratorContext;

import org.jetbrains.annotations.NotNull;

/**
 * Defines a contract to define operations, that should be executed after all rows are generated.
 * <p>
 * In the default implementations, this is used for adding {@code totals} row to "list views" in Excel export
 *
 */
@EnhancedBySuperJava
public interface PostOperationExecutor {
    /**
     * @param data      the excel rows to handle
     * @param context   the data generator context
     */
    void execute(@NotNull IListBuilder<ExcelExportRow> data, @NotNull DataGeneratorContext context);
}
