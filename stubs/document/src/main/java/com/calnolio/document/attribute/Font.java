// Stand-in for the UI toolkit's Font (com.calnolio.document): only the font weight values.
package com.calnolio.document.attribute;

public final class Font {
    public enum Weight { BOLD }

    private Font() {
    }
}
