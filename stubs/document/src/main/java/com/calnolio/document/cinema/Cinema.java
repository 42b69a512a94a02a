// Stand-in for the UI toolkit's renderer Cinema (com.calnolio.document): holds the style sheet and the work scheduled for the next pulse; nothing is rendered.
package com.calnolio.document.cinema;

import com.calnolio.base.collection.solo.WObject;
import com.calnolio.document.css.StyleSheet;

import java.util.ArrayList;
import java.util.List;

public final class Cinema {
    private static final Cinema CURRENT = new Cinema();

    private final WObject<StyleSheet> css = WObject.of(null);
    private final List<Runnable> scheduled = new ArrayList<>();

    private Cinema() {
    }

    public static Cinema current() {
        return CURRENT;
    }

    public WObject<StyleSheet> css() {
        return css;
    }

    public void scheduleOnPulse(Runnable work) {
        scheduled.add(work);
    }

    // host side: runs one pulse: the work scheduled before it, once (work scheduled meanwhile waits for the next pulse)
    public void runPulse() {
        List<Runnable> work = List.copyOf(scheduled);
        scheduled.clear();
        work.forEach(Runnable::run);
    }
}
