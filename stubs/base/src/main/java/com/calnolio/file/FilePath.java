// Stand-in for the framework's FilePath: a file of the file system.
package com.calnolio.file;

import java.nio.file.Path;

public final class FilePath {
    final Path path;

    FilePath(Path path) {
        this.path = path;
    }

    // the text after the last dot of the file name, or "" when it has none
    public String extension() {
        String name = path.getFileName().toString();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
