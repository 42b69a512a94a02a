/*
 * Test helpers that read the component tree of a report view: treeView finds the row tree at a
 * fixed position among the view's parts, all and texts collect components of a type and their
 * texts, and rowLabels and shownRow take each shown row's first text as its label.
 */
package com.calnolio.fi_report;

import com.calnolio.base.collection.tree.RNode;
import com.calnolio.component.container.base.ScrollPane;
import com.calnolio.component.control.listview.ListViewElement;
import com.calnolio.component.control.treeview.TreeView;
import com.calnolio.component.view.TextView;
import com.calnolio.document.element.component.Component;

import java.util.List;

/** Reads the report view as the host shows it: its parts, and the texts of shown components. */
final class Views {
    private Views() {
    }

    static Component part(Component view, int index) {
        return view.children().get(index);
    }

    @SuppressWarnings("unchecked")
    static TreeView<Row> treeView(Component view) {
        // The row tree is the first child of the fourth part; the cast fails at once if another
        // kind of component sits there.
        return (TreeView<Row>) part(view, 3).children().get(0);
    }

    static <T extends Component> List<T> all(Component root, Class<T> type) {
        return root.node().successors(root.node(), node -> type.isInstance(node.payload()), true)
            .map(RNode::payload).map(type::cast).stream().toList();
    }

    // the texts of the text views in the component, in order
    static List<String> texts(Component component) {
        return all(component, TextView.class).stream().map(text -> text.text.get().value).toList();
    }

    static List<String> rowLabels(TreeView<Row> tree) {
        // get(0) throws for a shown row that holds no text view.
        return tree.shownRows().stream().map(row -> texts(row).get(0)).toList();
    }

    static ListViewElement shownRow(TreeView<Row> tree, String label) {
        return tree.shownRows().firstMatch(row -> texts(row).get(0).equals(label));
    }
}
