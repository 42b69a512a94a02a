// Stand-in for the base library's WObject: a writable value that tells its listeners when it changes.
package com.calnolio.base.collection.solo;

import java.util.function.UnaryOperator;

public final class WObject<T> extends RObject<T> {

    private WObject(T value) {
        super(value);
    }

    public static <T> WObject<T> of(T value) {
        return new WObject<>(value);
    }

    public void set(T value) {
        change(value);
    }

    public void set(UnaryOperator<T> update) {
        change(update.apply(get()));
    }
}
