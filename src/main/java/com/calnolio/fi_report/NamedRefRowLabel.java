/*
 * Row label that stores a NamedRef and produces its text only at display time, through the
 * context's ModelLocaleFormatter. The same label can therefore render differently under different
 * contexts. It is persisted as the single namedRef field and exposes the reference through
 * getNamedRef. Equality and hash depend only on that reference.
 */
package com.calnolio.fi_report;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.PersistentBeamableObject;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.base.superjava.NoSuperJava;
import com.calnolio.fi_api.common.NamedRef;

import java.io.IOException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class NamedRefRowLabel extends PersistentBeamableObject implements RowLabel {
    public static final BeamInfo<NamedRefRowLabel> BEAM_INFO = BeamInfo.of(NamedRefRowLabel.class, 779, 5891);

    private final NamedRef namedRef;

    @EnhancedBySuperJava
    public NamedRefRowLabel(@NotNull NamedRef namedRef) {
        this.namedRef = namedRef;
        BEAM_INFO.validate(this);
    }

    @GeneratedBySuperJava
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }

    @GeneratedBySuperJava
    protected NamedRefRowLabel(BeamableObjectReader reader) throws IOException {
        super(reader);
        // The reader is positioned at "namedRef", the only field, matching the single value $write
        // emits.
        ValueReader valueReader = reader.position("namedRef");
        namedRef = valueReader.readBeamable(NamedRef.class);
        reader.validate(this, BEAM_INFO);
    }

    @GeneratedBySuperJava
    protected static void $write(NamedRefRowLabel label, ValueWriter writer) throws IOException {
        writer.writeBeamable(label.namedRef);
    }

    @NotNull
    @Override
    public String format(@NotNull ReportUIContext uiContext) {
        // Reads the formatter the context currently holds; with DefaultReportUIContext that
        // formatter returns the reference's name(), so a reference named X renders as X.
        return uiContext.modelLocaleFormatter().get().format(namedRef);
    }

    @NotNull
    public NamedRef getNamedRef() {
        return namedRef;
    }

    @Override
    @NoSuperJava
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NamedRefRowLabel that = (NamedRefRowLabel) o;
        // Delegates to NamedRef.equals and relies on namedRef being non-null, as the @NotNull
        // constructor parameter requires; hashCode uses the same field.
        return namedRef.equals(that.namedRef);
    }

    @Override
    @NoSuperJava
    public int hashCode() {
        return Objects.hash(namedRef);
    }
}
