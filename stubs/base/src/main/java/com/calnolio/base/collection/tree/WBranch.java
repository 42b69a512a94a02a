// Stand-in for the base library's WBranch: a writable tree node whose children can be added; equal by payload and children.
package com.calnolio.base.collection.tree;

import com.calnolio.base.collection.list.WList;
import com.calnolio.base.collection.listset.RListSet;

import java.util.Iterator;
import java.util.Objects;

public final class WBranch<T> implements RNode<T> {
    private final T payload;
    private final Children<T> children = new Children<>(this);
    private RNode<T> parent;

    private WBranch(T payload) {
        this.payload = payload;
    }

    public static <T> WBranch<T> of(T payload) {
        return new WBranch<>(payload);
    }

    public WBranch<T> asBranch() {
        return this;
    }

    @Override
    public T payload() {
        return payload;
    }

    @Override
    public RNode<T> parent() {
        return parent;
    }

    @Override
    public Children<T> children() {
        return children;
    }

    @Override
    public boolean isBranch() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WBranch && Objects.equals(payload, ((WBranch<?>) o).payload)
            && children.nodes.equals(((WBranch<?>) o).children.nodes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(payload, children.nodes);
    }

    @Override
    public String toString() {
        return payload + (children.nodes.isPresent() ? children.nodes.toString() : "");
    }

    public static final class Children<T> implements RListSet<RNode<T>> {
        private final WBranch<T> owner;
        private final WList<RNode<T>> nodes = WList.of();

        private Children(WBranch<T> owner) {
            this.owner = owner;
        }

        // adds the nodes as the last children; a WBranch gets this branch as its parent
        @SafeVarargs
        public final void inject(RNode<T>... newNodes) {
            for (RNode<T> node : newNodes) {
                if (node instanceof WBranch) {
                    ((WBranch<T>) node).parent = owner;
                }
                nodes.inject(node);
            }
        }

        public void clear() {
            nodes.clear();
        }

        @Override
        public RNode<T> get(int index) {
            return nodes.get(index);
        }

        @Override
        public int size() {
            return nodes.size();
        }

        @Override
        public int indexOf(Object element) {
            return nodes.indexOf(element);
        }

        @Override
        public boolean contains(Object element) {
            return nodes.contains(element);
        }

        @Override
        public Iterator<RNode<T>> iterator() {
            return nodes.iterator();
        }
    }
}
