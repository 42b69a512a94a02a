package com.calnolio.fi_report;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.underthehood.PersistentBeamableValue;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.document.element.component.Component;
import com.calnolio.fi_api.common.NamedRef;
import com.calnolio.fi_report._internal.UIFactory;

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

    @NotNull
    public final Overview overview;
    @NotNull
    public final Table table;
    @NotNull
    private final NamedRef reportingCurrencyRef;

    @NotNull
    public Component getReportComponent(@NotNull AccountFormCallback callback, @NotNull ReportUIContext reportUIContext) {
        return UIFactory.createReport(this.overview, this.table, reportingCurrencyRef, callback, reportUIContext);
    }
}
