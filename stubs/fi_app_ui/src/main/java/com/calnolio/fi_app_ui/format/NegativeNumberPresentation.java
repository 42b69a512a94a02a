// Stand-in for fi_app_ui's NegativeNumberPresentation: how a negative number is shown.
package com.calnolio.fi_app_ui.format;

public enum NegativeNumberPresentation {
    // "(1,234.50)"
    BRACKETS,
    // "-1,234.50"
    MINUS
}
