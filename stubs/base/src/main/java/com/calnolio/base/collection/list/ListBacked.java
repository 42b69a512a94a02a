// Part of the base library stand-in: the java.util.List behind IList and WList.
package com.calnolio.base.collection.list;

import java.util.Iterator;
import java.util.List;

abstract class ListBacked<T> implements RList<T> {
    final List<T> elements;

    ListBacked(List<T> elements) {
        this.elements = elements;
    }

    @Override
    public T get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public int indexOf(Object element) {
        return elements.indexOf(element);
    }

    @Override
    public boolean contains(Object element) {
        return elements.contains(element);
    }

    @Override
    public Iterator<T> iterator() {
        return elements.iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && elements.equals(((ListBacked<?>) o).elements);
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
