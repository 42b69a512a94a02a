/*
 * Builds fixed Report objects for the tests through the report builder. header fills the overview
 * data that both reports share, and ytd and consolidation each add one table in which relation
 * rows are followed by unit rows, each with its account rows. ref, relation, values and
 * differences turn plain ids, names and numbers into the builder's arguments, so the texts the
 * tests expect can be read off these calls.
 */
package com.calnolio.fi_report;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.time.Instant;
import com.calnolio.base.time.MonthOfYear;
import com.calnolio.base.time.MonthOfYearInterval;
import com.calnolio.document.locale.Locale;
import com.calnolio.fi_api.common.NamedRef;
import com.calnolio.fi_api.common.Ref;
import com.calnolio.fi_api.relation.CombinationType;
import com.calnolio.fi_app_ui.format.SimpleDateFormatter;

import java.util.Arrays;

/** The reports that the tests build: one relation of each status, with two units below those that have accounts; in the
 * YTD report the same unit and the same accounts stand under two relations. */
public final class SampleReports {
    /**
     * The three-month period of both reports; the exporter tests read it back as the period
     * overview entry and as one column per month.
     */
    public static final MonthOfYearInterval Q1 = MonthOfYearInterval.of(MonthOfYear.of(2024, 1), MonthOfYear.of(2024, 3));
    public static final NamedRef PARENT = ref(11, "Parent AG");
    public static final NamedRef SUBSIDIARY = ref(12, "Subsidiary Ltd");
    public static final NamedRef BRANCH = ref(13, "Branch SA");
    public static final NamedRef RECEIVABLES = ref(21, "1200 Receivables");
    public static final NamedRef PAYABLES = ref(22, "3300 Payables");
    public static final NamedRef DIFFERENCES = ref(23, "9900 IC differences");

    private SampleReports() {
    }

    public static NamedRef ref(long oid, String name) {
        return NamedRef.of(Ref.of(oid), name);
    }

    public static DefaultReportUIContext context() {
        return new DefaultReportUIContext(Locale.DEFAULT, new SimpleDateFormatter());
    }

    public static RelationRowLabel relation(NamedRef first, NamedRef second) {
        return new RelationRowLabel(first, second, CombinationType.IC);
    }

    /**
     * Takes boxed Doubles so that a null amount can stand for a month without a value, as in the
     * consolidation sample; every amount, null included, goes through ValueEntry.ofValue.
     */
    public static IList<ValueEntry> values(Double... amounts) {
        return IList.ofAll(Arrays.stream(amounts).map(ValueEntry::ofValue).toList());
    }

    /**
     * An amount of exactly zero becomes an OK entry and any other becomes a difference of that
     * amount, so differences(0, -50, 0) gives OK, a difference of -50, OK.
     */
    public static IList<ValueEntry> differences(double... amounts) {
        return IList.ofAll(Arrays.stream(amounts).mapToObj(amount -> amount == 0 ? ValueEntry.ofOK() : ValueEntry.ofDifference(amount)).toList());
    }

    public static ReportBuilder header(Timeframe timeframe) {
        return Report.create()
            .consolidationScope(ref(1, "Group"))
            .dataLevel(ref(2, "Actual"))
            .basis(ref(3, "Local GAAP"))
            .adjustmentLevelElement(ref(4, "IFRS adjustments"))
            .transactionCurrency(ref(5, "EUR"), 2)
            .period(Q1, timeframe)
            .created(Instant.ofEpochMilli(1_706_000_000_000L), "alice")
            .customOverviewEntry("Run:", "nightly")
            .description("Intercompany reconciliation")
            .reportingCurrency(ref(6, "USD"));
    }

    /**
     * Each row takes its monthly entries and then their running sums, e.g. 100, 250, 0 gives 100,
     * 100 + 250 = 350, 350 + 0 = 350. In the second month the two units net to 250 - 200 = 50, the
     * only month marked as a difference on PARENT/SUBSIDIARY, and the difference account holds -50
     * there.
     */
    public static Report ytd() {
        return header(Timeframe.YTD).periodType("Quarter")
            .withTable(RowType.IC_RELATION)
            .addOKRelationRow(relation(PARENT, BRANCH))
            .addErrorRelationRow(relation(PARENT, SUBSIDIARY), differences(0, -50, 0), differences(0, -50, -50))
            .addConsolidationUnitRow(PARENT, values(100.0, 250.0, 0.0), values(100.0, 350.0, 350.0))
            .addAccountRow(RECEIVABLES, SUBSIDIARY, values(100.0, 250.0, 0.0), values(100.0, 350.0, 350.0))
            .addConsolidationUnitRow(SUBSIDIARY, values(-100.0, -200.0, 0.0), values(-100.0, -300.0, -300.0))
            .addAccountRow(PAYABLES, PARENT, values(-100.0, -200.0, 0.0), values(-100.0, -300.0, -300.0))
            .addDifferenceAccountRow(DIFFERENCES, PARENT, values(0.0, -50.0, 0.0), values(0.0, -50.0, -50.0))
            .addUndefinedRelationRow(relation(SUBSIDIARY, BRANCH), undefined(), undefined(), null)
            .addConsolidationUnitRow(SUBSIDIARY, values(-5.0, 0.0, 0.0), values(-5.0, -5.0, -5.0))
            .addAccountRow(PAYABLES, BRANCH, values(-5.0, 0.0, 0.0), values(-5.0, -5.0, -5.0))
            .addConsolidationUnitRow(BRANCH, values(7.0, 0.0, 0.0), values(7.0, 7.0, 7.0))
            .addAccountRow(RECEIVABLES, SUBSIDIARY, values(7.0, 0.0, 0.0), values(7.0, 7.0, 7.0))
            .done()
            .build();
    }

    /**
     * Each row takes its monthly entries and one total instead of running sums, and the third
     * month is null throughout. SUBSIDIARY's -1000 and -765.5 are payables -1000 and -800 plus the
     * difference account's 0 and 34.5; the unit totals 3000 and -1765.5 net to 1234.5, shown on
     * the relation as -1234.5.
     */
    public static Report consolidation() {
        return header(Timeframe.CONSOLIDATION)
            .withTable(RowType.PAIR_RELATION)
            .addOKRelationRow(relation(PARENT, BRANCH))
            .addErrorRelationRow(relation(PARENT, SUBSIDIARY), differences(0, -1234.5, 0), ValueEntry.ofDifference(-1234.5))
            .addConsolidationUnitRow(PARENT, values(1000.0, 2000.0, null), ValueEntry.ofValue(3000.0))
            .addAccountRow(RECEIVABLES, SUBSIDIARY, values(1000.0, 2000.0, null), ValueEntry.ofValue(3000.0))
            .addConsolidationUnitRow(SUBSIDIARY, values(-1000.0, -765.5, null), ValueEntry.ofValue(-1765.5))
            .addAccountRow(PAYABLES, PARENT, values(-1000.0, -800.0, null), ValueEntry.ofValue(-1800.0))
            .addDifferenceAccountRow(DIFFERENCES, PARENT, values(0.0, 34.5, null), ValueEntry.ofValue(34.5))
            .done()
            .build();
    }

    /**
     * Three entries, one per month of Q1.
     */
    private static IList<ValueEntry> undefined() {
        return IList.of(ValueEntry.ofUndefined(), ValueEntry.ofUndefined(), ValueEntry.ofUndefined());
    }
}
