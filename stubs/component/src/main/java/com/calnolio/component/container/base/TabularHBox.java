// Stand-in for the UI toolkit's TabularHBox (com.calnolio.component): a plain component holding its children (cells); nothing is laid out.
package com.calnolio.component.container.base;

import com.calnolio.document.element.component.Component;

public final class TabularHBox extends Component {
    private TabularHBox() {
    }

    public static TabularHBox of() {
        return new TabularHBox();
    }
}
