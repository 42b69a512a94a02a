// Stand-in for the UI toolkit's ScrollPane (com.calnolio.component): a plain component whose only child is its content; nothing scrolls.
package com.calnolio.component.container.base;

import com.calnolio.document.element.component.Component;

public final class ScrollPane extends Component {
    private ScrollPane() {
    }

    public static ScrollPane of(Component content) {
        ScrollPane pane = new ScrollPane();
        pane.children().inject(content);
        return pane;
    }
}
