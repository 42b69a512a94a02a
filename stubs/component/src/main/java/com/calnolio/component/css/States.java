// Stand-in for the UI toolkit's component States (com.calnolio.component): the state ids the components put themselves in.
package com.calnolio.component.css;

import com.calnolio.base.string.Qid;

public final class States {
    public static final Qid STATE_EXPANDED = Qid.of("expanded");

    private States() {
    }
}
