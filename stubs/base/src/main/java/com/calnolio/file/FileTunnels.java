// Stand-in for the framework's FileTunnels: opens a file for writing as a java.nio channel.
package com.calnolio.file;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public final class FileTunnels {
    private FileTunnels() {
    }

    // creates the file, or truncates an existing one when the callback allows it
    public static WritableByteChannel create(FilePath file, ShallOverwriteFileCallback callback) throws IOException {
        if (Files.exists(file.path) && !callback.shallOverwrite(file)) {
            throw new FileAlreadyExistsException(file.toString());
        }
        return FileChannel.open(file.path, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING);
    }
}
