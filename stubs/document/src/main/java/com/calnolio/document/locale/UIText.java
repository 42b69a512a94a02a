// Stand-in for the UI toolkit's UIText (com.calnolio.document): marks a text to translate and the language it is written in.
package com.calnolio.document.locale;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface UIText {
    Language value();

    enum Language { EN }
}
