// Stand-in for the base library's RTree: a read-only tree of payloads.
package com.calnolio.base.collection.tree;

import com.calnolio.base.collection.iterate.ObjectIterable;

import java.util.Objects;

public interface RTree<T> {
    RNode<T> root();

    // depth-first, in pre-order, the root first
    default ObjectIterable<RNode<T>> nodes() {
        return root().successors(root(), node -> true, true);
    }

    default ObjectIterable<T> payloads() {
        return nodes().map(RNode::payload);
    }

    // the first node holding an equal payload, or null
    default RNode<T> node(T payload) {
        return nodes().firstMatch(node -> Objects.equals(node.payload(), payload));
    }
}
