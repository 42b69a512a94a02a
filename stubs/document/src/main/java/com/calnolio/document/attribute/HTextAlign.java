// Stand-in for the UI toolkit's HTextAlign (com.calnolio.document): a plain value; nothing is rendered.
package com.calnolio.document.attribute;

public enum HTextAlign { TEXT_RIGHT }
