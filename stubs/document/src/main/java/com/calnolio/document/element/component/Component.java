// Stand-in for the UI toolkit's Component (com.calnolio.document): a plain object that holds what the code sets and binds; nothing is rendered.
package com.calnolio.document.element.component;

import com.calnolio.base.collection.list.WList;
import com.calnolio.base.collection.set.WSet;
import com.calnolio.base.collection.solo.WBoolean;
import com.calnolio.base.collection.solo.WObject;
import com.calnolio.base.collection.tree.RNode;
import com.calnolio.base.collection.tree.WBranch;
import com.calnolio.base.string.Qid;
import com.calnolio.document.attribute.px.PxPoint;
import com.calnolio.document.attribute.px.PxRect;
import com.calnolio.document.css.Extras;
import com.calnolio.document.event.ButtonEvent;
import com.calnolio.document.event.HoverEvent;
import com.calnolio.document.event.Modifier;
import com.calnolio.document.layout.LayoutConstraints;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class Component {
    public final WObject<Extras> extras = WObject.of(Extras.NONE);
    public final WBoolean visible = WBoolean.ofTrue();
    public final WObject<Component> flexible = WObject.of(null);
    public final WObject<LayoutConstraints> layoutConstraints = WObject.of(null);
    public final WSet<Qid> states = WSet.of();
    /** True while the host shows the component: the host sets it (host side). */
    public final WBoolean projecting = WBoolean.ofFalse();
    public final WBoolean focusable = WBoolean.ofFalse();
    /** The host sets the view's bounds (host side). */
    public final WObject<ComponentView> view = WObject.of(new ComponentView(PxRect.EMPTY));

    private final WList<Component> children = WList.of();
    private final List<Consumer<ButtonEvent>> buttonDownListeners = new ArrayList<>();
    private final List<Consumer<HoverEvent>> hoverListeners = new ArrayList<>();
    private final List<Consumer<HoverEvent>> hoverWithinListeners = new ArrayList<>();

    protected Component() {
    }

    public WList<Component> children() {
        return children;
    }

    public void presentTag(Qid tag) {
        presentTags(List.of(tag));
    }

    public void presentTags(Iterable<Qid> tags) {
        extras.set(e -> e.withTags(tags));
    }

    /** A snapshot of this component and its descendants as a tree. */
    public RNode<Component> node() {
        return branchOf(this);
    }

    private static WBranch<Component> branchOf(Component component) {
        WBranch<Component> branch = WBranch.of(component);
        for (Component child : component.children) {
            branch.children().inject(branchOf(child));
        }
        return branch;
    }

    public void onButtonDown(Consumer<ButtonEvent> listener) {
        buttonDownListeners.add(listener);
    }

    public void onHover(Consumer<HoverEvent> listener) {
        hoverListeners.add(listener);
    }

    public void onHoverWithin(Consumer<HoverEvent> listener) {
        hoverWithinListeners.add(listener);
    }

    // host side: a button-down with the given button on this component
    public void buttonDown(Modifier.Type button) {
        ButtonEvent event = new ButtonEvent(Modifier.of(button));
        List.copyOf(buttonDownListeners).forEach(listener -> listener.accept(event));
    }

    // host side: the pointer enters this component at the location; move it or leave with the returned event
    public HoverEvent hover(PxPoint location) {
        HoverEvent event = new HoverEvent(location);
        List.copyOf(hoverListeners).forEach(listener -> listener.accept(event));
        List.copyOf(hoverWithinListeners).forEach(listener -> listener.accept(event));
        return event;
    }
}
