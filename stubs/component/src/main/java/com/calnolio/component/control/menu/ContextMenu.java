// Stand-in for the UI toolkit's ContextMenu (com.calnolio.component): a popup holding its owner and content; no window opens.
package com.calnolio.component.control.menu;

import com.calnolio.base.collection.list.IList;
import com.calnolio.document.element.component.Component;
import com.calnolio.document.element.window.Popup;

public final class ContextMenu extends Popup {
    private ContextMenu(Component owner, IList<Component> content) {
        super(owner, content);
    }

    public static ContextMenu of(Component owner, Component... content) {
        return new ContextMenu(owner, IList.of(content));
    }
}
