/*
 * Lists the built-in export formats as a persistable enum; its only constant, EXCEL, writes files
 * with the "xlsx" extension.
 */
package com.calnolio.fi_report.export;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.BeamableEnum;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public enum ExportTypeDefaults implements BeamableEnum, ExportType {
    EXCEL {
        @Override
        public @NotNull String getFileExtension() {
            return "xlsx";
        }
    };

    /**
     * Domain 779 and id 5632 must match the case in the package's agent that registers this enum.
     */
    public static final BeamInfo<ExportTypeDefaults> BEAM_INFO = BeamInfo.ofEnum(ExportTypeDefaults.class, 779, 5632);

    @GeneratedBySuperJava
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }
}
