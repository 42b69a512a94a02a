/*
 * Tells the persistence layer how to load the beamable types of this package. `load` splits a beam
 * id into a domain and an id, and for domain 779 registers the export type enum (5632) or the
 * export config (5633). The config registration lists its superclass, its two fields, its reader
 * constructor and its `$write` writer.
 */
package com.calnolio.fi_report.export;

import com.calnolio.base.scotty.underthehood.BeamableDef;
import com.calnolio.base.scotty.underthehood.PersistentDeeplyImmutableBeamableValue;
import com.calnolio.base.scotty.underthehood.ScottysAgent;
import com.calnolio.base.scotty.underthehood.Types;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.file.DirectoryPath;

@GeneratedBySuperJava
public final class _ScottysAgent implements ScottysAgent {
    @Override
    public long[] getManagedBeamIds() {
        return new long[] {3345779529216L, 3345779529217L};
    }

    @Override
    public BeamableDef<?> load(final long beamId) {
        final int[] parts = ScottysAgent.splitBeamId(beamId);
        final int domain = parts[0];
        final int id = parts[1];
        if (domain == 779) {
            switch (id) {
                case 5632:
                    return ScottysAgent.register(ExportTypeDefaults.BEAM_INFO, "ExportTypeDefaults");

                case 5633:
                    // Fields are registered in the same order the reader constructor and `$write`
                    // use: directory, then type.
                    return ScottysAgent.register(ExportConfig.BEAM_INFO, "ExportConfig")
                            .superClass(PersistentDeeplyImmutableBeamableValue.BEAM_INFO.beamId())
                            .field(0, "outputDirectory", DirectoryPath.BEAM_INFO.type)
                            .field(0, "exportType", Types.ofInterface("ExportType"))
                            .read(ExportConfig::new)
                            .write((o, writer) -> ExportConfig.$write(o, writer));

                default:
                    // Unknown ids in domain 779, like any other domain, yield null.
                    return null;
            }
        }
        return null;
    }
}
