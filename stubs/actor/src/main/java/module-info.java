// Stand-in for the actor framework module: only the trivial binding that the report module uses.
module com.calnolio.actor {
    requires transitive com.calnolio.base;
    exports com.calnolio.actor.binding;
}
