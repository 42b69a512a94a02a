package com.calnolio.fi_report;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.underthehood.PersistentBeamableValue;
import com.calnolio.base.string.Text;
import com.calnolio.base.superjava.EnhancedBySuperJava;

@EnhancedBySuperJava
public final class Column extends PersistentBeamableValue {
    public static final BeamInfo<Column> BEAM_INFO = BeamInfo.of(Column.class, 779, 5601);

    public final Text title;
    public final FigureType type;

    @EnhancedBySuperJava
    Column(Text title, FigureType type) {
        this.title = title;
        this.type = type;
        BEAM_INFO.validate(this);
    }
}
