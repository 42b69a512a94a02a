// Stand-in for the framework's base library (module com.calnolio.base), which also holds package com.calnolio.file.
module com.calnolio.base {
    exports com.calnolio.base.collection.iterate;
    exports com.calnolio.base.collection.list;
    exports com.calnolio.base.collection.listset;
    exports com.calnolio.base.collection.map;
    exports com.calnolio.base.collection.set;
    exports com.calnolio.base.collection.solo;
    exports com.calnolio.base.collection.tree;
    exports com.calnolio.base.io;
    exports com.calnolio.base.io.ram;
    exports com.calnolio.base.io.resource;
    exports com.calnolio.base.misc;
    exports com.calnolio.base.scotty;
    exports com.calnolio.base.scotty.underthehood;
    exports com.calnolio.base.string;
    exports com.calnolio.base.sugar;
    exports com.calnolio.base.superjava;
    exports com.calnolio.base.time;
    exports com.calnolio.file;

    uses com.calnolio.base.scotty.underthehood.ScottysAgent;
    provides com.calnolio.base.scotty.underthehood.ScottysAgent with com.calnolio.base.scotty.underthehood.BaseScottysAgent;
}
