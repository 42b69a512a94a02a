// Stand-in for the UI toolkit's ListView (com.calnolio.component): projects the current content of its list through its projector; nothing is rendered.
package com.calnolio.component.control.listview;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.list.RList;
import com.calnolio.component.control.Projector;
import com.calnolio.document.element.component.Component;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class ListView<T> extends Component {
    private final RList<T> content;
    private final Projector<T, ListViewElement> projector;
    private final Map<T, ListViewElement> projected = new IdentityHashMap<>();

    private ListView(RList<T> content, Projector<T, ListViewElement> projector) {
        this.content = content;
        this.projector = projector;
    }

    public static <T> ListView<T> of(RList<T> content, Projector<T, ListViewElement> projector) {
        return new ListView<>(content, projector);
    }

    // host side: the elements shown for the list's current content, in order (each element projected once)
    public IList<ListViewElement> elements() {
        List<ListViewElement> shown = new ArrayList<>();
        Map<T, ListViewElement> kept = new IdentityHashMap<>();
        for (T item : content) {
            ListViewElement element = projected.computeIfAbsent(item, i -> projector.project(i).get());
            kept.put(item, element);
            shown.add(element);
        }
        projected.clear();
        projected.putAll(kept);
        return IList.ofAll(shown);
    }
}
