// Stand-in for the base library's IList: an immutable list, equal by content; beamable through base's Scotty agent.
package com.calnolio.base.collection.list;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public final class IList<T> extends ListBacked<T> implements Beamable {
    public static final BeamInfo<IList> BEAM_INFO = BeamInfo.of(IList.class, 1, 10);

    private IList(List<T> elements) {
        super(Collections.unmodifiableList(elements));
    }

    @SafeVarargs
    public static <T> IList<T> of(T... elements) {
        return new IList<>(List.of(elements));
    }

    public static <T> IList<T> ofAll(Iterable<? extends T> elements) {
        List<T> copy = new ArrayList<>();
        elements.forEach(copy::add);
        return new IList<>(copy);
    }

    public static <T> Collector<T, ?, IList<T>> collector() {
        return Collectors.collectingAndThen(Collectors.toList(), IList::new);
    }

    public IList<T> reversed() {
        List<T> copy = new ArrayList<>(elements);
        Collections.reverse(copy);
        return new IList<>(copy);
    }

    @SuppressWarnings("unchecked")
    public T[] toArray(Class<T> type) {
        return elements.toArray((T[]) Array.newInstance(type, 0));
    }
}
