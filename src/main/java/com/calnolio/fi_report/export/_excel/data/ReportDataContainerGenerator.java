/*
 * Turns a Report into a ReportDataContainer in a single call to generate. It first fills one
 * shared GeneratorContext from the report. It then builds the overview title, the overview
 * key/value rows and the description as text cells, and takes the header row from the
 * TableDataProvider. A TableRowBuilder walks the row tree, asks the provider for each row and
 * records outline groups. The same context object goes to the provider during the walk and during
 * its post-operation, so the context must be populated before either runs.
 */
package com.calnolio.fi_report.export._excel.data;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.list.IListBuilder;
import com.calnolio.base.collection.map.RMap;
import com.calnolio.base.collection.map.WMap;
import com.calnolio.base.collection.tree.RNode;
import com.calnolio.base.sugar.Checks;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.Overview;
import com.calnolio.fi_report.Report;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.Timeframe;
import com.calnolio.fi_report.export._excel.common.ExcelExportObject;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.common.TextExcelExportObject;
import com.calnolio.fi_report.export._excel.data.providers.TableDataProvider;
import com.calnolio.fi_report.export._excel.styles.StyleConfig;
import com.calnolio.fi_report.export._excel.styles.StyleType;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EnhancedBySuperJava
public final class ReportDataContainerGenerator {

    /**
     * Handed to TableRowBuilder, which uses a node's count as the length of that node's outline
     * group.
     */
    private final WMap<RNode<Row>, Integer> descendantCounts;
    /**
     * One mutable context for the whole run; its outlines flag is fixed in the constructor and the
     * rest is filled by populateContext.
     */
    private final GeneratorContext context;
    /**
     * Set only after generate has finished, so an exception partway through leaves it false.
     */
    private boolean generated;

    public ReportDataContainerGenerator(@NotNull WMap<RNode<Row>, Integer> descendantCounts, boolean enableOutlines) {
        this.descendantCounts = descendantCounts;
        this.context = new GeneratorContext();
        this.context.setOutlinesEnabled(enableOutlines);
    }

    @NotNull
    public ReportDataContainer generate(
            @NotNull Report report,
            @NotNull TableDataProvider tableDataProvider,
            ReportUIContext ctx
    ) {
        // A second successful call would repopulate the shared context and walk the tree again, so
        // it is rejected.
        Checks.checkState(!generated, "Method can only be called once!");
        // Must come first, because the row builder and the post-operation below read the
        // timeframe, counts and parent row from the context.
        populateContext(ctx, report);

        ExcelExportObject overviewTitle = createOverviewTitle(ctx);
        IList<ExcelExportRow> overviewEntries = createOverviewEntries(report, ctx);
        ExcelExportObject description = createDescription(report.overview.description(), ctx);
        ExcelExportRow tableColumns = tableDataProvider.getFilteredColumns();
        // Only recorded into here; the groups reach a sheet when its build is later called through
        // the container.
        OutlineBuilder outlineBuilder = new OutlineBuilder();
        TableRowBuilder tableRowBuilder = new TableRowBuilder(outlineBuilder, descendantCounts, context, ctx);
        // The walk starts at the table's root node, and TableRowBuilder emits no row for a node of
        // type ROOT, only for its descendants.
        IListBuilder<ExcelExportRow> tableRowsBuilder = tableRowBuilder
                .collectRows(report.table.rows().root(), tableDataProvider);
        // Runs on the still-open builder after every row is collected, so the provider can change
        // the rows before build produces the final list; the parent row has been reset to null by
        // then.
        tableDataProvider.executePostOperation(tableRowsBuilder, context);

        generated = true;

        // The container receives the same OutlineBuilder that the row walk filled.
        return new GeneratedDataContainer(
                overviewTitle,
                overviewEntries,
                description,
                tableColumns,
                tableRowsBuilder.build(),
                outlineBuilder
        );
    }

    private void populateContext(@NotNull ReportUIContext ctx, @NotNull Report report) {
        // The level is stored already formatted through the mandatory field, so providers receive
        // display text.
        context.setTargetAdjustmentLevel(Overview.MandatoryField.TARGET_ADJUSTMENT_LEVEL
                .getFormattedValue(report.overview, ctx));
        context.setTimeframe(report.table.getTimeframe());
        context.setOptionalEntryCount(report.overview.optionalEntries().count());
        context.setPeriodCount(report.table.getPeriod().count());
        // Null marks top level; TableRowBuilder sets it per visited row and resets it to null when
        // the walk ends.
        context.setCurrentParentReportRow(null);
    }

    private ExcelExportObject createOverviewTitle(@NotNull ReportUIContext ctx) {
        // The title differs from the default style only in its 14-point font.
        StyleConfig styleConfig = new StyleConfig.Builder()
                .withFontSize((short) 14)
                .build();
        // The text Overview is passed through ctx.translate_en before it is written.
        return TextExcelExportObject.of(ctx.translate_en("Overview"), styleConfig);
    }

    /**
     * Each entry becomes a two-cell row: the translated label in the default style, then the value
     * in bold. Mandatory fields follow the enum order, and a field whose formatted value is null
     * produces no row.
     */
    private static IList<ExcelExportRow> createOverviewEntries(Report report, ReportUIContext ctx) {
        IListBuilder<ExcelExportRow> entryListBuilder = IListBuilder.of();
        StyleConfig entryValueStyleConfig = new StyleConfig.Builder()
                .withStyle(StyleType.BOLD)
                .build();
        // Asks only whether optional entries exist; their number is kept separately in the
        // context.
        boolean hasOptionalEntries = report.overview.optionalEntries().isPresent();

        for (Overview.MandatoryField mandatoryField : Overview.MandatoryField.values()) {
            // Optional rows go just before the CREATION row: with fields F1, CREATION, F2 and
            // optional x and y, the order is F1, x, y, CREATION, F2. They appear even if CREATION
            // itself yields no value.
            if (mandatoryField == Overview.MandatoryField.CREATION && hasOptionalEntries) {
                for (RMap.Entry<String, String> optionalEntry : report.overview.optionalEntries()) {
                    ExcelExportRow.Builder rowBuilder = new ExcelExportRow.Builder();
                    // Optional keys go through translate_en, but optional values are written as
                    // given.
                    rowBuilder.addExcelExportObject(TextExcelExportObject.of(
                            ctx.translate_en(optionalEntry.key()),
                            StyleConfig.DEFAULT)
                    );
                    rowBuilder.addExcelExportObject(TextExcelExportObject.of(optionalEntry.value(), entryValueStyleConfig));
                    entryListBuilder.inject(rowBuilder.build());
                }
            }

            // May be null, which is why it is checked before a row is built.
            String entryValue = mandatoryField.getFormattedValue(report.overview, ctx);

            if (entryValue != null) {
                ExcelExportRow.Builder rowBuilder = new ExcelExportRow.Builder();
                rowBuilder.addExcelExportObject(TextExcelExportObject.of(ctx.translate_en(mandatoryField.label), StyleConfig.DEFAULT));
                rowBuilder.addExcelExportObject(TextExcelExportObject.of(entryValue, entryValueStyleConfig));
                entryListBuilder.inject(rowBuilder.build());
            }
        }

        return entryListBuilder.build();
    }

    /**
     * The description is translated like the labels, which is unlike the entry values.
     */
    private ExcelExportObject createDescription(String description, ReportUIContext ctx) {
        return TextExcelExportObject.of(ctx.translate_en(description), StyleConfig.DEFAULT);
    }

    /**
     * Holds report-wide values and the current parent row. Its other setters are private, so only
     * the enclosing generator can call them. Providers see only the DataGeneratorContext methods,
     * whose one setter is for the parent row.
     */
    @EnhancedBySuperJava
    private static final class GeneratorContext implements DataGeneratorContext {

        /**
         * Like the timeframe and the counts, this is set by populateContext and must not be read
         * before it runs.
         */
        private String targetAdjustmentLevel;
        private boolean outlinesEnabled;
        private Timeframe timeframe;
        private long optionalEntryCount;
        private long periodCount;

        /**
         * Null stands for top level and is exposed as an empty Optional.
         */
        private Row currentParentReportRow;

        @NotNull
        @Override
        public String getTargetAdjustmentLevel() {
            return targetAdjustmentLevel;
        }

        @Override
        public boolean areOutlinesEnabled() {
            return outlinesEnabled;
        }

        @NotNull
        @Override
        public Timeframe getTimeframe() {
            return timeframe;
        }

        @Override
        public long getOptionalEntryCount() {
            return optionalEntryCount;
        }

        @Override
        public long getPeriodCount() {
            return periodCount;
        }

        @NotNull
        @Override
        public Optional<Row> getCurrentParentReportRow() {
            return Optional.ofNullable(currentParentReportRow);
        }

        @Override
        public void setCurrentParentReportRow(@Nullable Row currentParentReportRow) {
            this.currentParentReportRow = currentParentReportRow;
        }

        private void setTargetAdjustmentLevel(@NotNull String targetAdjustmentLevel) {
            this.targetAdjustmentLevel = targetAdjustmentLevel;
        }

        private void setOutlinesEnabled(boolean outlinesEnabled) {
            this.outlinesEnabled = outlinesEnabled;
        }

        private void setTimeframe(@NotNull Timeframe timeframe) {
            this.timeframe = timeframe;
        }

        private void setOptionalEntryCount(long optionalEntryCount) {
            this.optionalEntryCount = optionalEntryCount;
        }

        private void setPeriodCount(long periodCount) {
            this.periodCount = periodCount;
        }
    }

    /**
     * Holds what generate produced; every field is final and is assigned once in the constructor.
     */
    @EnhancedBySuperJava
    private static final class GeneratedDataContainer implements ReportDataContainer {

        private final ExcelExportObject overviewTitle;
        private final IList<ExcelExportRow> overviewEntries;
        private final ExcelExportObject description;
        private final ExcelExportRow tableColumns;
        private final IList<ExcelExportRow> tableRows;
        private final OutlineBuilder outlineBuilder;

        private GeneratedDataContainer(
                @NotNull ExcelExportObject overviewTitle,
                @NotNull IList<ExcelExportRow> overviewEntries,
                @NotNull ExcelExportObject description,
                @NotNull ExcelExportRow tableColumns,
                @NotNull IList<ExcelExportRow> tableRows,
                @NotNull OutlineBuilder outlineBuilder
        ) {
            this.overviewTitle = overviewTitle;
            this.overviewEntries = overviewEntries;
            this.description = description;
            this.tableColumns = tableColumns;
            this.tableRows = tableRows;
            this.outlineBuilder = outlineBuilder;
        }

        @NotNull
        @Override
        public ExcelExportObject getOverviewTitle() {
            return overviewTitle;
        }

        @NotNull
        @Override
        public IList<ExcelExportRow> getOverviewEntries() {
            return overviewEntries;
        }

        @NotNull
        @Override
        public ExcelExportObject getDescription() {
            return description;
        }

        @NotNull
        @Override
        public ExcelExportRow getTableColumns() {
            return tableColumns;
        }

        @NotNull
        @Override
        public IList<ExcelExportRow> getTableRows() {
            return tableRows;
        }

        @Override
        public int getTableColumnCount() {
            // Follows the header row, so it reflects whatever filtering getFilteredColumns
            // applied.
            return tableColumns.getCount();
        }

        @NotNull
        @Override
        public OutlineBuilder getOutlineBuilder() {
            // Returns the same builder the row walk filled, not a copy created here.
            return outlineBuilder;
        }
    }
}
