// Stand-in for Scotty's ValueReader: reads back what ValueWriter wrote; a beam that does not fit raises an IOException.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.SafeMaterializer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ValueReader {
    private static final int OBJECT_BYTES = 16;

    private final DataInputStream in;
    private final SafeMaterializer.Counter counter;

    public ValueReader(InputStream in, SafeMaterializer.Counter counter) {
        this.in = new DataInputStream(in);
        this.counter = counter;
    }

    // null for an absent value, else what the reader reads
    public <T> T readNullable(GenericReader<T> reader) throws IOException {
        in.mark(1);
        if (readFlag() == ValueWriter.ABSENT) {
            return null;
        }
        in.reset();
        return reader.read(this);
    }

    public <T> T readBeamable(Class<T> type, GenericReader<?>... elementReaders) throws IOException {
        if (readFlag() == ValueWriter.ABSENT) {
            return null;
        }
        Object value = readContent(Definitions.find(in.readLong()), elementReaders);
        if (!type.isInstance(value)) {
            throw new IOException("Expected a " + type.getSimpleName() + " but found a " + value.getClass().getSimpleName() + ".");
        }
        return type.cast(value);
    }

    public <T> T readBeamableParticle(BeamInfo<T> info) throws IOException {
        if (readFlag() == ValueWriter.ABSENT) {
            return null;
        }
        return info.beamClass.cast(readContent(Definitions.find(info.beamId().value), new GenericReader<?>[0]));
    }

    public String readString() throws IOException {
        return readFlag() == ValueWriter.ABSENT ? null : new String(readBytes(), StandardCharsets.UTF_8);
    }

    public int readInt() throws IOException {
        return in.readInt();
    }

    public long readLong() throws IOException {
        return in.readLong();
    }

    public double readDouble() throws IOException {
        if (readFlag() == ValueWriter.ABSENT) {
            throw new IOException("A double is absent.");
        }
        return in.readDouble();
    }

    byte[] readBytes() throws IOException {
        byte[] bytes = new byte[readSize()];
        in.readFully(bytes);
        return bytes;
    }

    // a count of bytes or elements: each takes at least one byte of what is left
    int readSize() throws IOException {
        int size = in.readInt();
        if (size < 0 || size > in.available()) {
            throw new IOException("The beam is damaged: a size of " + size + " does not fit.");
        }
        counter.count(size);
        return size;
    }

    private int readFlag() throws IOException {
        int flag = in.readUnsignedByte();
        if (flag != ValueWriter.ABSENT && flag != ValueWriter.PRESENT) {
            throw new IOException("The beam is damaged: unexpected byte " + flag + ".");
        }
        return flag;
    }

    private Object readContent(BeamableDef<?> definition, GenericReader<?>[] elementReaders) throws IOException {
        counter.count(OBJECT_BYTES);
        if (definition.info.isEnum()) {
            Object[] constants = definition.info.beamClass.getEnumConstants();
            int ordinal = in.readInt();
            if (ordinal < 0 || ordinal >= constants.length) {
                throw new IOException("The beam is damaged: " + definition.name + " has no constant " + ordinal + ".");
            }
            return constants[ordinal];
        }
        if (definition.containerReader != null) {
            return definition.containerReader.read(this, elementReaders);
        }
        return definition.reader.read(new BeamableObjectReader(this, definition));
    }
}
