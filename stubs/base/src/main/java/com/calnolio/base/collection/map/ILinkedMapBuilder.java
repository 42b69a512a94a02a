// Stand-in for the base library's ILinkedMapBuilder: collects entries in order for an ILinkedMap.
package com.calnolio.base.collection.map;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ILinkedMapBuilder<K, V> {
    private final Map<K, V> entries = new LinkedHashMap<>();

    private ILinkedMapBuilder() {
    }

    public static <K, V> ILinkedMapBuilder<K, V> of() {
        return new ILinkedMapBuilder<>();
    }

    public void inject(K key, V value) {
        entries.put(key, value);
    }

    public ILinkedMap<K, V> build() {
        return new ILinkedMap<>(new LinkedHashMap<>(entries));
    }
}
