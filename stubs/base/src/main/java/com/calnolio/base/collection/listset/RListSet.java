// Stand-in for the base library's RListSet: a read-only list of distinct elements.
package com.calnolio.base.collection.listset;

import com.calnolio.base.collection.list.RList;

public interface RListSet<T> extends RList<T> {
}
