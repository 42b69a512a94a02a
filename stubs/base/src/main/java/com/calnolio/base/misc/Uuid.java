// Stand-in for the base library's Uuid: a random identifier over java.util.UUID; beamable.
package com.calnolio.base.misc;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

import java.util.UUID;

public final class Uuid implements Beamable {
    public static final BeamInfo<Uuid> BEAM_INFO = BeamInfo.of(Uuid.class, 1, 30);

    public final UUID value;

    private Uuid(UUID value) {
        this.value = value;
    }

    public static Uuid ofRandom() {
        return new Uuid(UUID.randomUUID());
    }

    public static Uuid of(UUID value) {
        return new Uuid(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uuid && value.equals(((Uuid) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
