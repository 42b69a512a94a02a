// Stand-in for the base library's IByteListBuilder: appends byte arrays into an IByteList.
package com.calnolio.base.collection.list;

import java.io.ByteArrayOutputStream;

public final class IByteListBuilder {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    private IByteListBuilder() {
    }

    public static IByteListBuilder of() {
        return new IByteListBuilder();
    }

    public void inject(byte[] more) {
        bytes.writeBytes(more);
    }

    public IByteList build() {
        return IByteList.of(bytes.toByteArray());
    }
}
