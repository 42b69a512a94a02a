package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.Column;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.common.TextExcelExportObject;
import com.calnolio.fi_report.export._excel.styles.StyleConfig;
import com.calnolio.fi_report.export._excel.styles.StyleType;

import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * A {@link ColumnsProvider} that uses the columns of the corresponding table, by adding them in a filtered manner
 * to the {@link ExcelExportRow}, that will be used for exporting as header (first row of the table).
 *
 */
@EnhancedBySuperJava
final class FilteredColumnsProvider implements ColumnsProvider {

    private final Predicate<Column> filter;
    private final IList<Column> columns;

    FilteredColumnsProvider(@NotNull IList<Column> columns, @NotNull FigureFilter figureFilter) {
        // The predicate is created once here and reused on every call.
        this.filter = figureFilter.createPredicate();
        this.columns = columns;
    }

    @Override
    @NotNull
    public ExcelExportRow getFilteredColumns() {
        var builder = new ExcelExportRow.Builder();
        var config = new StyleConfig.Builder()
                .withStyle(StyleType.BOLD, StyleType.CENTER)
                .build();
        // Keeps the table's column order and adds one bold, centred title cell per column that
        // passes. If no column passes, the header row is empty.
        columns.filter(filter).forEach(column -> builder.addExcelExportObject(TextExcelExportObject.of(column.title.value, config)));
        return builder.build();
    }

}
