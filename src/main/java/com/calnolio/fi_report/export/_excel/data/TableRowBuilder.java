package com.calnolio.fi_report.export._excel.data;

import com.calnolio.base.collection.list.IListBuilder;
import com.calnolio.base.collection.map.WMap;
import com.calnolio.base.collection.tree.RNode;
import com.calnolio.base.sugar.Checks;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.RowType;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.data.providers.TableDataProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Walks the row tree depth-first, parent before children, so the exported row order matches the
 * tree order. Single use.
 */
@EnhancedBySuperJava
final class TableRowBuilder {

    private final OutlineBuilder outlineBuilder;
    private final WMap<RNode<Row>, Integer> descendantCounts;
    private final IListBuilder<ExcelExportRow> builder;
    private final DataGeneratorContext dataGeneratorContext;
    private final ReportUIContext reportUIContext;
    private int rowCounter;
    private boolean collected;

    TableRowBuilder(
            @NotNull OutlineBuilder outlineBuilder,
            @NotNull WMap<RNode<Row>, Integer> descendantCounts,
            @NotNull DataGeneratorContext dataGeneratorContext,
            @NotNull ReportUIContext reportUIContext
    ) {
        this.outlineBuilder = outlineBuilder;
        this.descendantCounts = descendantCounts;
        this.builder = IListBuilder.of();
        this.dataGeneratorContext = dataGeneratorContext;
        this.reportUIContext = reportUIContext;
    }

    /**
     * Collect the actual table rows provided from the given table node.
     * <p>
     * Also build outlines if required. Given table node must be root node found in {@link com.calnolio.fi_report.Table}!
     *
     * @param tableRoot  Root node guaranteed to be present in {@link com.calnolio.fi_report.Table}
     * @param dataSource Data source to be used; Excel export data will be collected from it
     * @return Builder holding the collected rows
     */
    @NotNull
    IListBuilder<ExcelExportRow> collectRows(
            @NotNull RNode<Row> tableRoot,
            @NotNull TableDataProvider dataSource
    ) {
        Checks.checkState(!collected, "Method can only be called once!");
        visitNode(tableRoot, dataSource);
        // Clears the parent so that later users of the context see the top level.
        dataGeneratorContext.setCurrentParentReportRow(null);
        collected = true;
        return builder;
    }

    private void visitNode(RNode<Row> node, TableDataProvider dataSource) {
        Row reportRow = node.payload();
        // The ROOT node has no row of its own. Its children become the top-level rows.
        boolean hasRowData = reportRow.type != RowType.ROOT;

        if (hasRowData) {
            dataGeneratorContext.setCurrentParentReportRow(node.payloadParent());
            ExcelExportRow excelExportRow = dataSource.getExcelExportRow(reportUIContext, reportRow, dataGeneratorContext);

            // An empty row is neither written nor counted, but its children are still visited
            // below.
            if (!excelExportRow.isEmpty()) {
                // Incremented before addGroup, so rowCounter now holds the zero-based index of the
                // next row, the first descendant. Example: a parent written as row 2 gives
                // rowCounter 3, so its 4 descendants form the group 3 to 6, and the parent stays
                // visible.
                rowCounter++;
                builder.inject(excelExportRow);
                boolean hasDescendants = !node.children().isEmpty();

                if (dataGeneratorContext.areOutlinesEnabled() && hasDescendants) {
                    // Pull nr. of descendants from map or compute dynamically if not present
                    int rowCount = descendantCounts.presentReturningValue(node, () -> countDescendants(node, dataSource));
                    // Zero means every descendant produced an empty row, so there is nothing to
                    // group.
                    if (rowCount > 0) {
                        outlineBuilder.addGroup(rowCounter, rowCount);
                    }
                }
            }
        }

        for (RNode<Row> child : node.children()) {
            visitNode(child, dataSource);
        }
    }

    // Counts the descendants that are exported: a descendant whose export row is empty is not written
    private int countDescendants(RNode<Row> node, TableDataProvider dataSource) {
        int descendants = 0;
        for (RNode<Row> child : node.children()) {
            // Grandchildren are counted even when the child itself is empty, because visitNode
            // also visits below empty rows.
            descendants += countDescendants(child, dataSource);
            // Overwrites the shared parent slot. visitNode sets it again before each row, so the
            // stale value is not read.
            dataGeneratorContext.setCurrentParentReportRow(child.payloadParent());
            if (!dataSource.getExcelExportRow(reportUIContext, child.payload(), dataGeneratorContext).isEmpty()) {
                descendants++;
            }
        }

        return descendants;
    }
}
