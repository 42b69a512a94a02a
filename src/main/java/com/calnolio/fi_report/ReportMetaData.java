/*
 * Immutable value describing a report by name, data level, consolidation scope, target adjustment
 * level and month range, without holding report contents. All five fields are public and take part
 * in equals and hashCode, so two instances are equal only when every field matches. Persistence
 * goes through BEAM_INFO, with the reader constructor and $write handling the fields in
 * declaration order: name, data level, consolidation scope, target adjustment level, month range.
 */
package com.calnolio.fi_report;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.FacelessBeamableValue;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.string.Name;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.base.time.MonthOfYearInterval;
import com.calnolio.fi_api.adjustment_level.AdjustmentLevelRef;
import com.calnolio.fi_api.common.Ref;
import com.calnolio.fi_api.datalevel.DataLevelRef;

import java.io.IOException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class ReportMetaData extends FacelessBeamableValue {

    @EnhancedBySuperJava
    public ReportMetaData(
            @NotNull final Name name,
            @NotNull final DataLevelRef dataLevelRef,
            @NotNull final Ref consolidationScopeRef,
            @NotNull final AdjustmentLevelRef targetAdjustmentLevelRef,
            @NotNull final MonthOfYearInterval monthRange
    ) {
        this.name = name;
        this.dataLevelRef = dataLevelRef;
        this.consolidationScopeRef = consolidationScopeRef;
        this.targetAdjustmentLevelRef = targetAdjustmentLevelRef;
        this.monthRange = monthRange;

        // Runs after all five assignments, so the check sees the finished object.
        BEAM_INFO.validate(this);
    }

    @Override
    @GeneratedBySuperJava
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReportMetaData that = (ReportMetaData) o;
        // Objects.equals per field means a null field matches only a null in the same field.
        return Objects.equals(name, that.name) &&
                Objects.equals(dataLevelRef, that.dataLevelRef) &&
                Objects.equals(consolidationScopeRef, that.consolidationScopeRef) &&
                Objects.equals(targetAdjustmentLevelRef, that.targetAdjustmentLevelRef) &&
                Objects.equals(monthRange, that.monthRange);
    }

    @Override
    @GeneratedBySuperJava
    public int hashCode() {
        // Hashes the same five fields that equals compares, keeping hash codes consistent with
        // equality.
        return Objects.hash(name, dataLevelRef, consolidationScopeRef, targetAdjustmentLevelRef, monthRange);
    }

    public static final BeamInfo<ReportMetaData> BEAM_INFO = BeamInfo.of(ReportMetaData.class, 779, 5636);

    @GeneratedBySuperJava
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }

    @GeneratedBySuperJava
    protected ReportMetaData(final BeamableObjectReader reader) throws IOException {
        super(reader);
        // Reading starts at name and continues in sequence; adding, removing or reordering a field
        // needs the same change in $write.
        final ValueReader valueReader = reader.position("name");
        this.name = valueReader.readBeamable(Name.class);
        this.dataLevelRef = valueReader.readBeamable(DataLevelRef.class);
        // The consolidation scope is read as a plain Ref, while the other references use their
        // specific ref types.
        this.consolidationScopeRef = valueReader.readBeamable(Ref.class);
        this.targetAdjustmentLevelRef = valueReader.readBeamable(AdjustmentLevelRef.class);
        this.monthRange = valueReader.readBeamable(MonthOfYearInterval.class);
        reader.validate(this, BEAM_INFO);
    }

    @GeneratedBySuperJava
    protected static void $write(final ReportMetaData metaData, final ValueWriter writer) throws IOException {
        // This write order defines the stored layout that the reader constructor expects.
        writer.writeBeamable(metaData.name).writeBeamable(metaData.dataLevelRef).writeBeamable(metaData.consolidationScopeRef)
                .writeBeamable(metaData.targetAdjustmentLevelRef).writeBeamable(metaData.monthRange);
    }

    @NotNull
    public final Name name;
    @NotNull
    public final DataLevelRef dataLevelRef;
    @NotNull
    public final Ref consolidationScopeRef;
    @NotNull
    public final AdjustmentLevelRef targetAdjustmentLevelRef;
    @NotNull
    public final MonthOfYearInterval monthRange;
}
