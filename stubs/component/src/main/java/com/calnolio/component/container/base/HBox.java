// Stand-in for the UI toolkit's HBox (com.calnolio.component): a plain component holding its children; nothing is laid out.
package com.calnolio.component.container.base;

import com.calnolio.document.element.component.Component;

public final class HBox extends Component {
    private HBox() {
    }

    public static HBox of(Component... children) {
        HBox box = new HBox();
        box.children().inject(children);
        return box;
    }
}
