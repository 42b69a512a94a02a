// Stand-in for the base library's WTree: a writable tree of WBranch nodes, equal by shape and payloads; beamable.
package com.calnolio.base.collection.tree;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

public final class WTree<T> implements RTree<T>, Beamable {
    public static final BeamInfo<WTree> BEAM_INFO = BeamInfo.of(WTree.class, 1, 13);

    private final WBranch<T> root;

    private WTree(WBranch<T> root) {
        this.root = root;
    }

    public static <T> WTree<T> of(WBranch<T> root) {
        return new WTree<>(root);
    }

    @Override
    public WBranch<T> root() {
        return root;
    }

    @Override
    public WBranch<T> node(T payload) {
        return (WBranch<T>) RTree.super.node(payload);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WTree && root.equals(((WTree<?>) o).root);
    }

    @Override
    public int hashCode() {
        return root.hashCode();
    }

    @Override
    public String toString() {
        return root.toString();
    }
}
