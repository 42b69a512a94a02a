// Stand-in for the UI toolkit's SystemAttributes (com.calnolio.document): the attribute keys the code sets; no CSS engine reads them.
package com.calnolio.document.css;

import com.calnolio.document.attribute.Font;
import com.calnolio.document.attribute.HAlign;
import com.calnolio.document.attribute.HTextAlign;
import com.calnolio.document.attribute.Insets;
import com.calnolio.document.attribute.LineBorder;
import com.calnolio.document.attribute.Quantum;
import com.calnolio.document.attribute.TextColor;
import com.calnolio.document.attribute.TextDecoration;
import com.calnolio.document.attribute.VAlign;

public final class SystemAttributes {
    public static final Attribute<Insets> ATTRIBUTE_PADDING = Attribute.of("padding");
    public static final Attribute<LineBorder> ATTRIBUTE_BORDER = Attribute.of("border");
    public static final Attribute<Quantum> ATTRIBUTE_H_GAP = Attribute.of("h-gap");
    public static final Attribute<Quantum> ATTRIBUTE_V_GAP = Attribute.of("v-gap");
    public static final Attribute<HAlign> ATTRIBUTE_H_ALIGN_PREF = Attribute.of("h-align-pref");
    public static final Attribute<HAlign> ATTRIBUTE_DEFAULT_H_ALIGN = Attribute.of("default-h-align");
    public static final Attribute<VAlign> ATTRIBUTE_V_ALIGN_PREF = Attribute.of("v-align-pref");
    public static final Attribute<VAlign> ATTRIBUTE_DEFAULT_V_ALIGN = Attribute.of("default-v-align");
    public static final Attribute<Boolean> ATTRIBUTE_V_CRUNCH = Attribute.of("v-crunch");
    public static final Attribute<Quantum> ATTRIBUTE_FLEXIBLE_MIN_WIDTH = Attribute.of("flexible-min-width");
    public static final Attribute<Font.Weight> ATTRIBUTE_FONT_WEIGHT = Attribute.of("font-weight");
    public static final Attribute<TextColor> ATTRIBUTE_TEXT_COLOR = Attribute.of("text-color");
    public static final Attribute<TextDecoration> ATTRIBUTE_TEXT_DECORATION = Attribute.of("text-decoration");
    public static final Attribute<HTextAlign> ATTRIBUTE_H_TEXT_ALIGN = Attribute.of("h-text-align");

    private SystemAttributes() {
    }
}
