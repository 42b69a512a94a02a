// Stand-in for the UI toolkit's InputType (com.calnolio.document): a plain value.
package com.calnolio.document.attribute;

public enum InputType { TEXT }
