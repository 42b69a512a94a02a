// Stand-in for the UI toolkit's TreeView (com.calnolio.component): projects the shown nodes of its tree through its projector; nothing is rendered.
package com.calnolio.component.control.treeview;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.solo.WBoolean;
import com.calnolio.base.collection.solo.WObject;
import com.calnolio.base.collection.tree.RNode;
import com.calnolio.base.collection.tree.RTree;
import com.calnolio.component.container.base.VBox;
import com.calnolio.component.control.Projector;
import com.calnolio.component.control.listview.ListViewElement;
import com.calnolio.component.css.States;
import com.calnolio.document.element.component.Component;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TreeView<T> extends Component {
    public final WObject<RTree<T>> tree;
    public final WObject<Component> header = WObject.of(null);
    public final WBoolean rootVisible = WBoolean.ofTrue();
    public final WBoolean autoMakeVisible = WBoolean.ofTrue();
    public final Component body = VBox.of();

    private final Projector<RNode<T>, ListViewElement> projector;
    private final Map<RNode<T>, ListViewElement> projected = new IdentityHashMap<>();
    private final Set<RNode<T>> expandedNodes = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<T> expandedPayloads = new HashSet<>();
    private boolean restoreExpandedNodes;

    private TreeView(RTree<T> tree, Projector<RNode<T>, ListViewElement> projector) {
        this.tree = WObject.of(tree);
        this.projector = projector;
        focusable.set(true);
        body.focusable.set(true);
    }

    public static <T> TreeView<T> of(RTree<T> tree, Projector<RNode<T>, ListViewElement> projector) {
        return new TreeView<>(tree, projector);
    }

    /** When true, expansions are kept by payload, so they survive the tree being rebuilt or replaced. */
    public void restoreExpandedNodesWhenReset(boolean restore) {
        restoreExpandedNodes = restore;
    }

    public void expandAll(Iterable<? extends RNode<T>> nodes) {
        for (RNode<T> node : nodes) {
            expandedNodes.add(node);
            expandedPayloads.add(node.payload());
        }
    }

    public void collapse(RNode<T> node) {
        expandedNodes.remove(node);
        expandedPayloads.remove(node.payload());
    }

    // host side: whether the node is expanded
    public boolean isExpanded(RNode<T> node) {
        return restoreExpandedNodes ? expandedPayloads.contains(node.payload()) : expandedNodes.contains(node);
    }

    // host side: the rows shown for the current tree, in order: the root unless hidden, a node's children while it is
    // expanded (the hidden root's always); each node is projected once, and a row carries STATE_EXPANDED while its node is expanded
    public IList<ListViewElement> shownRows() {
        RTree<T> current = tree.get();
        List<ListViewElement> rows = new ArrayList<>();
        if (current == null) {
            projected.clear();
            return IList.ofAll(rows);
        }
        Set<RNode<T>> inTree = Collections.newSetFromMap(new IdentityHashMap<>());
        current.nodes().forEach(inTree::add);
        projected.keySet().retainAll(inTree);

        if (rootVisible.isTrue()) {
            show(current.root(), rows);
        } else {
            showChildren(current.root(), rows);
        }
        return IList.ofAll(rows);
    }

    private void show(RNode<T> node, List<ListViewElement> rows) {
        ListViewElement row = projected.computeIfAbsent(node, n -> projector.project(n).get());
        boolean open = isExpanded(node);
        if (open) {
            row.states.present(States.STATE_EXPANDED);
        } else {
            row.states.absent(States.STATE_EXPANDED);
        }
        rows.add(row);
        if (open) {
            showChildren(node, rows);
        }
    }

    private void showChildren(RNode<T> node, List<ListViewElement> rows) {
        for (RNode<T> child : node.children()) {
            show(child, rows);
        }
    }
}
