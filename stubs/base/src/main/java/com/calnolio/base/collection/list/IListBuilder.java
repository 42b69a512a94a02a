// Stand-in for the base library's IListBuilder: collects elements for an IList.
package com.calnolio.base.collection.list;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IListBuilder<T> implements Iterable<T> {
    private final List<T> elements = new ArrayList<>();

    private IListBuilder() {
    }

    public static <T> IListBuilder<T> of() {
        return new IListBuilder<>();
    }

    public void inject(T element) {
        elements.add(element);
    }

    public void injectAll(Iterable<? extends T> newElements) {
        newElements.forEach(elements::add);
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public void clear() {
        elements.clear();
    }

    public IList<T> build() {
        return IList.ofAll(elements);
    }

    @Override
    public Iterator<T> iterator() {
        return elements.iterator();
    }
}
