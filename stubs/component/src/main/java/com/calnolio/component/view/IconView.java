// Stand-in for the UI toolkit's IconView (com.calnolio.component): holds its image; nothing is rendered.
package com.calnolio.component.view;

import com.calnolio.base.collection.solo.WObject;
import com.calnolio.document.attribute.Image;
import com.calnolio.document.element.component.Component;

public final class IconView extends Component {
    // host side: the image it shows
    public final WObject<Image> image;

    private IconView(Image image) {
        this.image = WObject.of(image);
    }

    public static IconView of(Image image) {
        return new IconView(image);
    }
}
