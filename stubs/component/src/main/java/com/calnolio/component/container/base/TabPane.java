// Stand-in for the UI toolkit's TabPane (com.calnolio.component): holds its pages; nothing is rendered.
package com.calnolio.component.container.base;

import com.calnolio.base.collection.list.IList;
import com.calnolio.document.element.component.Component;

public final class TabPane extends Component {
    // host side: the pages it was made with
    public final IList<Page> pages;

    private TabPane(IList<Page> pages) {
        this.pages = pages;
    }

    public static TabPane of(Page... pages) {
        return new TabPane(IList.of(pages));
    }

    public static final class Page {
        // host side: the tab's title and the page's content
        public final String title;
        public final Component content;

        private Page(String title, Component content) {
            this.title = title;
            this.content = content;
        }

        public static Page of(String title, Component content) {
            return new Page(title, content);
        }
    }
}
