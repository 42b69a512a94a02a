// Stand-in for the base library's Qid: a qualified identifier, such as a CSS tag or state.
package com.calnolio.base.string;

public final class Qid {
    public final String value;

    private Qid(String value) {
        this.value = value;
    }

    public static Qid of(String value) {
        return new Qid(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Qid && value.equals(((Qid) o).value);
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
