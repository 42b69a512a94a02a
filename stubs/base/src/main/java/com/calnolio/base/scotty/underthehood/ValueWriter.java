// Stand-in for Scotty's ValueWriter: writes the fields of a beamable in order. Values that may be absent
// (beamables, particles, strings, Double objects) are headed by a presence byte.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.Beamable;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class ValueWriter {
    static final int ABSENT = 0;
    static final int PRESENT = 1;

    private final DataOutputStream out;

    public ValueWriter(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    // the beam id, then the content, so that it is read back as its concrete class
    public ValueWriter writeBeamable(Beamable beamable, GenericWriter<?>... elementWriters) throws IOException {
        if (present(beamable)) {
            BeamableDef<?> definition = Definitions.find(beamable);
            out.writeLong(definition.info.beamId().value);
            writeContent(definition, beamable, elementWriters);
        }
        return this;
    }

    // the content only: the reader names the class
    public ValueWriter writeBeamableParticle(Beamable particle) throws IOException {
        if (present(particle)) {
            writeContent(Definitions.find(particle), particle, new GenericWriter<?>[0]);
        }
        return this;
    }

    public ValueWriter writeString(String value) throws IOException {
        if (present(value)) {
            writeBytes(value.getBytes(StandardCharsets.UTF_8));
        }
        return this;
    }

    public ValueWriter writeInt(int value) throws IOException {
        out.writeInt(value);
        return this;
    }

    public ValueWriter writeLong(long value) throws IOException {
        out.writeLong(value);
        return this;
    }

    public ValueWriter writeDoubleObject(Double value) throws IOException {
        if (present(value)) {
            out.writeDouble(value);
        }
        return this;
    }

    void writeBytes(byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    @SuppressWarnings("unchecked")
    private void writeContent(BeamableDef<?> def, Beamable beamable, GenericWriter<?>[] elementWriters) throws IOException {
        BeamableDef<Object> definition = (BeamableDef<Object>) def;
        if (definition.info.isEnum()) {
            out.writeInt(((Enum<?>) beamable).ordinal());
        } else if (definition.containerWriter != null) {
            definition.containerWriter.write(beamable, this, elementWriters);
        } else {
            definition.writer.write(beamable, this);
        }
    }

    private boolean present(Object value) throws IOException {
        out.writeByte(value == null ? ABSENT : PRESENT);
        return value != null;
    }
}
