/*
 * Checks what the report view shows for the consolidation sample and when the view rebuilds. The
 * view's parts are reached by index: 0 is the overview pane, 2 the description and 3 the tree of
 * rows. The second test shows that setting changes in the context take effect on the next pulse,
 * and only while the view is projecting.
 */
package com.calnolio.fi_report;

import static com.calnolio.fi_report.SampleReports.*;
import static com.calnolio.fi_report.Views.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnolio.component.container.base.TitledPane;
import com.calnolio.component.control.treeview.TreeView;
import com.calnolio.component.view.TextView;
import com.calnolio.document.cinema.Cinema;
import com.calnolio.document.element.component.Component;
import com.calnolio.fi_app_ui.ModelLocaleFormatter;
import com.calnolio.fi_app_ui.format.NegativeNumberPresentation;

import java.util.List;

import org.junit.jupiter.api.Test;

class ReportViewTest {
    private static final AccountFormCallback NO_DRILL_DOWN = (account, unit, dataLevel, target, currency, reportingCurrency, partner, interval) -> { };

    @Test
    void showsTheOverviewTheDescriptionAndTheRowsThatTheFilterLetsThrough() {
        Component view = consolidation().getReportComponent(NO_DRILL_DOWN, context());

        // The overview pane starts collapsed.
        TitledPane overview = (TitledPane) part(view, 0);
        assertTrue(overview.collapsed.isTrue());
        assertEquals("Overview", overview.title.get().value);
        List<String> fields = all(overview, TextView.class).stream().map(field -> field.label.get() + " " + field.text.get()).toList();
        assertEquals(List.of("Consolidation area: Group", "Data level: Actual", "Basis: Local GAAP", "Target: IFRS adjustments",
            "Period: 01/2024 - 03/2024", "Currency: EUR", "Run: nightly"), fields.subList(0, 7));
        // The creation field is matched against a pattern rather than a fixed text.
        assertTrue(fields.get(7).matches("Created on: 2024-01-2\\d \\d\\d:\\d\\d by alice"), fields.get(7));
        assertEquals(8, fields.size());
        assertEquals(List.of("Intercompany reconciliation"), texts(part(view, 2)));

        TreeView<Row> tree = treeView(view);
        assertEquals(List.of("Account", "Status", "Partner", "01/2024", "02/2024", "03/2024", "Totals"), texts(tree.header.get()));
        // the relation without units is left out by the row filter's initial state
        assertEquals(List.of(List.of("Parent AG / Subsidiary Ltd", "-1,234.50", "-1,234.50")), tree.shownRows().map(Views::texts).stream().toList());
    }

    @Test
    void rebuildsOnTheNextPulseWhileShownWhenASettingChanges() {
        DefaultReportUIContext context = context();
        Component view = consolidation().getReportComponent(NO_DRILL_DOWN, context);
        Component before = part(view, 3);
        // The view is not projecting yet, so changing the formatter and running a pulse leaves
        // part 3 as the same object.
        context.modelLocaleFormatter().set((ModelLocaleFormatter) ref -> ref.name().toUpperCase());
        Cinema.current().runPulse();
        assertSame(before, part(view, 3));

        view.projecting.set(true);
        context.modelLocaleFormatter().set((ModelLocaleFormatter) ref -> ref.name().toLowerCase());
        // Two settings change before a single pulse, and part 3 is not replaced until that pulse
        // runs.
        context.numberFormatSettings().set(context.numberFormatSettings().get().withNegativeNumberPresentation(NegativeNumberPresentation.BRACKETS));
        assertSame(before, part(view, 3));
        Cinema.current().runPulse();
        // After the pulse, the rows use the lower-case formatter and bracketed negatives, and the
        // view still has four parts.
        assertEquals(4, view.children().size());
        assertEquals(List.of("parent ag / subsidiary ltd", "(1,234.50)", "(1,234.50)"), texts(treeView(view).shownRows().get(0)));

        view.projecting.set(false);
        Component shown = part(view, 3);
        // Once projecting has stopped, a locale change is not applied on the next pulse.
        context.locale().set(com.calnolio.document.locale.Locale.of("de"));
        Cinema.current().runPulse();
        assertSame(shown, part(view, 3));
    }
}
