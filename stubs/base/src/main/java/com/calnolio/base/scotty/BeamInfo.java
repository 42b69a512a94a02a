// Stand-in for the base library's BeamInfo: the beam id and type of a beamable class.
package com.calnolio.base.scotty;

import com.calnolio.base.scotty.underthehood.Type;
import com.calnolio.base.scotty.underthehood.Types;

public final class BeamInfo<T> {
    public final Class<T> beamClass;
    public final Type type;
    private final BeamId beamId;

    private BeamInfo(Class<T> beamClass, BeamId beamId) {
        this.beamClass = beamClass;
        this.beamId = beamId;
        this.type = Types.ofInterface(beamClass.getSimpleName());
    }

    public static <T> BeamInfo<T> of(Class<T> beamClass, int pool, int item) {
        return new BeamInfo<>(beamClass, BeamId.of(pool, item));
    }

    public static <T extends Enum<T>> BeamInfo<T> ofEnum(Class<T> enumClass, int pool, int item) {
        return new BeamInfo<>(enumClass, BeamId.of(pool, item));
    }

    // an interface has no beam id: its objects are beamed as their concrete classes
    public static <T> BeamInfo<T> ofInterface(Class<T> interfaceClass) {
        return new BeamInfo<>(interfaceClass, null);
    }

    public BeamId beamId() {
        return beamId;
    }

    public boolean isEnum() {
        return beamClass.isEnum();
    }

    // checks that an object being made is of exactly this class, as the serializer reads it back as such
    public void validate(Object object) {
        if (object.getClass() != beamClass) {
            throw new IllegalStateException(object.getClass().getName() + " is not described by the beam info of " + beamClass.getName());
        }
    }
}
