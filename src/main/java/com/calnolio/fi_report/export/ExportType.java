/*
 * Describes an export format that can be persisted as a deeply immutable value and supplies the
 * file extension used for its output files.
 */
package com.calnolio.fi_report.export;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.DeeplyImmutableBeamable;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public interface ExportType extends DeeplyImmutableBeamable {
    /**
     * Expected without a leading dot, as EXCEL's "xlsx", because `ReportExporter` inserts the dot
     * itself.
     */
    @NotNull
    String getFileExtension();

    BeamInfo<ExportType> BEAM_INFO = BeamInfo.ofInterface(ExportType.class);
}
