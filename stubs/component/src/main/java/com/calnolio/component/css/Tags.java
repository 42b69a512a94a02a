// Stand-in for the UI toolkit's component Tags (com.calnolio.component): the tag ids the code presents; no CSS engine reads them.
package com.calnolio.component.css;

import com.calnolio.base.string.Qid;

public final class Tags {
    public static final Qid TAG_LEAF = Qid.of("leaf");
    public static final Qid TAG_BRANCH = Qid.of("branch");
    public static final Qid TAG_TEXT_COLOR_BLUE = Qid.of("text-color-blue");
    public static final Qid TAG_TEXT_COLOR_RED = Qid.of("text-color-red");
    public static final Qid TAG_FONT_WEIGHT_BOLD = Qid.of("font-weight-bold");
    public static final Qid TAG_BORDER_SOLID_BOTTOM_BORDER_IF_EXPANDED = Qid.of("border-solid-bottom-border-if-expanded");

    private Tags() {
    }
}
