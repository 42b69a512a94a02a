// Stand-in for the UI toolkit's component module (com.calnolio.component): plain components, nothing is rendered.
module com.calnolio.component {
    requires transitive com.calnolio.document;

    exports com.calnolio.component.container.base;
    exports com.calnolio.component.container.window;
    exports com.calnolio.component.control;
    exports com.calnolio.component.control.button;
    exports com.calnolio.component.control.input;
    exports com.calnolio.component.control.listview;
    exports com.calnolio.component.control.menu;
    exports com.calnolio.component.control.treeview;
    exports com.calnolio.component.css;
    exports com.calnolio.component.view;
}
