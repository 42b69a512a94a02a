// Stand-in for the base library's JdkIoBridge: hands a tunnel (here a java.nio channel) on as a java.io stream.
package com.calnolio.base.io;

import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;

public final class JdkIoBridge {
    private JdkIoBridge() {
    }

    public static OutputStream asJdkOutputStream(WritableByteChannel tunnel) {
        return Channels.newOutputStream(tunnel);
    }
}
