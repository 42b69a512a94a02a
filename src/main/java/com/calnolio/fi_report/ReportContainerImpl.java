/*
 * Wraps a Report as a serialized byte list paired with a name, for use where a ReportContainer is
 * expected. The Report is serialized once in the constructor, so the container holds bytes rather
 * than the Report object, and persistence and equality work on those bytes and the name. The
 * reader constructor and $write handle report, then name, in the same order.
 */
package com.calnolio.fi_report;

import com.calnolio.base.collection.list.IByteList;
import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.PersistentBeamableValue;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.string.Name;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.fi_api.values.posting.ReportContainer;
import com.calnolio.fi_report.serialization.ReportSerializationFactory;

import java.io.IOException;
import java.util.Objects;

@EnhancedBySuperJava
public final class ReportContainerImpl extends PersistentBeamableValue implements ReportContainer {
    public static final BeamInfo<ReportContainerImpl> BEAM_INFO = BeamInfo.of(ReportContainerImpl.class, 779, 5822);

    /**
     * Serialized report bytes; getReportData returns this list itself.
     */
    private final IByteList report;
    private final Name name;

    @EnhancedBySuperJava
    public ReportContainerImpl(Report report, Name name) {
        // the report is kept serialized in the current format
        this.report = ReportSerializationFactory.saveDataInCurrentFormat(report);
        this.name = name;

        // Runs after serialization, so the check sees the stored bytes rather than the Report.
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

    @Override
    @GeneratedBySuperJava
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReportContainerImpl that = (ReportContainerImpl) o;
        // Equal when the byte lists (per IByteList.equals) and the names match; Objects.equals
        // tolerates null fields.
        return Objects.equals(report, that.report) && Objects.equals(name, that.name);
    }

    @Override
    @GeneratedBySuperJava
    public int hashCode() {
        return Objects.hash(report, name);
    }

    @GeneratedBySuperJava
    protected ReportContainerImpl(BeamableObjectReader reader) throws IOException {
        super(reader);
        ValueReader valueReader = reader.position("report");
        // Restores the stored bytes directly; no Report is deserialized here.
        report = valueReader.readBeamable(IByteList.class);
        name = valueReader.readBeamable(Name.class);
        reader.validate(this, BEAM_INFO);
    }

    @GeneratedBySuperJava
    protected static void $write(ReportContainerImpl container, ValueWriter writer) throws IOException {
        writer.writeBeamable(container.report).writeBeamable(container.name);
    }
}
