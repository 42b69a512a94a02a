// Stand-in for the base library's RBoolean: a readable boolean with listeners; and/or/isEqualTo give live derived values.
package com.calnolio.base.collection.solo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public class RBoolean {
    private boolean value;
    private long revision;
    private final List<Consumer<? super BooleanChangeEvent>> listeners = new ArrayList<>();

    RBoolean(boolean value) {
        this.value = value;
    }

    public boolean isTrue() {
        return value;
    }

    public boolean isFalse() {
        return !value;
    }

    public long revision() {
        return revision;
    }

    public void onChanged(Consumer<? super BooleanChangeEvent> listener) {
        listeners.add(listener);
    }

    public RBoolean and(RBoolean other) {
        return derived(() -> isTrue() && other.isTrue(), this::onChanged, other::onChanged);
    }

    public RBoolean or(RBoolean other) {
        return derived(() -> isTrue() || other.isTrue(), this::onChanged, other::onChanged);
    }

    public RBoolean isEqualTo(boolean expected) {
        return derived(() -> isTrue() == expected, this::onChanged);
    }

    // hands the event to the listeners
    public void apply(BooleanChangeEvent event) {
        List.copyOf(listeners).forEach(listener -> listener.accept(event));
    }

    void change(boolean newValue) {
        if (newValue != value) {
            value = newValue;
            revision++;
            apply(BooleanChangeEvent.of(this, revision - 1, revision, !newValue, newValue));
        }
    }

    @SafeVarargs
    static RBoolean derived(BooleanSupplier formula, Consumer<Consumer<Object>>... sources) {
        RBoolean derived = new RBoolean(formula.getAsBoolean());
        for (Consumer<Consumer<Object>> source : sources) {
            source.accept(change -> derived.change(formula.getAsBoolean()));
        }
        return derived;
    }
}
