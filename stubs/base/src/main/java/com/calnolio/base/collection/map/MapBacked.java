// Part of the base library stand-in: the java.util.LinkedHashMap behind IMap and WMap.
package com.calnolio.base.collection.map;

import com.calnolio.base.collection.iterate.ObjectIterable;
import com.calnolio.base.collection.list.IList;

import java.util.Iterator;
import java.util.Map;

abstract class MapBacked<K, V> implements RMap<K, V> {
    final Map<K, V> entries;

    MapBacked(Map<K, V> entries) {
        this.entries = entries;
    }

    @Override
    public V get(K key) {
        return entries.get(key);
    }

    @Override
    public ObjectIterable<K> keys() {
        return IList.ofAll(entries.keySet());
    }

    @Override
    public Iterator<Entry<K, V>> iterator() {
        return entries.entrySet().stream().map(e -> Entry.of(e.getKey(), e.getValue())).iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && entries.equals(((MapBacked<?, ?>) o).entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
