// Stand-in for the UI toolkit's Button (com.calnolio.component): holds its type and icon and calls its fire listeners when the host fires it; nothing is rendered.
package com.calnolio.component.control.button;

import com.calnolio.base.collection.solo.WObject;
import com.calnolio.base.io.Uri;
import com.calnolio.document.element.component.Component;
import com.calnolio.document.event.FireEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Button extends Component {
    public enum Type { COMPONENT_PRIMARY, PAGE_PRIMARY, PAGE_SECONDARY }

    public final WObject<Type> type;
    // host side: the icon it was made with
    public final Uri icon;
    private final List<Consumer<FireEvent>> fireListeners = new ArrayList<>();

    private Button(Type type, Uri icon) {
        this.type = WObject.of(type);
        this.icon = icon;
    }

    public static Button of(Type type, Uri icon) {
        return new Button(type, icon);
    }

    public void onFire(Consumer<FireEvent> listener) {
        fireListeners.add(listener);
    }

    // host side: the user presses the button
    public void fire() {
        FireEvent event = new FireEvent();
        List.copyOf(fireListeners).forEach(listener -> listener.accept(event));
    }
}
