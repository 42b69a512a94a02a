// Stand-in for the UI toolkit's TooltipShow (com.calnolio.component): a tooltip listed as open until the host closes it; no window opens.
package com.calnolio.component.container.window;

import com.calnolio.base.collection.list.IList;
import com.calnolio.document.element.component.Component;

import java.util.ArrayList;
import java.util.List;

public final class TooltipShow {
    private static final List<TooltipShow> OPEN = new ArrayList<>();

    // host side: the component it shows for and what it shows
    public final Component owner;
    public final Component content;
    private final Runnable onClosed;
    private int prolongations;

    private TooltipShow(Component owner, Component content, Runnable onClosed) {
        this.owner = owner;
        this.content = content;
        this.onClosed = onClosed;
    }

    public static TooltipShow of(Component owner, Component content, Runnable onClosed) {
        TooltipShow tooltip = new TooltipShow(owner, content, onClosed);
        OPEN.add(tooltip);
        return tooltip;
    }

    public void prolongate() {
        prolongations++;
    }

    // host side: the tooltips shown and not closed yet, oldest first
    public static IList<TooltipShow> open() {
        return IList.ofAll(OPEN);
    }

    // host side: how often it was prolonged
    public int prolongations() {
        return prolongations;
    }

    // host side: closes it (as when its time is up) and calls onClosed
    public void close() {
        if (OPEN.remove(this)) {
            onClosed.run();
        }
    }
}
