// Stand-in for the UI toolkit's LayoutConstraints (com.calnolio.document): a plain value; nothing is laid out.
package com.calnolio.document.layout;

public enum LayoutConstraints { STICKY }
