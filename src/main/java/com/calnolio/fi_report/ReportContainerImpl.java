package com.calnolio.fi_report;

import com.calnolio.base.collection.list.IByteList;
import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.underthehood.PersistentBeamableValue;
import com.calnolio.base.string.Name;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.fi_api.values.posting.ReportContainer;
import com.calnolio.fi_report.serialization.ReportSerializationFactory;

@EnhancedBySuperJava
public final class ReportContainerImpl extends PersistentBeamableValue implements ReportContainer {
    public static final BeamInfo<ReportContainerImpl> BEAM_INFO = BeamInfo.of(ReportContainerImpl.class, 779, 5822);

    private final IByteList report;
    private final Name name;

    @EnhancedBySuperJava
    public ReportContainerImpl(Report report, Name name) {
        // the report is kept serialized in the current format
        this.report = ReportSerializationFactory.saveDataInCurrentFormat(report);
        this.name = name;

        BEAM_INFO.validate(this);
    }

    public IByteList getReportData() {
        return report;
    }

    public Name getReportName() {
        return name;
    }

    @GeneratedBySuperJava
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }
}
