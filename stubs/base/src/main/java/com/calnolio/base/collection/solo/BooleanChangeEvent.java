// Stand-in for the base library's BooleanChangeEvent: a change of an RBoolean with its revisions.
package com.calnolio.base.collection.solo;

public final class BooleanChangeEvent {
    private final RBoolean source;
    private final long oldRevision;
    private final long newRevision;
    private final boolean oldValue;
    private final boolean newValue;

    private BooleanChangeEvent(RBoolean source, long oldRevision, long newRevision, boolean oldValue, boolean newValue) {
        this.source = source;
        this.oldRevision = oldRevision;
        this.newRevision = newRevision;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public static BooleanChangeEvent of(RBoolean source, long oldRevision, long newRevision, boolean oldValue, boolean newValue) {
        return new BooleanChangeEvent(source, oldRevision, newRevision, oldValue, newValue);
    }

    public boolean newValue() {
        return newValue;
    }

    public boolean oldValue() {
        return oldValue;
    }

    public boolean isTrue() {
        return newValue;
    }

    public boolean isFalse() {
        return !newValue;
    }
}
