// Stand-in for fi_app_ui's ModelLocaleFormatter: turns a model element's reference into the text shown for it.
package com.calnolio.fi_app_ui;

import com.calnolio.fi_api.common.NamedRef;

@FunctionalInterface
public interface ModelLocaleFormatter {
    String format(NamedRef ref);
}
