// Stand-in for fi_api's Referenceable: a named model object that can be referenced.
package com.calnolio.fi_api.common;

public class Referenceable<T> {
    public final String name;
    private final Ref ref;

    public Referenceable(Ref ref, String name) {
        this.ref = ref;
        this.name = name;
    }

    public Ref ref() {
        return ref;
    }
}
