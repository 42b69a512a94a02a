// Stand-in for the base library's Name: a name, beamable.
package com.calnolio.base.string;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

public final class Name extends StringValue implements Beamable {
    public static final BeamInfo<Name> BEAM_INFO = BeamInfo.of(Name.class, 1, 21);

    private Name(String value) {
        super(value);
    }

    public static Name of(String value) {
        return new Name(value);
    }
}
