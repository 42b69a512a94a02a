// Stand-in for the base library's FacelessBeamableValue: base class of beamable values without a face in the model.
package com.calnolio.base.scotty;

import com.calnolio.base.scotty.underthehood.BeamableObjectReader;

public abstract class FacelessBeamableValue implements Beamable {
    public static final BeamInfo<FacelessBeamableValue> BEAM_INFO = BeamInfo.of(FacelessBeamableValue.class, 1, 3);

    protected FacelessBeamableValue() {
    }

    // it declares no beamed fields of its own
    protected FacelessBeamableValue(BeamableObjectReader reader) {
    }
}
