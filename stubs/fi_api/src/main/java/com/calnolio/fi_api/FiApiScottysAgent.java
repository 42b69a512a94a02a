// Part of the fi_api stand-in: the Scotty definitions of the references that the report beams.
package com.calnolio.fi_api;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.underthehood.BeamableDef;
import com.calnolio.base.scotty.underthehood.ScottysAgent;
import com.calnolio.base.scotty.underthehood.Types;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.fi_api.adjustment_level.AdjustmentLevelRef;
import com.calnolio.fi_api.common.NamedRef;
import com.calnolio.fi_api.common.Ref;
import com.calnolio.fi_api.datalevel.DataLevelRef;
import com.calnolio.fi_api.relation.CombinationType;

import java.util.function.LongFunction;
import java.util.stream.Stream;

public final class FiApiScottysAgent implements ScottysAgent {

    @Override
    public long[] getManagedBeamIds() {
        return Stream.of(Ref.BEAM_INFO, DataLevelRef.BEAM_INFO, AdjustmentLevelRef.BEAM_INFO, NamedRef.BEAM_INFO, CombinationType.BEAM_INFO)
            .mapToLong(info -> info.beamId().value).toArray();
    }

    @Override
    public BeamableDef<?> load(long beamId) {
        if (beamId == Ref.BEAM_INFO.beamId().value) {
            return refDefinition(Ref.BEAM_INFO, Ref::of);
        } else if (beamId == DataLevelRef.BEAM_INFO.beamId().value) {
            return refDefinition(DataLevelRef.BEAM_INFO, DataLevelRef::of);
        } else if (beamId == AdjustmentLevelRef.BEAM_INFO.beamId().value) {
            return refDefinition(AdjustmentLevelRef.BEAM_INFO, AdjustmentLevelRef::of);
        } else if (beamId == NamedRef.BEAM_INFO.beamId().value) {
            return ScottysAgent.register(NamedRef.BEAM_INFO, "NamedRef")
                .field(0, "ref", Types.ofInterface("Ref")).field(0, "name", Types.STRING)
                .read(reader -> {
                    ValueReader values = reader.position("ref");
                    return NamedRef.of(values.readBeamable(Ref.class), values.readString());
                })
                .write((ref, writer) -> writer.writeBeamable(ref.getRef()).writeString(ref.name()));
        } else if (beamId == CombinationType.BEAM_INFO.beamId().value) {
            return ScottysAgent.register(CombinationType.BEAM_INFO, "CombinationType");
        }
        return null;
    }

    private static <R extends Ref> BeamableDef<R> refDefinition(BeamInfo<R> info, LongFunction<R> of) {
        return ScottysAgent.register(info, info.beamClass.getSimpleName()).field(0, "oid", Types.ofInterface("long"))
            .read(reader -> of.apply(reader.position("oid").readLong()))
            .write((ref, writer) -> writer.writeLong(ref.oid));
    }
}
