// Stand-in for the UI toolkit's Image (com.calnolio.document): holds the icon's resource and size; nothing is loaded or rendered.
package com.calnolio.document.attribute;

import com.calnolio.base.io.Uri;

public record Image(Uri uri, IconSize size) {
    public static Image ofIcon(Uri uri, IconSize size) {
        return new Image(uri, size);
    }
}
