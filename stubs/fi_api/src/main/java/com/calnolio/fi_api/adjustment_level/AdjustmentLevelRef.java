// Stand-in for fi_api's AdjustmentLevelRef: a reference to a adjustment level; beamable.
package com.calnolio.fi_api.adjustment_level;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.fi_api.common.Ref;

public final class AdjustmentLevelRef extends Ref {
    public static final BeamInfo<AdjustmentLevelRef> BEAM_INFO = BeamInfo.of(AdjustmentLevelRef.class, 100, 3);

    private AdjustmentLevelRef(long oid) {
        super(oid);
    }

    public static AdjustmentLevelRef of(long oid) {
        return new AdjustmentLevelRef(oid);
    }
}
