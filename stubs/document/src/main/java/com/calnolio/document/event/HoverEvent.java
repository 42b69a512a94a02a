// Stand-in for the UI toolkit's HoverEvent (com.calnolio.document): the pointer over a component, moved and taken away by the host.
package com.calnolio.document.event;

import com.calnolio.base.collection.solo.RObject;
import com.calnolio.base.collection.solo.WObject;
import com.calnolio.document.attribute.px.PxPoint;

import java.util.ArrayList;
import java.util.List;

public final class HoverEvent {
    private final WObject<PxPoint> mouseLocation;
    private final List<Runnable> exitListeners = new ArrayList<>();

    // host side: the pointer entered at the location (in the component's local coordinates)
    public HoverEvent(PxPoint location) {
        this.mouseLocation = WObject.of(location);
    }

    public RObject<PxPoint> mouseLocationInLocal() {
        return mouseLocation;
    }

    public void onMouseExit(Runnable listener) {
        exitListeners.add(listener);
    }

    // host side: the pointer moves to the location
    public void moveTo(PxPoint location) {
        mouseLocation.set(location);
    }

    // host side: the pointer leaves the component
    public void exit() {
        List.copyOf(exitListeners).forEach(Runnable::run);
    }
}
