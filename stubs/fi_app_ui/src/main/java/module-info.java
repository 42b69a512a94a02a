// Stand-in for the framework's fi_app_ui module: the formatters and the style sheet that the report view uses.
module com.calnolio.fi_app_ui {
    requires transitive com.calnolio.fi_api;
    requires transitive com.calnolio.document;

    exports com.calnolio.fi_app_ui;
    exports com.calnolio.fi_app_ui.format;
    exports com.calnolio.fi_app_ui.styling;
}
