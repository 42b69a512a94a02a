// Stand-in for the base library's WMap: a writable map in insertion order, equal by content; beamable.
package com.calnolio.base.collection.map;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

public final class WMap<K, V> extends MapBacked<K, V> implements Beamable {
    public static final BeamInfo<WMap> BEAM_INFO = BeamInfo.of(WMap.class, 1, 12);

    private WMap() {
        super(new LinkedHashMap<>());
    }

    public static <K, V> WMap<K, V> of() {
        return new WMap<>();
    }

    public void inject(K key, V value) {
        entries.put(key, value);
    }

    public void present(K key, Supplier<? extends V> value) {
        entries.computeIfAbsent(key, k -> value.get());
    }

    public V presentReturningValue(K key, Supplier<? extends V> value) {
        return entries.computeIfAbsent(key, k -> value.get());
    }
}
