/**
 * Module declaration for the report code. It exports the report, export, serialization, Excel data
 * and filter packages, and reads the platform modules only as static dependencies. It also
 * registers service providers for resource loading and scotty serialization.
 */
module com.calnolio.fi_report {
    // "requires static" makes these modules mandatory at compile time but optional at run time, so
    // they must reach the module graph some other way.
    requires static annotations;
    requires static com.calnolio.base;
    requires static com.calnolio.actor;
    requires static com.calnolio.document;
    requires static com.calnolio.component;
    requires static com.calnolio.fi_api;
    requires static com.calnolio.fi_app_ui;

    // Apache POI OOXML is the only non-static dependency, so it is always resolved at run time.
    requires org.apache.poi.ooxml;

    exports com.calnolio.fi_report;
    exports com.calnolio.fi_report.export;
    exports com.calnolio.fi_report.serialization;
    exports com.calnolio.fi_report.export._excel.data;
    exports com.calnolio.fi_report.filter;

    // Each "opens" grants reflective access only to JUnit; several of these packages are not
    // exported at all.
    opens com.calnolio.fi_report.serialization to org.junit.platform.commons;
    opens com.calnolio.fi_report.export._excel to org.junit.platform.commons;
    opens com.calnolio.fi_report.export._excel.common to org.junit.platform.commons;
    opens com.calnolio.fi_report.export._excel.styles to org.junit.platform.commons;
    opens com.calnolio.fi_report.export._excel.data to org.junit.platform.commons;
    opens com.calnolio.fi_report.export._excel.data.providers to org.junit.platform.commons;

    provides com.calnolio.base.io.resource.ResourceLoader with com.calnolio.fi_report._internal._ResourceLoader;
    // Two ScottysAgent implementations are provided, one in the root package and one in export,
    // both discoverable through ServiceLoader like the ResourceLoader provider.
    provides com.calnolio.base.scotty.underthehood.ScottysAgent with com.calnolio.fi_report._ScottysAgent, com.calnolio.fi_report.export._ScottysAgent;
}
