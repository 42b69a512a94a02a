// Stand-in for the UI toolkit's OptionGroup (com.calnolio.component): holds its options and the chosen value; nothing is rendered.
package com.calnolio.component.control.button;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.solo.WObject;
import com.calnolio.document.element.component.Component;

public final class OptionGroup<V> extends Component {
    public enum Style { SEGMENTED }

    // host side: the style and options it was made with
    public final Style style;
    public final IList<Option<V>> options;
    public final WObject<V> value;

    private OptionGroup(Style style, V initial, IList<Option<V>> options) {
        this.style = style;
        this.options = options;
        this.value = WObject.of(initial);
    }

    @SafeVarargs
    public static <V> OptionGroup<V> of(Style style, V initial, Option<V>... options) {
        return new OptionGroup<>(style, initial, IList.of(options));
    }

    // host side: the user chooses the option with this label
    public void choose(String label) {
        Option<V> option = options.firstMatch(o -> o.label.equals(label));
        if (option == null) {
            throw new IllegalArgumentException("no option labelled " + label);
        }
        value.set(option.value);
    }
}
