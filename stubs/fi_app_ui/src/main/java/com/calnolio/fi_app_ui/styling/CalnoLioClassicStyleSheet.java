// Stand-in for fi_app_ui's CalnoLioClassicStyleSheet: the tag ids and values the report uses and a style sheet that holds only its name; there is no CSS engine.
package com.calnolio.fi_app_ui.styling;

import com.calnolio.base.string.Qid;
import com.calnolio.document.attribute.TextDecoration;
import com.calnolio.document.css.StyleSheet;

public final class CalnoLioClassicStyleSheet {
    public static final Qid TAG_WITHOUT_SEPARATOR = Qid.of("without-separator");
    public static final Qid TAG_TOOLTIP = Qid.of("tooltip");
    public static final TextDecoration TEXT_DECORATION_HYPERLINK = TextDecoration.UNDERLINE;

    public CalnoLioClassicStyleSheet() {
    }

    public StyleSheet build() {
        return StyleSheet.of("CalnoLio classic");
    }
}
