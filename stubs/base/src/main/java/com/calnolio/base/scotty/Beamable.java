// Stand-in for the base library's Beamable: marks an object that Scotty, the maker's serializer, can beam.
// Scotty finds its definition by its class.
package com.calnolio.base.scotty;

public interface Beamable {
}
