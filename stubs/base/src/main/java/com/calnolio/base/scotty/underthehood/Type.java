// Stand-in for Scotty's Type: describes the type of a beamed field.
package com.calnolio.base.scotty.underthehood;

public final class Type {
    public final String description;

    Type(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
