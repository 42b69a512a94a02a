// Stand-in for the base library's ShouldNeverHappenException: thrown where the code reaches a case it rules out.
package com.calnolio.base.sugar;

public final class ShouldNeverHappenException extends RuntimeException {
    public ShouldNeverHappenException(String message) {
        super(message);
    }
}
