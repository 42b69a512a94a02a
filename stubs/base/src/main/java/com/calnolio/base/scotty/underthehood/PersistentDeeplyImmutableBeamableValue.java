// Stand-in for Scotty's PersistentDeeplyImmutableBeamableValue: base class of beamable values that never change.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.DeeplyImmutableBeamable;

public abstract class PersistentDeeplyImmutableBeamableValue extends PersistentBeamableValue implements DeeplyImmutableBeamable {
    public static final BeamInfo<PersistentDeeplyImmutableBeamableValue> BEAM_INFO =
        BeamInfo.of(PersistentDeeplyImmutableBeamableValue.class, 1, 4);

    protected PersistentDeeplyImmutableBeamableValue() {
    }

    protected PersistentDeeplyImmutableBeamableValue(BeamableObjectReader reader) {
        super(reader);
    }
}
