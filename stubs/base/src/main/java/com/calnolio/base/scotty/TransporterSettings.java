// Stand-in for the base library's TransporterSettings: the version and encoding of a beam.
package com.calnolio.base.scotty;

public final class TransporterSettings {
    private TransporterSettings() {
    }

    public enum Version {
        V9
    }

    public enum Encoding {
        BINARY
    }
}
