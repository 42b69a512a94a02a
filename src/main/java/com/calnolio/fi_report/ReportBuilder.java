/*
 * Single-use builder for Report: setters fill one shared Overview and record timeframe, fraction
 * digits and reporting currency, withTable returns a TableBuilder given this builder, and the
 * table arrives through the package-private setTable. build validates and produces the Report.
 * Order matters: period and transaction currency must be set before withTable, a table must be set
 * before build, and after build the guarded setters throw.
 */
package com.calnolio.fi_report;

import static com.calnolio.document.locale.UIText.Language.EN;

import com.calnolio.base.string.Text;
import com.calnolio.base.sugar.Checks;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.time.Instant;
import com.calnolio.base.time.MonthOfYearInterval;
import com.calnolio.document.locale.UIText;
import com.calnolio.fi_api.common.NamedRef;

@EnhancedBySuperJava
public final class ReportBuilder {

    /**
     * Every overview setter writes into this one instance, and the built Report is given the same
     * instance.
     */
    private final Overview overview = new Overview();
    private Timeframe timeframe;
    /**
     * Stays zero until transactionCurrency sets it; only passed on to TableBuilder.
     */
    private int fractionDigits;

    private Table table;

    private boolean built;
    private NamedRef reportingCurrency;

    ReportBuilder() {
    }

    public ReportBuilder reportingCurrency(NamedRef reportingCurrency) {
        this.reportingCurrency = reportingCurrency;
        return this;
    }

    public ReportBuilder consolidationScope(NamedRef consolidationScopeRef) {
        checkNotBuilt();
        overview.consolidationScope(consolidationScopeRef);
        return this;
    }

    public ReportBuilder dataLevel(NamedRef dataLevelRef) {
        checkNotBuilt();
        overview.dataLevel(dataLevelRef);
        return this;
    }

    public ReportBuilder basis(NamedRef basisRef) {
        checkNotBuilt();
        overview.basisAdjustmentLevelGroup(basisRef);
        return this;
    }

    public ReportBuilder adjustmentLevelElement(NamedRef adjustmentLevelElementRef) {
        checkNotBuilt();
        overview.targetAdjustmentLevel(adjustmentLevelElementRef);
        return this;
    }

    public ReportBuilder transactionCurrency(NamedRef transactionCurrencyRef, int fractionDigits) {
        checkNotBuilt();
        overview.currency(transactionCurrencyRef);
        this.fractionDigits = fractionDigits;
        return this;
    }

    public ReportBuilder period(MonthOfYearInterval period, Timeframe timeframe) {
        checkNotBuilt();
        overview.period(period);
        this.timeframe = timeframe;
        return this;
    }

    public ReportBuilder periodType(@UIText(EN) String periodType) {
        checkNotBuilt();
        overview.periodType(Text.of(periodType));
        return this;
    }

    public ReportBuilder created(Instant creationTime, String user) {
        checkNotBuilt();
        overview.creationTime(creationTime);
        overview.user(Text.of(user));
        return this;
    }

    public ReportBuilder customOverviewEntry(@UIText(EN) String name, String optionalEntry) {
        checkNotBuilt();
        overview.injectOptionalEntry(name, optionalEntry);
        return this;
    }

    public ReportBuilder description(@UIText(EN) String description) {
        checkNotBuilt();
        overview.description(description);
        return this;
    }

    public TableBuilder withTable(RowType rowType) {
        checkNotBuilt();
        // Only the two relation row types are accepted; any other RowType fails here, before the
        // state checks.
        Checks.checkArgument(rowType == RowType.IC_RELATION || rowType == RowType.PAIR_RELATION,
                "The combination type has to be IC_RELATION or PAIR_RELATION.");
        Checks.checkState(overview.period() != null, "The value for the period has to be set before creating the table.");
        Checks.checkState(overview.currency() != null, "The value for the transaction currency has to be set before creating the table.");
        // One table per builder: once a table has been stored, another withTable call fails.
        Checks.checkState(this.table == null, "The table data is already set.");

        return new TableBuilder(overview.period(), timeframe, fractionDigits, rowType, this);
    }

    public Report build() {
        checkNotBuilt();
        // Overview validation runs before the table check, so an incomplete overview is reported
        // first.
        overview.validate();
        Checks.checkState(this.table != null, "The necessary table was not set.");

        // Set before constructing the Report, so any later guarded call, including a second
        // build(), throws.
        built = true;
        return new Report(table, overview, reportingCurrency);
    }

    void setTable(Table table) {
        this.table = table;
    }

    private void checkNotBuilt() {
        Checks.checkState(!built, "The report was already built.");
    }
}
