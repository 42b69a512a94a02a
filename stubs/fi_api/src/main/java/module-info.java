// Stand-in for the framework's fi_api module: references to model objects and the tree filter binding.
module com.calnolio.fi_api {
    requires transitive com.calnolio.base;
    requires transitive com.calnolio.actor;

    exports com.calnolio.fi_api.adjustment_level;
    exports com.calnolio.fi_api.common;
    exports com.calnolio.fi_api.common.bindings;
    exports com.calnolio.fi_api.datalevel;
    exports com.calnolio.fi_api.relation;
    exports com.calnolio.fi_api.values.posting;

    provides com.calnolio.base.scotty.underthehood.ScottysAgent with com.calnolio.fi_api.FiApiScottysAgent;
}
