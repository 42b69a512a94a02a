// Stand-in for the framework's JdkFileBridge: turns a java file URI into a FilePath.
package com.calnolio.file;

import java.net.URI;
import java.nio.file.Path;

public final class JdkFileBridge {
    private JdkFileBridge() {
    }

    public static FilePath toYdkFilePath(URI uri) {
        return new FilePath(Path.of(uri));
    }
}
