// Stand-in for the base library's WSet: a writable set in insertion order that tells its listeners what changed.
package com.calnolio.base.collection.set;

import com.calnolio.base.collection.iterate.ObjectIterable;
import com.calnolio.base.collection.list.IList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public final class WSet<T> implements ObjectIterable<T> {
    private final Set<T> elements = new LinkedHashSet<>();
    private final List<Consumer<SetChangeEvent<T>>> listeners = new ArrayList<>();

    private WSet() {
    }

    public static <T> WSet<T> of() {
        return new WSet<>();
    }

    public boolean contains(Object element) {
        return elements.contains(element);
    }

    public void present(T element) {
        presentAll(IList.of(element));
    }

    public void absent(T element) {
        absentAll(IList.of(element));
    }

    public void presentAll(Iterable<? extends T> newElements) {
        List<T> added = new ArrayList<>();
        newElements.forEach(element -> {
            if (elements.add(element)) {
                added.add(element);
            }
        });
        fire(IList.of(), IList.ofAll(added));
    }

    public void absentAll(Iterable<? extends T> oldElements) {
        List<T> removed = new ArrayList<>();
        oldElements.forEach(element -> {
            if (elements.remove(element)) {
                removed.add(element);
            }
        });
        fire(IList.ofAll(removed), IList.of());
    }

    public void onSetChanged(Consumer<SetChangeEvent<T>> listener) {
        listeners.add(listener);
    }

    private void fire(IList<T> removed, IList<T> added) {
        if (removed.isPresent() || added.isPresent()) {
            SetChangeEvent<T> event = new SetChangeEvent<>(removed, added);
            List.copyOf(listeners).forEach(listener -> listener.accept(event));
        }
    }

    @Override
    public Iterator<T> iterator() {
        return elements.iterator();
    }
}
