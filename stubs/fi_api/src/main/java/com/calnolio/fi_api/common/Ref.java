// Stand-in for fi_api's Ref: a reference to a model object by its object id; beamable.
package com.calnolio.fi_api.common;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

public class Ref implements Beamable {
    public static final BeamInfo<Ref> BEAM_INFO = BeamInfo.of(Ref.class, 100, 1);

    public final long oid;

    protected Ref(long oid) {
        this.oid = oid;
    }

    public static Ref of(long oid) {
        return new Ref(oid);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && oid == ((Ref) o).oid;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(oid);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + oid + ")";
    }
}
