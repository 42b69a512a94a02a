// Stand-in for the UI toolkit's LineBorder (com.calnolio.document): a plain value; nothing is rendered.
package com.calnolio.document.attribute;

public record LineBorder(SolidStroke stroke) {
    public static LineBorder of(SolidStroke stroke) {
        return new LineBorder(stroke);
    }
}
