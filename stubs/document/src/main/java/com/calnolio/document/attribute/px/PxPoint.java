// Stand-in for the UI toolkit's PxPoint (com.calnolio.document): a point in pixels.
package com.calnolio.document.attribute.px;

public record PxPoint(int x, int y) {
    public static PxPoint of(int x, int y) {
        return new PxPoint(x, y);
    }
}
