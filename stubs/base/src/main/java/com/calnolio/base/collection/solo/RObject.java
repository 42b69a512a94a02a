// Stand-in for the base library's RObject: a readable value that tells its listeners when it changes.
package com.calnolio.base.collection.solo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class RObject<T> {
    private T value;
    private final List<Consumer<? super ObjectChangeEvent<T>>> listeners = new ArrayList<>();

    RObject(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public boolean isNull() {
        return value == null;
    }

    public void onChanged(Consumer<? super ObjectChangeEvent<T>> listener) {
        listeners.add(listener);
    }

    public void offChanged(Consumer<? super ObjectChangeEvent<T>> listener) {
        listeners.remove(listener);
    }

    // a boolean that follows this value: the predicate's answer, or valueWhenNull while the value is null
    public RBoolean mapToBoolean(Predicate<? super T> predicate, boolean valueWhenNull) {
        return RBoolean.derived(() -> value == null ? valueWhenNull : predicate.test(value), this::onChanged);
    }

    void change(T newValue) {
        T oldValue = value;
        if (!Objects.equals(oldValue, newValue)) {
            value = newValue;
            ObjectChangeEvent<T> event = new ObjectChangeEvent<>(oldValue, newValue);
            List.copyOf(listeners).forEach(listener -> listener.accept(event));
        }
    }
}
