// Stand-in for the UI toolkit's Projection (com.calnolio.component): what a projector made of one source element.
package com.calnolio.component.control;

public final class Projection<T> {
    private final T value;

    private Projection(T value) {
        this.value = value;
    }

    public static <T> Projection<T> of(T value) {
        return new Projection<>(value);
    }

    public T get() {
        return value;
    }
}
