// Stand-in for the UI toolkit's Color (com.calnolio.document): a plain RGB value; nothing is rendered.
package com.calnolio.document.attribute;

public record Color(int red, int green, int blue) {
    public static final Color BLACK = of(0, 0, 0);

    public static Color of(int red, int green, int blue) {
        return new Color(red, green, blue);
    }
}
