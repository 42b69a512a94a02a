// Stand-in for the base library's ObjectChangeEvent: the old and the new value of a change.
package com.calnolio.base.collection.solo;

public final class ObjectChangeEvent<T> {
    private final T oldValue;
    private final T newValue;

    ObjectChangeEvent(T oldValue, T newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public T oldValue() {
        return oldValue;
    }

    public T newValue() {
        return newValue;
    }
}
