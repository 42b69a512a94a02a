// Stand-in for the framework's ShallOverwriteFileCallback: answers whether an existing file may be overwritten.
package com.calnolio.file;

@FunctionalInterface
public interface ShallOverwriteFileCallback {
    ShallOverwriteFileCallback OVERWRITE = file -> true;

    boolean shallOverwrite(FilePath existingFile);
}
