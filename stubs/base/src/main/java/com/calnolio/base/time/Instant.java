// Stand-in for the base library's Instant: a point in time in milliseconds since the epoch; beamable as a particle.
package com.calnolio.base.time;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

import java.time.LocalDateTime;
import java.time.ZoneId;

public final class Instant implements Beamable {
    public static final BeamInfo<Instant> BEAM_INFO = BeamInfo.of(Instant.class, 1, 41);

    public final long epochMilli;

    private Instant(long epochMilli) {
        this.epochMilli = epochMilli;
    }

    public static Instant ofEpochMilli(long epochMilli) {
        return new Instant(epochMilli);
    }

    // in the time zone of this machine
    public LocalDateTime toLocalDateTime() {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(epochMilli), ZoneId.systemDefault());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Instant && epochMilli == ((Instant) o).epochMilli;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(epochMilli);
    }
}
