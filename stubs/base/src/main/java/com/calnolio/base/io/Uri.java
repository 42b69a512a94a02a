// Stand-in for the base library's Uri: names a resource of a module, such as an icon.
package com.calnolio.base.io;

import java.util.Objects;

public final class Uri {
    private final String module;
    private final String path;

    private Uri(String module, String path) {
        this.module = module;
        this.path = path;
    }

    public static Uri ofResource(String module, String path) {
        return new Uri(module, path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uri && module.equals(((Uri) o).module) && path.equals(((Uri) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(module, path);
    }

    @Override
    public String toString() {
        return "resource:" + module + "/" + path;
    }
}
