// Stand-in for fi_api's NamedRef: a reference together with the name of the object; beamable.
package com.calnolio.fi_api.common;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

import java.util.Objects;

public final class NamedRef implements Beamable {
    public static final BeamInfo<NamedRef> BEAM_INFO = BeamInfo.of(NamedRef.class, 100, 4);

    private final Ref ref;
    private final String name;

    private NamedRef(Ref ref, String name) {
        this.ref = ref;
        this.name = name;
    }

    public static NamedRef of(Ref ref, String name) {
        return new NamedRef(ref, name);
    }

    public Ref getRef() {
        return ref;
    }

    public String name() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NamedRef && ref.equals(((NamedRef) o).ref) && name.equals(((NamedRef) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ref, name);
    }

    @Override
    public String toString() {
        return name + "(" + ref.oid + ")";
    }
}
