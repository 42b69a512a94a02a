// Stand-in for the base library's WBoolean: a writable boolean that can follow or mirror another.
package com.calnolio.base.collection.solo;

public final class WBoolean extends RBoolean {

    private WBoolean(boolean value) {
        super(value);
    }

    public static WBoolean ofTrue() {
        return new WBoolean(true);
    }

    public static WBoolean ofFalse() {
        return new WBoolean(false);
    }

    public static WBoolean of(boolean value) {
        return new WBoolean(value);
    }

    public void set(boolean value) {
        change(value);
    }

    // takes the source's value now and follows it
    public void bindTo(RBoolean source) {
        set(source.isTrue());
        source.onChanged(event -> set(event.newValue()));
    }

    // takes the other's value now; from then on a change of either is made on the other too
    public void syncWith(WBoolean other) {
        set(other.isTrue());
        other.onChanged(event -> set(event.newValue()));
        onChanged(event -> other.set(event.newValue()));
    }
}
