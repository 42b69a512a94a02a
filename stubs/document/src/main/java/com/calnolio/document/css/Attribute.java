// Stand-in for the UI toolkit's style attribute key (com.calnolio.document): a name typed by its value; no CSS engine reads it.
package com.calnolio.document.css;

public record Attribute<V>(String name) {
    public static <V> Attribute<V> of(String name) {
        return new Attribute<>(name);
    }
}
