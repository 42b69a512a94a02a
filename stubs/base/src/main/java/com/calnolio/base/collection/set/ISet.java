// Stand-in for the base library's ISet: an immutable set in insertion order, equal by content.
package com.calnolio.base.collection.set;

import com.calnolio.base.collection.iterate.ObjectIterable;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ISet<T> implements ObjectIterable<T> {
    private final Set<T> elements;

    private ISet(Set<T> elements) {
        this.elements = Collections.unmodifiableSet(elements);
    }

    @SafeVarargs
    public static <T> ISet<T> of(T... elements) {
        return new ISet<>(new LinkedHashSet<>(List.of(elements)));
    }

    public static <T> ISet<T> ofAll(Iterable<? extends T> elements) {
        Set<T> copy = new LinkedHashSet<>();
        elements.forEach(copy::add);
        return new ISet<>(copy);
    }

    public boolean contains(Object element) {
        return elements.contains(element);
    }

    public boolean containsAll(Iterable<?> others) {
        for (Object other : others) {
            if (!elements.contains(other)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Iterator<T> iterator() {
        return elements.iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ISet && elements.equals(((ISet<?>) o).elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public String toString() {
        return elements.toString();
    }
}
