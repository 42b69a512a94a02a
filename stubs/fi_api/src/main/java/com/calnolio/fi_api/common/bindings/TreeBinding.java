// Stand-in for fi_api's TreeBinding: a tree that holds the source tree's nodes passing a TreeFilterModification,
// recomputed in place on each filterChanged().
package com.calnolio.fi_api.common.bindings;

import com.calnolio.actor.binding.TrivialBinding;
import com.calnolio.base.collection.tree.RNode;
import com.calnolio.base.collection.tree.RTree;
import com.calnolio.base.collection.tree.WBranch;
import com.calnolio.base.collection.tree.WTree;
import com.calnolio.base.sugar.Checks;

// value() is declared as RTree<T> (not inherited as T) so that a caller passing a raw TreeFilterModification,
// as UIFactory does, still gets an RTree from value().
public final class TreeBinding<T> extends TrivialBinding<RTree<T>> {

    private TreeBinding(WTree<T> filtered) {
        super(filtered);
    }

    // the root is always kept; a node whose payload fails the predicate is left out with its whole subtree
    public static <T> TreeBinding<T> modifyTree(TrivialBinding<? extends RTree<T>> source,
                                                TreeFilterModification<T> modification) {
        RTree<T> sourceTree = source.value();
        Checks.checkArgument(sourceTree == modification.source, "the modification was made for another tree");
        WTree<T> filtered = WTree.of(WBranch.of(sourceTree.root().payload()));
        Runnable recompute = () -> {
            filtered.root().children().clear();
            injectPassingChildren(sourceTree.root(), filtered.root(), modification);
        };
        recompute.run();
        modification.onFilterChanged(recompute);
        return new TreeBinding<>(filtered);
    }

    @Override
    public RTree<T> value() {
        return super.value();
    }

    private static <T> void injectPassingChildren(RNode<T> from, WBranch<T> to, TreeFilterModification<T> modification) {
        for (RNode<T> child : from.children()) {
            if (modification.predicate.test(child.payload())) {
                WBranch<T> copy = WBranch.of(child.payload());
                to.children().inject(copy);
                injectPassingChildren(child, copy, modification);
            }
        }
    }
}
