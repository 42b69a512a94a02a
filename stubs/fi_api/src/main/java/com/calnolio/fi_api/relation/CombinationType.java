// Stand-in for fi_api's CombinationType: how the two partners of a relation are combined, with the delimiter shown between them.
package com.calnolio.fi_api.relation;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.BeamableEnum;

public enum CombinationType implements BeamableEnum {
    PAIR(" - "),
    IC(" / ");

    public static final BeamInfo<CombinationType> BEAM_INFO = BeamInfo.ofEnum(CombinationType.class, 100, 5);

    private final String delimiter;

    CombinationType(String delimiter) {
        this.delimiter = delimiter;
    }

    public String getDelimiter() {
        return delimiter;
    }
}
