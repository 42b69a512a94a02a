// Stand-in for the UI toolkit's view of a component (com.calnolio.document): only the bounds the host gives it; nothing is laid out.
package com.calnolio.document.element.component;

import com.calnolio.document.attribute.px.PxRect;

// host side: the host makes it with the component's bounds
public record ComponentView(PxRect boundsInParent) {
}
