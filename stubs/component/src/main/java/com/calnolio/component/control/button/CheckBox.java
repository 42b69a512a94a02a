// Stand-in for the UI toolkit's CheckBox (com.calnolio.component): holds its label and whether it is ticked; the host ticks it by setting `selected`.
package com.calnolio.component.control.button;

import com.calnolio.base.collection.solo.WBoolean;
import com.calnolio.document.element.component.Component;

public final class CheckBox extends Component {
    // host side: the label it was made with
    public final String label;
    public final WBoolean selected;

    private CheckBox(String label, boolean selected) {
        this.label = label;
        this.selected = WBoolean.of(selected);
    }

    public static CheckBox of(String label, boolean selected) {
        return new CheckBox(label, selected);
    }
}
