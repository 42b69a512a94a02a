// Stand-in for the base library's RNode: a read-only node of a tree, holding a payload.
package com.calnolio.base.collection.tree;

import com.calnolio.base.collection.iterate.ObjectIterable;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.listset.RListSet;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public interface RNode<T> {
    T payload();

    // null at the root
    RNode<T> parent();

    RListSet<RNode<T>> children();

    default boolean hasParent() {
        return parent() != null;
    }

    default T payloadParent() {
        return parent().payload();
    }

    default boolean isBranch() {
        return false;
    }

    // depth-first, in pre-order, without this node
    default ObjectIterable<RNode<T>> descendants() {
        List<RNode<T>> found = new ArrayList<>();
        children().forEach(child -> {
            found.add(child);
            child.descendants().forEach(found::add);
        });
        return IList.ofAll(found);
    }

    // the nodes below 'from' (and 'from' itself when includeFrom) that pass the filter, depth-first in pre-order
    default ObjectIterable<RNode<T>> successors(RNode<T> from, Predicate<RNode<T>> filter, boolean includeFrom) {
        List<RNode<T>> found = new ArrayList<>();
        if (includeFrom) {
            found.add(from);
        }
        from.descendants().forEach(found::add);
        return IList.ofAll(found).filter(filter);
    }
}
