// Stand-in for the UI toolkit's SolidStroke (com.calnolio.document): a plain value; nothing is rendered.
package com.calnolio.document.attribute;

public record SolidStroke(Color color) {
    public static SolidStroke of(Color color) {
        return new SolidStroke(color);
    }
}
