// Stand-in for fi_api's DataLevelRef: a reference to a data level; beamable.
package com.calnolio.fi_api.datalevel;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.fi_api.common.Ref;

public final class DataLevelRef extends Ref {
    public static final BeamInfo<DataLevelRef> BEAM_INFO = BeamInfo.of(DataLevelRef.class, 100, 2);

    private DataLevelRef(long oid) {
        super(oid);
    }

    public static DataLevelRef of(long oid) {
        return new DataLevelRef(oid);
    }
}
