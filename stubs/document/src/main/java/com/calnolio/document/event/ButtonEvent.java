// Stand-in for the UI toolkit's button-down event (com.calnolio.document): the pointer button that went down; fired by the host.
package com.calnolio.document.event;

public final class ButtonEvent {
    private final Modifier button;

    // host side: a button-down with the given button
    public ButtonEvent(Modifier button) {
        this.button = button;
    }

    public Modifier button() {
        return button;
    }
}
