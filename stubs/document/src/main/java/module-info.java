// Stand-in for the UI toolkit's document module (com.calnolio.document): plain objects, no rendering, layout or CSS engine.
module com.calnolio.document {
    requires transitive com.calnolio.base;

    exports com.calnolio.document.attribute;
    exports com.calnolio.document.attribute.px;
    exports com.calnolio.document.cinema;
    exports com.calnolio.document.css;
    exports com.calnolio.document.element.component;
    exports com.calnolio.document.element.window;
    exports com.calnolio.document.event;
    exports com.calnolio.document.layout;
    exports com.calnolio.document.locale;
}
