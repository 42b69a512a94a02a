package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.collection.list.IListBuilder;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.Table;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.data.DataGeneratorContext;
import com.calnolio.fi_report.export._excel.styles.StyleUtility;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides access to the data needed for exporting a table or list view of the report. See documentation of
 * {@link ColumnsProvider} and {@link RowProvider} to learn how to customize export of tables/list views.
 *
 */
@EnhancedBySuperJava
public final class TableDataProvider {

    private final ColumnsProvider columnsProvider;
    private final RowProvider rowProvider;
    private final PostOperationExecutor postOperationExecutor;

    /**
     *
     * @param table     the table for which the providers are created
     * @param utility   the style utility to config cells
     * @param context   the UI context (to get formatter / translation service)
     * @return  an instance of TableDataProvider with the default column & row providers for the corresponding table
     */
    public static TableDataProvider ofTransactionAndTotals(@NotNull Table table, @NotNull StyleUtility utility,
                                                           @NotNull ReportUIContext context) {

        // Shares the ONLY_FIGURES filter with ofOnlyTransaction. The two differ only in the total
        // cell appended to each row.
        var columnsProvider = new FilteredColumnsProvider(table.columns(context), FigureFilter.ONLY_FIGURES);
        var figureProvider = new TransactionAndTotalsFigures(context, utility);
        var rowProvider = new ExcelRowProvider(figureProvider, utility);
        // Table views pass no post operation, so executePostOperation does nothing for them.
        return new TableDataProvider(columnsProvider, rowProvider, null);
    }

    public static TableDataProvider ofOnlyTransaction(@NotNull Table table, @NotNull StyleUtility utility,
                                                      @NotNull ReportUIContext context) {
        var columnsProvider = new FilteredColumnsProvider(table.columns(context), FigureFilter.ONLY_FIGURES);
        var figureProvider = new TransactionFigures(context, utility);
        var rowProvider = new ExcelRowProvider(figureProvider, utility);
        return new TableDataProvider(columnsProvider, rowProvider, null);
    }

    public static TableDataProvider ofOnlyYtd(@NotNull Table table, @NotNull StyleUtility utility,
                                              @NotNull ReportUIContext context) {
        // The filter and figures provider are chosen as a pair: ONLY_YTD keeps YTD and NONE
        // columns, and YtdFigures emits only YTD values.
        var columnsProvider = new FilteredColumnsProvider(table.columns(context), FigureFilter.ONLY_YTD);
        var figureProvider = new YtdFigures(context, utility);
        var rowProvider = new ExcelRowProvider(figureProvider, utility);
        return new TableDataProvider(columnsProvider, rowProvider, null);
    }

    public static TableDataProvider ofYtdAndTransaction(@NotNull Table table, @NotNull StyleUtility utility,
                                                        @NotNull ReportUIContext context) {
        // NONE keeps every column, and TransactionAndYtdFigures emits one transaction and one YTD
        // cell per index.
        var columnsProvider = new FilteredColumnsProvider(table.columns(context), FigureFilter.NONE);
        var figureProvider = new TransactionAndYtdFigures(context, utility);
        var rowProvider = new ExcelRowProvider(figureProvider, utility);
        return new TableDataProvider(columnsProvider, rowProvider, null);
    }

    /**
     *
     * @param table     the table (list view) for which the providers are created
     * @param utility   the style utility to config cells
     * @param context   the UI context (to get formatter / translation service)
     * @return          an instance of TableDataProvider with the default column & row providers for the corresponding
     *                  list view
     */
    public static TableDataProvider ofTransactionListView(@NotNull Table table, @NotNull StyleUtility utility,
                                                          @NotNull ReportUIContext context) {

        // List views build their header from the table's timeframe and period instead of its
        // columns. A TotalsPostOperator runs once all rows exist.
        var columnsProvider = new HeaderColumnsProvider(context, table.getTimeframe(), table.getPeriod());
        var figureProvider = new TransactionFigures(context, utility);
        var rowProvider = new AccountRowProvider(figureProvider);
        var postOperation = new TotalsPostOperator(utility, context);
        return new TableDataProvider(columnsProvider, rowProvider, postOperation);
    }


    public static TableDataProvider ofYtdListView(@NotNull Table table, @NotNull StyleUtility utility,
                                                  @NotNull ReportUIContext context) {
        var columnsProvider = new HeaderColumnsProvider(context, table.getTimeframe(), table.getPeriod());
        // Same as the transaction list view, except that each row gets interleaved transaction and
        // YTD figures.
        var figureProvider = new TransactionAndYtdFigures(context, utility);
        var rowProvider = new AccountRowProvider(figureProvider);
        var postOperation = new TotalsPostOperator(utility, context);
        return new TableDataProvider(columnsProvider, rowProvider, postOperation);
    }

    private TableDataProvider(@NotNull ColumnsProvider columnsProvider,
                              @NotNull RowProvider rowProvider,
                              @Nullable PostOperationExecutor postOperationExecutor) {
        this.columnsProvider = columnsProvider;
        this.rowProvider = rowProvider;
        // Null for the table views; executePostOperation checks for this.
        this.postOperationExecutor = postOperationExecutor;
    }

    @NotNull
    public ExcelExportRow getFilteredColumns() {
        return columnsProvider.getFilteredColumns();
    }

    @NotNull
    public ExcelExportRow getExcelExportRow(@NotNull ReportUIContext context, @NotNull Row row,
                                            @NotNull DataGeneratorContext dataContext) {
        return rowProvider.getExcelExportRow(context, row, dataContext);
    }

    /**
     * Runs after all rows are generated, and is a no-op when no post operation was configured.
     */
    public void executePostOperation(@NotNull IListBuilder<ExcelExportRow> data,
                                     @NotNull DataGeneratorContext context) {
        if (postOperationExecutor != null) {
            postOperationExecutor.execute(data, context);
        }
    }
}
