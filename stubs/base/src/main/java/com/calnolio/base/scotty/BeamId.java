// Stand-in for the base library's BeamId: identifies a beamable class as pool << 32 | item.
package com.calnolio.base.scotty;

public final class BeamId {
    public final long value;

    private BeamId(long value) {
        this.value = value;
    }

    static BeamId of(int pool, int item) {
        return new BeamId((long) pool << 32 | item);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BeamId && value == ((BeamId) o).value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "BeamId(" + (value >>> 32) + ", " + (int) value + ")";
    }
}
