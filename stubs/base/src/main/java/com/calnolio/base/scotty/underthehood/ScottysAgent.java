// Stand-in for Scotty's ScottysAgent: a service that lists the beam ids it manages and registers their definitions.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.BeamInfo;

public interface ScottysAgent {
    long[] getManagedBeamIds();

    // the definition for the beam id, or null when the agent does not know it
    BeamableDef<?> load(long beamId);

    // the pool and the item of a beam id
    static int[] splitBeamId(long beamId) {
        return new int[]{(int) (beamId >>> 32), (int) beamId};
    }

    static <T> BeamableDef<T> register(BeamInfo<T> info, String name) {
        return new BeamableDef<>(info, name);
    }
}
