/*
 * Immutable report value holding an overview, a table and a reporting currency reference; create()
 * returns a fresh ReportBuilder, and the report is persisted through BEAM_INFO. Persistence reads
 * and writes overview, table, then currency, which differs from the constructor's parameter order
 * but must match between the reader constructor and $write. getReportComponent passes all three
 * parts to the UI factory to build the displayed component.
 */
package com.calnolio.fi_report;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.PersistentBeamableValue;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.document.element.component.Component;
import com.calnolio.fi_api.common.NamedRef;
import com.calnolio.fi_report._internal.UIFactory;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class Report extends PersistentBeamableValue {

    public static ReportBuilder create() {
        return new ReportBuilder();
    }

    @EnhancedBySuperJava
    Report(@NotNull final Table table, @NotNull final Overview overview, @NotNull final NamedRef reportingCurrencyRef) {
        this.table = table;
        this.overview = overview;
        this.reportingCurrencyRef = reportingCurrencyRef;

        BEAM_INFO.validate(this);
    }

    public static final BeamInfo<Report> BEAM_INFO = BeamInfo.of(Report.class, 779, 5384);

    @GeneratedBySuperJava
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }

    @GeneratedBySuperJava
    protected Report(final BeamableObjectReader reader) throws IOException {
        super(reader);
        // Reads begin at overview and follow $write's order: overview, then table, then
        // reportingCurrencyRef.
        final ValueReader valueReader = reader.position("overview");
        this.overview = valueReader.readBeamable(Overview.class);
        this.table = valueReader.readBeamable(Table.class);
        this.reportingCurrencyRef = valueReader.readBeamable(NamedRef.class);
        reader.validate(this, BEAM_INFO);
    }

    @GeneratedBySuperJava
    protected static void $write(final Report report, final ValueWriter writer) throws IOException {
        writer.writeBeamable(report.overview).writeBeamable(report.table).writeBeamable(report.reportingCurrencyRef);
    }

    @NotNull
    public final Overview overview;
    @NotNull
    public final Table table;
    @NotNull
    private final NamedRef reportingCurrencyRef;

    @NotNull
    public Component getReportComponent(@NotNull AccountFormCallback callback, @NotNull ReportUIContext reportUIContext) {
        // The private reportingCurrencyRef is exposed only here, passed to the UI factory along
        // with the public overview and table.
        return UIFactory.createReport(this.overview, this.table, reportingCurrencyRef, callback, reportUIContext);
    }
}
