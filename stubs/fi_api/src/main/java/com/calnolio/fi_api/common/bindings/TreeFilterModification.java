// Stand-in for fi_api's TreeFilterModification: the predicate that filters a tree, and the signal that it changed.
package com.calnolio.fi_api.common.bindings;

import com.calnolio.base.collection.tree.RTree;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class TreeFilterModification<T> {
    final RTree<T> source;
    final Predicate<T> predicate;
    private final List<Runnable> filteredTrees = new ArrayList<>();

    public TreeFilterModification(RTree<T> source, Predicate<T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    // the predicate now answers differently: every tree filtered by this modification is recomputed
    public void filterChanged() {
        filteredTrees.forEach(Runnable::run);
    }

    // called by TreeBinding for each tree it filters with this modification
    void onFilterChanged(Runnable recompute) {
        filteredTrees.add(recompute);
    }
}
