// Stand-in for the UI toolkit's ListViewElement (com.calnolio.component): one row of a list or tree view, a plain component holding its children.
package com.calnolio.component.control.listview;

import com.calnolio.document.element.component.Component;

public final class ListViewElement extends Component {
    private ListViewElement() {
    }

    public static ListViewElement of() {
        return new ListViewElement();
    }

    /** The two row flags of the real toolkit are not held: nothing here acts on them. */
    public static ListViewElement of(boolean selectable, boolean draggable, Component... children) {
        ListViewElement element = new ListViewElement();
        element.children().inject(children);
        return element;
    }
}
