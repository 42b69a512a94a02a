// Stand-in for the base library's set change event: the elements a change removed and added.
package com.calnolio.base.collection.set;

import com.calnolio.base.collection.iterate.ObjectIterable;

public final class SetChangeEvent<T> {
    private final ObjectIterable<T> removed;
    private final ObjectIterable<T> added;

    SetChangeEvent(ObjectIterable<T> removed, ObjectIterable<T> added) {
        this.removed = removed;
        this.added = added;
    }

    public ObjectIterable<T> oldElements() {
        return removed;
    }

    public ObjectIterable<T> newElements() {
        return added;
    }
}
