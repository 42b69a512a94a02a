/*
 * Row label backed by a fixed Name. Its format ignores the UI context and returns the name's value
 * unchanged, whereas NamedRefRowLabel goes through the context's formatter. Instances are built
 * from a Name, or from a String via of, and are persisted as a single name field. Equality and
 * hash depend on that name alone, so equal labels can serve as map keys or be deduplicated.
 */
package com.calnolio.fi_report;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.PersistentBeamableObject;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.string.Name;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.base.superjava.NoSuperJava;

import java.io.IOException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class NameRowLabel extends PersistentBeamableObject implements RowLabel {
    public static final BeamInfo<NameRowLabel> BEAM_INFO = BeamInfo.of(NameRowLabel.class, 779, 5890);

    private final Name name;

    @EnhancedBySuperJava
    public NameRowLabel(@NotNull Name name) {
        this.name = name;
        BEAM_INFO.validate(this);
    }

    @GeneratedBySuperJava
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }

    @GeneratedBySuperJava
    protected NameRowLabel(BeamableObjectReader reader) throws IOException {
        super(reader);
        // The reader is positioned at "name", the only field, matching the single value $write
        // emits.
        ValueReader valueReader = reader.position("name");
        name = valueReader.readBeamable(Name.class);
        reader.validate(this, BEAM_INFO);
    }

    @GeneratedBySuperJava
    protected static void $write(NameRowLabel label, ValueWriter writer) throws IOException {
        writer.writeBeamable(label.name);
    }

    @NotNull
    public static NameRowLabel of(@NotNull String name) {
        // Convenience factory that converts the string with Name.of before constructing the label.
        return new NameRowLabel(Name.of(name));
    }

    @NotNull
    @Override
    public String format(@NotNull ReportUIContext uiContext) {
        // uiContext is unused here: the text does not depend on locale or formatting settings.
        return name.value;
    }

    @Override
    @NoSuperJava
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NameRowLabel that = (NameRowLabel) o;
        // Objects.equals tolerates a null name on either side, and hashCode hashes the same single
        // field, so equal labels always have equal hashes.
        return Objects.equals(name, that.name);
    }

    @Override
    @NoSuperJava
    public int hashCode() {
        return Objects.hash(name);
    }
}
