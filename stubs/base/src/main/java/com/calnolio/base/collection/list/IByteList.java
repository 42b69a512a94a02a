// Stand-in for the base library's IByteList: an immutable byte sequence, equal by content; beamable.
package com.calnolio.base.collection.list;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

import java.util.Arrays;

public final class IByteList implements Beamable {
    public static final BeamInfo<IByteList> BEAM_INFO = BeamInfo.of(IByteList.class, 1, 11);

    private final byte[] bytes;

    private IByteList(byte[] bytes) {
        this.bytes = bytes;
    }

    public static IByteList of(byte[] bytes) {
        return new IByteList(bytes.clone());
    }

    public byte[] toArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IByteList && Arrays.equals(bytes, ((IByteList) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
