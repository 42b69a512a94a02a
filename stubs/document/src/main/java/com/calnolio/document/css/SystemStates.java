// Stand-in for the UI toolkit's SystemStates (com.calnolio.document): the state ids a component can be in.
package com.calnolio.document.css;

import com.calnolio.base.string.Qid;

public final class SystemStates {
    public static final Qid STATE_HOVER = Qid.of("hover");
    public static final Qid STATE_FOCUS = Qid.of("focus");

    private SystemStates() {
    }
}
