// Stand-in for the base library's RList: a read-only view of a list.
package com.calnolio.base.collection.list;

import com.calnolio.base.collection.iterate.ObjectIterable;

public interface RList<T> extends ObjectIterable<T> {
    T get(int index);

    int size();

    int indexOf(Object element);

    boolean contains(Object element);
}
