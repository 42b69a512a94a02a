// Stand-in for the UI toolkit's pixel rectangle (com.calnolio.document): the bounds the host gives a component's view.
package com.calnolio.document.attribute.px;

public record PxRect(int x, int y, int width, int height) {
    public static final PxRect EMPTY = new PxRect(0, 0, 0, 0);

    // host side: the bounds the host lays a component out at
    public static PxRect of(int x, int y, int width, int height) {
        return new PxRect(x, y, width, height);
    }

    public boolean contains(PxPoint point) {
        return point.x() >= x && point.x() < x + width && point.y() >= y && point.y() < y + height;
    }
}
