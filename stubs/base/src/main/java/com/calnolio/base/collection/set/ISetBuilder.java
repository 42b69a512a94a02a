// Stand-in for the base library's ISetBuilder: collects distinct elements in insertion order.
package com.calnolio.base.collection.set;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ISetBuilder<T> implements Iterable<T> {
    private final Set<Object> elements = new LinkedHashSet<>();

    private ISetBuilder() {
    }

    public static <T> ISetBuilder<T> of() {
        return new ISetBuilder<>();
    }

    public void present(T element) {
        elements.add(element);
    }

    // takes any element, as ReportActionsComponent hands a java.util.UUID to an ISetBuilder<Uuid>
    public boolean presentReturningWasAbsent(Object element) {
        return elements.add(element);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<T> iterator() {
        return (Iterator<T>) elements.iterator();
    }
}
