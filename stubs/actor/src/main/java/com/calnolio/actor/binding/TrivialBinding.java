// Stand-in for the actor framework's TrivialBinding: a binding that always holds the value it was given.
package com.calnolio.actor.binding;

public class TrivialBinding<T> {
    private final T value;

    // for bindings that hold a value of their own making (fi_api's TreeBinding)
    protected TrivialBinding(T value) {
        this.value = value;
    }

    public static <T> TrivialBinding<T> of(T value) {
        return new TrivialBinding<>(value);
    }

    public T value() {
        return value;
    }
}
