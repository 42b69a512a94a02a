// Stand-in for the UI toolkit's TextView (com.calnolio.component): a plain object that holds its text and label; nothing is rendered.
package com.calnolio.component.view;

import com.calnolio.base.collection.solo.WObject;
import com.calnolio.base.string.Text;
import com.calnolio.document.element.component.Component;

public final class TextView extends Component {
    public final WObject<Text> text;
    // host side: the label set with setLabel (null when none)
    public final WObject<String> label = WObject.of(null);

    private TextView(Text text) {
        this.text = WObject.of(text);
    }

    public static TextView of(String text) {
        return new TextView(Text.of(text));
    }

    public static TextView of(Text text) {
        return new TextView(text);
    }

    public void setLabel(String label) {
        this.label.set(label);
    }
}
