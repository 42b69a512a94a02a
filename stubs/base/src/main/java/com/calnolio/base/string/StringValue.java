// Part of the base library stand-in: a value that is a string, equal to another of its class with the same string.
package com.calnolio.base.string;

abstract class StringValue {
    public final String value;

    StringValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && value.equals(((StringValue) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
