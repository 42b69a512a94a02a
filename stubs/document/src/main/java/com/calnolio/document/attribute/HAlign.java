// Stand-in for the UI toolkit's HAlign (com.calnolio.document): a plain value; nothing is laid out.
package com.calnolio.document.attribute;

public enum HAlign { CENTER, FILL_WIDTH }
