// Stand-in for Scotty's Types: the field types that BeamableDefs declare.
package com.calnolio.base.scotty.underthehood;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class Types {
    public static final Type STRING = new Type("String");
    public static final Type INT = new Type("int");
    public static final Type DOUBLE = new Type("double");

    private Types() {
    }

    public static Type nullable(Type type) {
        return new Type(type + "?");
    }

    public static Type generified(Type type, Type[] arguments) {
        return new Type(type + Arrays.stream(arguments).map(Type::toString).collect(Collectors.joining(", ", "<", ">")));
    }

    public static Type ofInterface(String name) {
        return new Type(name);
    }
}
