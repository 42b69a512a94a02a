// Stand-in for the base library's DeeplyImmutableBeamable: a beamable that never changes.
package com.calnolio.base.scotty;

public interface DeeplyImmutableBeamable extends Beamable {
}
