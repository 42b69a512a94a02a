// Stand-in for the UI toolkit's style sheet (com.calnolio.document): holds only its name; there is no CSS engine.
package com.calnolio.document.css;

public record StyleSheet(String name) {
    public static StyleSheet of(String name) {
        return new StyleSheet(name);
    }
}
