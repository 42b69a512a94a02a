// Stand-in for the base library's RamTunnels: reads bytes held in memory through a java.nio channel.
package com.calnolio.base.io.ram;

import java.io.ByteArrayInputStream;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

public final class RamTunnels {
    private RamTunnels() {
    }

    public static ReadableByteChannel wrap(byte[] bytes) {
        return Channels.newChannel(new ByteArrayInputStream(bytes));
    }
}
