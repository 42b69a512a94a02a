// Stand-in for the base library's Text: a string value, beamable as a particle.
package com.calnolio.base.string;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

public final class Text extends StringValue implements Beamable {
    public static final BeamInfo<Text> BEAM_INFO = BeamInfo.of(Text.class, 1, 20);
    public static final Text EMPTY = new Text("");

    private Text(String value) {
        super(value);
    }

    public static Text of(String value) {
        return new Text(value);
    }
}
