// Stand-in for the UI toolkit's TextDecoration (com.calnolio.document): a plain value; nothing is rendered.
package com.calnolio.document.attribute;

public enum TextDecoration { UNDERLINE }
