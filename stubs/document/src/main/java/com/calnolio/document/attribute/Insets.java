// Stand-in for the UI toolkit's Insets (com.calnolio.document): four plain lengths; nothing is laid out.
package com.calnolio.document.attribute;

public record Insets(Quantum top, Quantum right, Quantum bottom, Quantum left) {
    private static final Quantum ONE_GAP = new Quantum(1, Quantum.Unit.GAP);
    public static final Insets GAP_1 = new Insets(ONE_GAP, ONE_GAP, ONE_GAP, ONE_GAP);
    public static final Insets PX_2 = of(2, 2, 2, 2);

    public static Insets of(int top, int right, int bottom, int left) {
        return new Insets(Quantum.px(top), Quantum.px(right), Quantum.px(bottom), Quantum.px(left));
    }
}
