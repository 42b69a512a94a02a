// Stand-in for the base library's Qid: a qualified identifier, such as a CSS tag or state.
package com.calnolio.base.string;

public final class Qid extends StringValue {

    private Qid(String value) {
        super(value);
    }

    public static Qid of(String value) {
        return new Qid(value);
    }
}
