// Stand-in for Scotty's SafeMaterializer: reads a beam back into objects within a limit of virtual bytes;
// any damage to the beam is answered with an IOException.
package com.calnolio.base.scotty;

import com.calnolio.base.scotty.underthehood.ValueReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

public final class SafeMaterializer {
    private final ReadableByteChannel source;
    private final Counter counter = new Counter();

    SafeMaterializer(ReadableByteChannel source) {
        this.source = source;
    }

    public Counter counter() {
        return counter;
    }

    public <T> T materializeObjectGraph(Class<T> type) throws IOException {
        byte[] bytes = Channels.newInputStream(source).readAllBytes();
        counter.count(bytes.length);
        ByteArrayInputStream input = new ByteArrayInputStream(bytes);
        ValueReader reader = new ValueReader(input, counter);
        try {
            if (reader.readInt() != Scotty.MAGIC || reader.readInt() >= TransporterSettings.Version.values().length
                || reader.readInt() >= TransporterSettings.Encoding.values().length) {
                throw new IOException("This is not a beam of a known version.");
            }
            T object = reader.readBeamable(type);
            if (object == null || input.available() > 0) {
                throw new IOException("The beam does not hold exactly one " + type.getSimpleName() + ".");
            }
            return object;
        } catch (RuntimeException e) {
            throw new IOException("The beam is damaged.", e);
        }
    }

    // counts the virtual bytes that materializing takes: the beam, strings, elements and objects
    public static final class Counter {
        private long limitBytes = Long.MAX_VALUE;
        private long bytes;

        public Counter virtualBytesLimitMB(int megabytes) {
            limitBytes = megabytes * 1024L * 1024L;
            return this;
        }

        public void count(long moreBytes) throws IOException {
            bytes += moreBytes;
            if (bytes > limitBytes) {
                throw new IOException("Materializing takes more than the limit of " + limitBytes / (1024 * 1024) + " MB.");
            }
        }
    }
}
