// Stand-in for the base library's ResourceLoader: a module hands the application the opener of its resources.
package com.calnolio.base.io.resource;

import java.io.InputStream;
import java.util.function.Function;

public abstract class ResourceLoader {
    public final String moduleName;
    public final Function<String, InputStream> opener;

    protected ResourceLoader(String moduleName, Function<String, InputStream> opener) {
        this.moduleName = moduleName;
        this.opener = opener;
    }

}
