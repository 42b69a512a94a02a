// Stand-in for Scotty's GenericReader: reads one element of a generic beamable, such as an IList.
package com.calnolio.base.scotty.underthehood;

import java.io.IOException;

@FunctionalInterface
public interface GenericReader<T> {
    T read(ValueReader reader) throws IOException;
}
