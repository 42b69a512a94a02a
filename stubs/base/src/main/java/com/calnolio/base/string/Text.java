// Stand-in for the base library's Text: a string value, beamable as a particle.
package com.calnolio.base.string;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

public final class Text implements Beamable {
    public static final BeamInfo<Text> BEAM_INFO = BeamInfo.of(Text.class, 1, 20);
    public static final Text EMPTY = new Text("");

    public final String value;

    private Text(String value) {
        this.value = value;
    }

    public static Text of(String value) {
        return new Text(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Text && value.equals(((Text) o).value);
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
