// Stand-in for the base library's Checks: precondition checks that throw with the formatted message.
package com.calnolio.base.sugar;

public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(message, args));
        }
    }

    public static void checkStateNotNull(Object value) {
        if (value == null) {
            throw new IllegalStateException("A required value was not set.");
        }
    }

    public static void checkArgument(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(message, args));
        }
    }
}
