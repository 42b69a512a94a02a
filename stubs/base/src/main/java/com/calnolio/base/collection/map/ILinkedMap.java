// Stand-in for the base library's ILinkedMap: an immutable map that keeps the order of insertion.
package com.calnolio.base.collection.map;

import java.util.Collections;
import java.util.Map;

public final class ILinkedMap<K, V> extends MapBacked<K, V> {

    ILinkedMap(Map<K, V> entries) {
        super(Collections.unmodifiableMap(entries));
    }
}
