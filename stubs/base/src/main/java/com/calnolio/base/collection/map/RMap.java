// Stand-in for the base library's RMap: a read-only map, iterated as its entries in insertion order.
package com.calnolio.base.collection.map;

import com.calnolio.base.collection.iterate.ObjectIterable;

import java.util.Objects;

public interface RMap<K, V> extends ObjectIterable<RMap.Entry<K, V>> {

    V get(K key);

    ObjectIterable<K> keys();

    final class Entry<K, V> {
        private final K key;
        private final V value;

        private Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public static <K, V> Entry<K, V> of(K key, V value) {
            return new Entry<>(key, value);
        }

        public K key() {
            return key;
        }

        public V value() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Entry && Objects.equals(key, ((Entry<?, ?>) o).key) && Objects.equals(value, ((Entry<?, ?>) o).value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }
    }
}
