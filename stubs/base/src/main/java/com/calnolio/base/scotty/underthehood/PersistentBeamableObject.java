// Stand-in for Scotty's PersistentBeamableObject: base class of beamable objects.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

public abstract class PersistentBeamableObject implements Beamable {
    public static final BeamInfo<PersistentBeamableObject> BEAM_INFO = BeamInfo.of(PersistentBeamableObject.class, 1, 2);

    protected PersistentBeamableObject() {
    }

    // it declares no beamed fields of its own
    protected PersistentBeamableObject(BeamableObjectReader reader) {
    }
}
