// Stand-in for the UI toolkit's TitledPane (com.calnolio.component): holds its title, its content (its only child) and whether it is collapsed.
package com.calnolio.component.container.base;

import com.calnolio.base.collection.solo.WBoolean;
import com.calnolio.base.collection.solo.WObject;
import com.calnolio.base.string.Text;
import com.calnolio.document.element.component.Component;

public final class TitledPane extends Component {
    // host side: the title it was made with
    public final WObject<Text> title;
    public final WBoolean collapsed = WBoolean.ofFalse();

    private TitledPane(Text title) {
        this.title = WObject.of(title);
    }

    public static TitledPane of(Text title, Component content) {
        TitledPane pane = new TitledPane(title);
        pane.children().inject(content);
        return pane;
    }
}
