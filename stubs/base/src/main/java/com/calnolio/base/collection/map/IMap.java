// Stand-in for the base library's IMap: an immutable map in insertion order, equal by content.
package com.calnolio.base.collection.map;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public final class IMap<K, V> extends MapBacked<K, V> {

    private IMap(Map<K, V> entries) {
        super(Collections.unmodifiableMap(entries));
    }

    public static <K, V> IMap<K, V> ofAll(RMap<K, V> map) {
        Map<K, V> copy = new LinkedHashMap<>();
        map.forEach(entry -> copy.put(entry.key(), entry.value()));
        return new IMap<>(copy);
    }

    public static <K, V> Collector<Entry<K, V>, ?, IMap<K, V>> collector() {
        return Collectors.collectingAndThen(
            Collectors.toMap(Entry::key, Entry::value, (first, second) -> second, LinkedHashMap::new), IMap::new);
    }
}
