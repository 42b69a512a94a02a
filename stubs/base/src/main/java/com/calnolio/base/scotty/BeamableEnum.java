// Stand-in for the base library's BeamableEnum: an enum that Scotty beams as one of its constants.
package com.calnolio.base.scotty;

public interface BeamableEnum extends Beamable {
}
