/*
 * Checks how the report and table builders shape a report and how they reject incomplete or
 * inconsistent input. The first test walks the built row tree and the column titles of the YTD and
 * consolidation samples. The others compare the exact exception type and message for each broken
 * builder call through assertFails. The sample reports and the PARENT, SUBSIDIARY, BRANCH and
 * RECEIVABLES references come from SampleReports.
 */
package com.calnolio.fi_report;

import static com.calnolio.fi_report.SampleReports.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.tree.RNode;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ReportBuilderTest {

    @Test
    void buildsTheTreeAndTheColumnsOfBothTimeframes() {
        Report ytd = ytd();
        assertEquals("Intercompany reconciliation", ytd.overview.description());
        assertEquals(Q1, ytd.overview.period());
        // Row types are listed in pre-order from the root. The first relation has no rows of its
        // own, so the second relation follows it directly.
        assertEquals("[ROOT, IC_RELATION, IC_RELATION, CONSOLIDATION_UNIT, ACCOUNT, CONSOLIDATION_UNIT, ACCOUNT, DIFFERENCE_ACCOUNT, IC_RELATION, CONSOLIDATION_UNIT, ACCOUNT, CONSOLIDATION_UNIT, ACCOUNT]",
            ytd.table.rows().payloads().map(row -> row.type).stream().toList().toString());
        // Root child 1 is the Parent AG / Subsidiary Ltd relation, and its child 1 is the
        // Subsidiary Ltd unit. That unit's account and difference account both carry YTD figures.
        RNode<Row> subsidiary = ytd.table.rows().root().children().get(1).children().get(1);
        assertEquals("Subsidiary Ltd", subsidiary.payload().rowLabel.format(context()));
        assertEquals(List.of(FigureType.YTD, FigureType.YTD), subsidiary.children().map(node -> node.payload().ytdValues.get(0).getFigureType()).stream().toList());
        assertEquals("Account, Status, Partner, 01/2024, 01/2024 (YTD), 02/2024, 02/2024 (YTD), 03/2024, 03/2024 (YTD)", titles(ytd));

        Report consolidation = consolidation();
        // The first relation of the consolidation sample is OK, so its total entry is OK.
        assertEquals(ValueEntry.Type.OK, consolidation.table.rows().root().children().get(0).payload().total.getType());
        // A consolidation report shows one column per month plus Totals, whereas a YTD report
        // pairs each month with its YTD column.
        assertEquals("Account, Status, Partner, 01/2024, 02/2024, 03/2024, Totals", titles(consolidation));
    }

    @Test
    void reportBuilderChecksItsFields() {
        assertFails(IllegalStateException.class, "The necessary description text was not set.",
            () -> header(Timeframe.YTD).description(null).build());
        // A missing data level is reported by its field name, unlike a missing description or
        // table.
        assertFails(IllegalStateException.class, "Field not set: DATA_LEVEL", () -> header(Timeframe.YTD).dataLevel(null).build());
        assertFails(IllegalStateException.class, "The necessary table was not set.", () -> header(Timeframe.YTD).build());
        assertFails(IllegalArgumentException.class, "The combination type has to be IC_RELATION or PAIR_RELATION.",
            () -> header(Timeframe.YTD).withTable(RowType.ACCOUNT));
        // The row type alone is not enough: the builder needs the period before it can create the
        // table.
        assertFails(IllegalStateException.class, "The value for the period has to be set before creating the table.",
            () -> Report.create().withTable(RowType.IC_RELATION));
        ReportBuilder built = header(Timeframe.YTD).withTable(RowType.IC_RELATION).addOKRelationRow(relation(PARENT, BRANCH)).done();
        built.build();
        // After build, even setters on the same builder throw.
        assertFails(IllegalStateException.class, "The report was already built.", () -> built.description("again"));
    }

    @Test
    void tableBuilderChecksItsRows() {
        // A table without any rows cannot be finished.
        assertFails(IllegalStateException.class, "The table needs minimum one row present.",
            () -> header(Timeframe.YTD).withTable(RowType.IC_RELATION).done());
        // An account row placed directly after the relation row, with no unit row before it, is
        // refused.
        assertFails(IllegalStateException.class, "A required value was not set.",
            () -> header(Timeframe.YTD).withTable(RowType.IC_RELATION).addOKRelationRow(relation(PARENT, BRANCH))
                .addAccountRow(RECEIVABLES, SUBSIDIARY, values(1.0, 2.0, 3.0), values(1.0, 3.0, 6.0)));
        // A consolidation table takes a single totals value per row, not YTD lists, and a YTD
        // table takes the reverse.
        assertFails(IllegalStateException.class,
            "This table builder configuration does not support values for YTD figures. Its timeframe is CONSOLIDATION instead.",
            () -> consolidationRelation().addConsolidationUnitRow(PARENT, values(1.0, 2.0, 3.0), values(1.0, 3.0, 6.0)));
        assertFails(IllegalStateException.class,
            "This table builder configuration does not support a value for totals. Its timeframe is YTD instead.",
            () -> header(Timeframe.YTD).withTable(RowType.IC_RELATION).addErrorRelationRow(relation(PARENT, BRANCH),
                differences(1, 0, 0), ValueEntry.ofDifference(1.0)));
        // An error relation row needs at least one DIFFERENCE entry among its months and may not
        // hold VALUE entries. Unit rows accept only VALUE entries, their totals included.
        assertFails(IllegalArgumentException.class, "Minimum one value entry has to be of type DIFFERENCE in an error relation row.",
            () -> consolidationRelation().addErrorRelationRow(relation(PARENT, BRANCH), differences(0, 0, 0), ValueEntry.ofDifference(1.0)));
        assertFails(IllegalArgumentException.class, "No value entries shall be of type VALUE in an error relation row.",
            () -> consolidationRelation().addErrorRelationRow(relation(PARENT, BRANCH),
                IList.of(ValueEntry.ofDifference(1.0), ValueEntry.ofValue(2.0), ValueEntry.ofOK()), ValueEntry.ofDifference(1.0)));
        assertFails(IllegalArgumentException.class, "Only value entries of the type VALUE are valid for consolidation unit rows",
            () -> consolidationRelation().addConsolidationUnitRow(PARENT, differences(1, 0, 0), ValueEntry.ofValue(1.0)));
        assertFails(IllegalArgumentException.class, "The totals value entry has to be of type VALUE in a(n) consolidation unit row.",
            () -> consolidationRelation().addConsolidationUnitRow(PARENT, values(1.0, 2.0, 3.0), ValueEntry.ofOK()));
        // Q1 has three months, but only two values are given.
        assertFails(IllegalArgumentException.class, "The count of values has to match the count of months, was 2 instead of 3",
            () -> consolidationRelation().addConsolidationUnitRow(PARENT, values(1.0, 2.0), ValueEntry.ofValue(3.0)));
        // In a YTD table the monthly and YTD lists must be equally long; here they are three
        // against two.
        assertFails(IllegalArgumentException.class, "The list of transaction values and YTD values have to be of the same size.",
            () -> header(Timeframe.YTD).withTable(RowType.IC_RELATION).addOKRelationRow(relation(PARENT, BRANCH))
                .addConsolidationUnitRow(PARENT, values(1.0, 2.0, 3.0), values(1.0, 3.0)));
    }

    private static TableBuilder consolidationRelation() {
        return header(Timeframe.CONSOLIDATION).withTable(RowType.PAIR_RELATION).addOKRelationRow(relation(PARENT, BRANCH));
    }

    private static String titles(Report report) {
        return report.table.columns(context()).stream().map(column -> column.title.value).collect(Collectors.joining(", "));
    }

    /**
     * Compares the exact message, so rewording an exception text makes these tests fail.
     */
    private static void assertFails(Class<? extends RuntimeException> type, String message, Executable executable) {
        assertEquals(message, assertThrows(type, executable).getMessage());
    }
}
