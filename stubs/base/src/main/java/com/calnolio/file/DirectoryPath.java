// Stand-in for the framework's DirectoryPath (package com.calnolio.file): a directory of the file system; beamable as a particle.
package com.calnolio.file;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

import java.nio.file.Path;

public final class DirectoryPath implements Beamable {
    public static final BeamInfo<DirectoryPath> BEAM_INFO = BeamInfo.of(DirectoryPath.class, 1, 50);

    private final Path path;

    private DirectoryPath(Path path) {
        this.path = path;
    }

    public static DirectoryPath of(Path path) {
        return new DirectoryPath(path.toAbsolutePath().normalize());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DirectoryPath && path.equals(((DirectoryPath) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    // the directory's path, as ReportExporter joins it with a file name
    @Override
    public String toString() {
        return path.toString();
    }
}
