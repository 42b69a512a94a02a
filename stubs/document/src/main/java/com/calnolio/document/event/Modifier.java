// Stand-in for the UI toolkit's Modifier (com.calnolio.document): which button an event came with.
package com.calnolio.document.event;

public final class Modifier {
    public enum Type { BUTTON, SECONDARY_BUTTON }

    public final Type type;

    private Modifier(Type type) {
        this.type = type;
    }

    public static Modifier of(Type type) {
        return new Modifier(type);
    }
}
