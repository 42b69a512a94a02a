/*
 * Rebuilds a finished table so that each group of rows sharing the same consolidation unit and
 * partner cells (columns 1 and 2) is followed by a total row. execute buckets the rows by that key
 * in a HashMap, sorts the keys by unit text and then partner text, and clears the table. It then
 * writes each group's rows, sorted by label and then adjustment text, followed by a row of SUM
 * formulas over that block. A running index counts the table's first row as 0 and keeps each
 * formula range on the rows just written.
 */
package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.collection.list.IListBuilder;
import com.calnolio.base.collection.list.WList;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Timeframe;
import com.calnolio.fi_report.export._excel.common.ExcelExportObject;
import com.calnolio.fi_report.export._excel.common.ExcelExportRow;
import com.calnolio.fi_report.export._excel.common.TextExcelExportObject;
import com.calnolio.fi_report.export._excel.common.formula.FormulaExcelExportObject;
import com.calnolio.fi_report.export._excel.common.formula.SumFormulaCreator;
import com.calnolio.fi_report.export._excel.data.DataGeneratorContext;
import com.calnolio.fi_report.export._excel.styles.StyleConfig;
import com.calnolio.fi_report.export._excel.styles.StyleType;
import com.calnolio.fi_report.export._excel.styles.StyleUtility;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.poi.ss.util.CellAddress;
import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
final class TotalsPostOperator implements PostOperationExecutor {

    /**
     * The four text columns label, unit, partner and adjustment occupy indices 0 to 3, so figures
     * and their sums start here.
     */
    private static final int FIRST_FORMULA_COLUMN = 4;

    // Applied data:
    // - Row label (account)
    // - Consolidation unit
    // - Partner or empty
    // - Adjustment level or empty
    // - Values based on time-frame. If YTD -> 2x
    private final StyleConfig labelStyle;
    private final StyleConfig boldStyle;
    private final StyleConfig totalFormulaStyle;
    /**
     * Used only to translate the "Total" label text.
     */
    private final ReportUIContext uiContext;

    TotalsPostOperator(@NotNull StyleUtility styleUtility, @NotNull ReportUIContext uiContext) {
        this.labelStyle = new StyleConfig.Builder()
                .withStyle(StyleType.BLUE, StyleType.BOLD)
                .withIndention((short) 1)
                .build();
        this.boldStyle = new StyleConfig.Builder()
                .withStyle(StyleType.BOLD)
                .build();
        this.totalFormulaStyle = styleUtility.getTotalFormulaStyle();
        this.uiContext = uiContext;
    }

    @Override
    public void execute(@NotNull IListBuilder<ExcelExportRow> tableBuilder, @NotNull DataGeneratorContext context) {
        // An empty table gets no total rows at all.
        if (tableBuilder.isEmpty()) {
            return;
        }
        final long periodCount;
        // YTD rows carry two figure columns per period, so the number of SUM cells doubles; for
        // example, 12 periods give 24 formulas in columns 4 to 27.
        if (context.getTimeframe() == Timeframe.YTD) {
            periodCount = context.getPeriodCount() * 2L;
        } else {
            periodCount = context.getPeriodCount();
        }
        final String totalText = uiContext.translate_en("Total");
        // Group Excel data
        final Map<GroupKey, WList<ExcelExportRow>> rowsByGroupKey = new HashMap<>();
        for (ExcelExportRow excelRow : tableBuilder) {
            final GroupKey key = GroupKey.of(excelRow);
            // Grouping depends on how ExcelExportObject defines equals and hashCode, because
            // GroupKey compares its two cells through them.
            rowsByGroupKey.computeIfAbsent(key, newKey -> WList.of()).inject(excelRow);
        }
        final List<GroupKey> groupKeys = new ArrayList<>(rowsByGroupKey.keySet());
        // A null comparator sorts by GroupKey's natural order.
        groupKeys.sort(null);

        // Clear table to recreate with totals
        tableBuilder.clear();
        // Rows within one group are ordered by the label text in column 0, then by the adjustment
        // text in column 3.
        final Comparator<ExcelExportRow> rowComparator = (a, b) -> {
            // Only applied for row with same group key
            final int compareStep1 = compareObjects(a.getExcelExportObject(0), b.getExcelExportObject(0));
            if (compareStep1 == 0) {
                return compareObjects(a.getExcelExportObject(3), b.getExcelExportObject(3));
            }
            return compareStep1;
        };
        int currentRowIndex = 0;
        for (GroupKey groupKey : groupKeys) {
            // Removing each entry as it is written leaves the map empty once the loop ends.
            final WList<ExcelExportRow> rowsByKey = rowsByGroupKey.remove(groupKey);
            rowsByKey.sort(rowComparator);
            tableBuilder.injectAll(rowsByKey);
            // At this point currentRowIndex still points at the group's first row, which is where
            // the sum range begins.
            tableBuilder.inject(buildTotalRow(totalText, groupKey, currentRowIndex, rowsByKey.size(), periodCount));
            // For example, groups of 3 and 2 rows put the first group at rows 0 to 2 with its
            // total at 3; the next group then fills rows 4 to 5 with its total at 6.
            currentRowIndex += rowsByKey.size() + 1; // for next summary row
        }
    }

    /**
     * The summaryRowIndex parameter is the group's first row, not the total row itself. With a
     * start of 4 and 2 entries, every figure column sums rows 4 to 5. The unit and partner strings
     * are repeated in bold, and the adjustment cell is left empty.
     */
    private ExcelExportRow buildTotalRow(String totalText, GroupKey groupKey, int summaryRowIndex, int entryCount, long periodCount) {
        // Summary
        final ExcelExportRow.Builder summaryRowBuilder = new ExcelExportRow.Builder();
        summaryRowBuilder.addExcelExportObject(TextExcelExportObject.of(totalText, labelStyle));
        summaryRowBuilder.addExcelExportObject(TextExcelExportObject.of(groupKey.first.getStringRepresentation(), boldStyle));
        summaryRowBuilder.addExcelExportObject(TextExcelExportObject.of(groupKey.second.getStringRepresentation(), boldStyle));
        summaryRowBuilder.addExcelExportObject(TextExcelExportObject.ofNullable(null, boldStyle)); // Adjustment column
        for (int i = 0; i < periodCount; i++) {
            final int columnIndex = FIRST_FORMULA_COLUMN + i;
            addSumFormula(summaryRowBuilder, summaryRowIndex, columnIndex, summaryRowIndex + entryCount - 1, columnIndex);
        }
        return summaryRowBuilder.build();
    }

    /**
     * The start and end share a column at the only call site, so each formula sums one vertical
     * range.
     */
    private void addSumFormula(ExcelExportRow.Builder summaryRowBuilder, int rowIndexStart, int colIndexStart, int rowIndexEnd, int colIndexEnd) {
        final CellAddress start = new CellAddress(rowIndexStart, colIndexStart);
        final CellAddress end = new CellAddress(rowIndexEnd, colIndexEnd);
        final FormulaExcelExportObject summaryFormula = FormulaExcelExportObject.of(new SumFormulaCreator(start, end), this.totalFormulaStyle);
        summaryRowBuilder.addExcelExportObject(summaryFormula);
    }

    /**
     * Compares the two cells' string representations with String.compareTo, which is lexicographic
     * and case-sensitive.
     */
    private static int compareObjects(ExcelExportObject first, ExcelExportObject second) {
        return first.getStringRepresentation().compareTo(second.getStringRepresentation());
    }

    @EnhancedBySuperJava
    private static final class GroupKey implements Comparable<GroupKey> {

        private final ExcelExportObject first;
        private final ExcelExportObject second;

        private GroupKey(ExcelExportObject first, ExcelExportObject second) {
            this.first = first;
            this.second = second;
        }

        @NotNull
        private static GroupKey of(@NotNull ExcelExportRow excelRow) {
            // The key takes the cells at indices 1 and 2, which are the consolidation unit and
            // partner columns.
            return new GroupKey(excelRow.getExcelExportObject(1), excelRow.getExcelExportObject(2));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            GroupKey groupKey = (GroupKey) o;
            return Objects.equals(first, groupKey.first) && Objects.equals(second, groupKey.second);
        }

        @Override
        public int hashCode() {
            return Objects.hash(first, second);
        }

        // Order groups by consolidation unit string, then by partner string
        @Override
        public int compareTo(@NotNull GroupKey other) {
            final int compareStep1 = compareObjects(this.first, other.first);
            if (compareStep1 == 0) {
                return compareObjects(this.second, other.second);
            }
            return compareStep1;
        }
    }
}
