// Stand-in for the UI toolkit's FireEvent (com.calnolio.document): a control was fired (a button pressed); fired by the host.
package com.calnolio.document.event;

public final class FireEvent {
    // host side: a control is fired
    public FireEvent() {
    }
}
