// Stand-in for the base library's Name: a name, beamable.
package com.calnolio.base.string;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

public final class Name implements Beamable {
    public static final BeamInfo<Name> BEAM_INFO = BeamInfo.of(Name.class, 1, 21);

    public final String value;

    private Name(String value) {
        this.value = value;
    }

    public static Name of(String value) {
        return new Name(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Name && value.equals(((Name) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
