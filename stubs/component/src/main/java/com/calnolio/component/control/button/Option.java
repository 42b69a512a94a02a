// Stand-in for the UI toolkit's Option (com.calnolio.component): one choice of an OptionGroup, a value with its label.
package com.calnolio.component.control.button;

public final class Option<V> {
    // host side: the value and label it was made with
    public final V value;
    public final String label;

    private Option(V value, String label) {
        this.value = value;
        this.label = label;
    }

    public static <V> Option<V> of(V value, String label) {
        return new Option<>(value, label);
    }
}
