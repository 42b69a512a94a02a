// Stand-in for fi_app_ui's PropertyDefaults: the colours the report uses, as plain values; nothing is rendered.
package com.calnolio.fi_app_ui.styling;

import com.calnolio.document.attribute.Color;
import com.calnolio.document.attribute.TextColor;

public final class PropertyDefaults {
    public static final Color COLOR_SIGNAL_RED = Color.of(0xE0, 0x1E, 0x1E);
    public static final TextColor TEXT_COLOR_BLUE = TextColor.of(Color.of(0x1F, 0x4E, 0x9A));
    public static final TextColor TEXT_COLOR_RED = TextColor.of(Color.of(0xC0, 0x00, 0x00));

    private PropertyDefaults() {
    }
}
