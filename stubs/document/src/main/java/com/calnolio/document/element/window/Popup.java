// Stand-in for the UI toolkit's Popup (com.calnolio.document): holds its owner and content and is listed while shown; no window opens.
package com.calnolio.document.element.window;

import com.calnolio.base.collection.list.IList;
import com.calnolio.document.element.component.Component;

import java.util.ArrayList;
import java.util.List;

public abstract class Popup {
    public enum ShowPolicy { UNDER_OWNER }

    private static final List<Popup> SHOWN = new ArrayList<>();

    private final Component owner;
    private final IList<Component> content;
    private ShowPolicy policy;

    protected Popup(Component owner, IList<Component> content) {
        this.owner = owner;
        this.content = content;
    }

    public void show(ShowPolicy policy) {
        this.policy = policy;
        SHOWN.remove(this);
        SHOWN.add(this);
    }

    // host side: the popups shown and not hidden yet, oldest first
    public static IList<Popup> shown() {
        return IList.ofAll(SHOWN);
    }

    // host side: takes the popup away
    public void hide() {
        SHOWN.remove(this);
    }

    // host side: the component it was opened for
    public Component owner() {
        return owner;
    }

    // host side: what it shows
    public IList<Component> content() {
        return content;
    }

    // host side: how it was last shown (null before)
    public ShowPolicy policy() {
        return policy;
    }
}
