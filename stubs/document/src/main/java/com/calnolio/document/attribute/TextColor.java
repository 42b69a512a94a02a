// Stand-in for the UI toolkit's TextColor (com.calnolio.document): a plain value; nothing is rendered.
package com.calnolio.document.attribute;

public record TextColor(Color color) {
    public static TextColor of(Color color) {
        return new TextColor(color);
    }
}
