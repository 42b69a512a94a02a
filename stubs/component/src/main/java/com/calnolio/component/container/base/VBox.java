// Stand-in for the UI toolkit's VBox (com.calnolio.component): a plain component holding its children; nothing is laid out.
package com.calnolio.component.container.base;

import com.calnolio.document.element.component.Component;

public final class VBox extends Component {
    private VBox() {
    }

    public static VBox of(Component... children) {
        VBox box = new VBox();
        box.children().inject(children);
        return box;
    }

    public static VBox of(Iterable<? extends Component> children) {
        VBox box = new VBox();
        box.children().injectAll(children);
        return box;
    }
}
