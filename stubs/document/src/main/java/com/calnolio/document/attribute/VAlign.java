// Stand-in for the UI toolkit's VAlign (com.calnolio.document): a plain value; nothing is laid out.
package com.calnolio.document.attribute;

public enum VAlign { TOP, BOTTOM, FILL_HEIGHT }
