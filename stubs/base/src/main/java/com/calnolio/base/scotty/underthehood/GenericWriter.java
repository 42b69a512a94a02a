// Stand-in for Scotty's GenericWriter: writes one element of a generic beamable, such as an IList.
package com.calnolio.base.scotty.underthehood;

import java.io.IOException;

@FunctionalInterface
public interface GenericWriter<T> {
    void write(ValueWriter writer, T element) throws IOException;
}
