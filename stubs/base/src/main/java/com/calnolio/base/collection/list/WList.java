// Stand-in for the base library's WList: a writable list, equal by content.
package com.calnolio.base.collection.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

public final class WList<T> extends ListBacked<T> {

    private WList() {
        super(new ArrayList<>());
    }

    @SafeVarargs
    public static <T> WList<T> of(T... elements) {
        WList<T> list = new WList<>();
        list.inject(elements);
        return list;
    }

    public static <T> WList<T> ofAll(Iterable<? extends T> elements) {
        WList<T> list = new WList<>();
        list.injectAll(elements);
        return list;
    }

    @SafeVarargs
    public final void inject(T... newElements) {
        elements.addAll(Arrays.asList(newElements));
    }

    public void injectAt(int index, T element) {
        elements.add(index, element);
    }

    public void injectAll(Iterable<? extends T> newElements) {
        newElements.forEach(elements::add);
    }

    public void extractIf(Predicate<? super T> predicate) {
        elements.removeIf(predicate);
    }

    public void sort(Comparator<? super T> comparator) {
        elements.sort(comparator);
    }

    public void clear() {
        elements.clear();
    }
}
