/*
 * Enumerates the figure kinds a Column can carry: NONE, TRANSACTION and YTD. BeamableEnum makes it
 * persistable, and its own BeamInfo supplies the beamId() that identifies the type when written.
 */
package com.calnolio.fi_report;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.BeamableEnum;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;

@EnhancedBySuperJava
public enum FigureType implements BeamableEnum {
    NONE, TRANSACTION, YTD;
    public static final BeamInfo<FigureType> BEAM_INFO = BeamInfo.ofEnum(FigureType.class, 779, 5602);

    @GeneratedBySuperJava
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }
}
