/*
 * Immutable report column that pairs a title text with a FigureType and is persisted through the
 * scotty beam mechanism. Code builds it with the package-private constructor, the reader
 * constructor restores it from stored data, and $write emits the fields in the same order the
 * reader consumes them.
 */
package com.calnolio.fi_report;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.PersistentBeamableValue;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.string.Text;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;

import java.io.IOException;

@EnhancedBySuperJava
public final class Column extends PersistentBeamableValue {
    /**
     * Shared metadata that validates instances and supplies beamId(); FigureType and the row
     * labels use the same first number 779 with different second numbers.
     */
    public static final BeamInfo<Column> BEAM_INFO = BeamInfo.of(Column.class, 779, 5601);

    public final Text title;
    public final FigureType type;

    @EnhancedBySuperJava
    Column(Text title, FigureType type) {
        this.title = title;
        this.type = type;
        // Validation runs last, after both fields are assigned, so it sees the finished object.
        BEAM_INFO.validate(this);
    }

    @GeneratedBySuperJava
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }

    @GeneratedBySuperJava
    protected Column(BeamableObjectReader reader) throws IOException {
        super(reader);
        // The reader is positioned at "title" and then proceeds in sequence, so type is read right
        // after title.
        ValueReader valueReader = reader.position("title");
        title = valueReader.readBeamableParticle(Text.BEAM_INFO);
        type = valueReader.readBeamable(FigureType.class);
        reader.validate(this, BEAM_INFO);
    }

    @GeneratedBySuperJava
    protected static void $write(Column column, ValueWriter writer) throws IOException {
        // The field order must match the reader constructor: title as a particle first, then type
        // as a beamable.
        writer.writeBeamableParticle(column.title).writeBeamable(column.type);
    }
}
