// Stand-in for Scotty, the maker's object serializer: beams an object graph to bytes and materializes it back.
// Classes are described by the BeamableDefs that the ScottysAgent services register (java.util.ServiceLoader).
package com.calnolio.base.scotty;

import com.calnolio.base.scotty.underthehood.ValueWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.channels.ReadableByteChannel;

public final class Scotty {
    static final int MAGIC = 0x5C077109;

    private Scotty() {
    }

    public static byte[] beam(TransporterSettings.Version version, TransporterSettings.Encoding encoding, Beamable object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            new ValueWriter(bytes).writeInt(MAGIC).writeInt(version.ordinal()).writeInt(encoding.ordinal()).writeBeamable(object);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    public static SafeMaterializer newMaterializer(ReadableByteChannel source) {
        return new SafeMaterializer(source);
    }
}
