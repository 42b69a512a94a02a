// Stand-in for the UI toolkit's Quantum (com.calnolio.document): a length in pixels or in gaps of the style sheet; nothing is laid out.
package com.calnolio.document.attribute;

public record Quantum(double amount, Unit unit) {
    public enum Unit { PX, GAP }

    public static final Quantum ZERO = px(0);
    public static final Quantum GAP_HALF = new Quantum(0.5, Unit.GAP);
    public static final Quantum GAP_2 = new Quantum(2, Unit.GAP);

    public static Quantum px(int pixels) {
        return new Quantum(pixels, Unit.PX);
    }
}
