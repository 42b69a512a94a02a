/*
 * Drives the interactive parts of the report view built from sample reports: the view-mode
 * options, the row filter popup and its search, expand and collapse, drill-down from cells, and
 * tooltips. Each test builds a view through view, which hands every drill-down to callback, and
 * reaches tool bar buttons through tool by group and index. Open popups and tooltips are kept in
 * global lists, so tests look them up by position. The after-each step closes them so that the
 * next test starts with empty lists.
 */
package com.calnolio.fi_report;

import static com.calnolio.fi_report.SampleReports.*;
import static com.calnolio.fi_report.Views.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.calnolio.base.string.Text;
import com.calnolio.component.container.base.TabPane;
import com.calnolio.component.container.window.TooltipShow;
import com.calnolio.component.control.button.Button;
import com.calnolio.component.control.button.CheckBox;
import com.calnolio.component.control.button.OptionGroup;
import com.calnolio.component.control.input.TextInput;
import com.calnolio.component.control.listview.ListView;
import com.calnolio.component.control.listview.ListViewElement;
import com.calnolio.component.control.treeview.TreeView;
import com.calnolio.document.attribute.px.PxPoint;
import com.calnolio.document.attribute.px.PxRect;
import com.calnolio.document.element.component.Component;
import com.calnolio.document.element.component.ComponentView;
import com.calnolio.document.element.window.Popup;
import com.calnolio.document.event.HoverEvent;
import com.calnolio.document.event.Modifier;
import com.calnolio.fi_api.common.NamedRef;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ReportActionsTest {
    /**
     * A new list for each test, since JUnit creates a fresh test instance per test method by
     * default.
     */
    private final List<String> drillDowns = new ArrayList<>();
    /**
     * Records one string per drill-down: the seven reference names joined by commas, then a colon
     * and the interval, e.g. "1200 Receivables, Parent AG, Actual, IFRS adjustments, EUR, USD,
     * Subsidiary Ltd: 2024-01..2024-03".
     */
    private final AccountFormCallback callback = (account, unit, dataLevel, target, currency, reportingCurrency, partner, interval) ->
        drillDowns.add(Stream.of(account, unit, dataLevel, target, currency, reportingCurrency, partner).map(NamedRef::name)
            .collect(Collectors.joining(", ")) + ": " + interval);

    @AfterEach
    void closeWindows() {
        // Without this, Popup.shown().get(0) or TooltipShow.open().get(0) in a later test could
        // return a window left open by an earlier one.
        TooltipShow.open().forEach(TooltipShow::close);
        Popup.shown().forEach(Popup::hide);
    }

    @Test
    void viewModeShowsTheColumnsOfTheChosenView() {
        // Checks the option labels of the consolidation report, which offers a totals view; the
        // YTD report below is switched to "YTD view" instead.
        assertEquals(List.of("Show all", "Monthly view", "Totals view", "Last month"),
            ((OptionGroup<?>) tool(view(consolidation()), 0, 0)).options.map(option -> option.label).stream().toList());
        Component view = view(ytd());
        OptionGroup<?> modes = (OptionGroup<?>) tool(view, 0, 0);
        TreeView<Row> tree = treeView(view);
        modes.choose("Monthly view");
        // The monthly differences of the YTD sample are OK, -50.00, OK. visibleValues reports a
        // value cell with no text as OK.
        assertEquals("Account, Status, Partner, 01/2024, 02/2024, 03/2024", visibleColumns(tree));
        assertEquals(List.of("OK", "-50.00", "OK"), visibleValues(tree));
        modes.choose("YTD view");
        assertEquals("Account, Status, Partner, 01/2024 (YTD), 02/2024 (YTD), 03/2024 (YTD)", visibleColumns(tree));
        // The YTD column stays at -50.00 in March because the February difference carries over in
        // the running total.
        assertEquals(List.of("OK", "-50.00", "-50.00"), visibleValues(tree));
        modes.choose("Last month");
        assertEquals("Account, Status, Partner, 03/2024", visibleColumns(tree));
        modes.choose("Show all");
        // Show all puts each month's YTD column right after its monthly column.
        assertEquals("Account, Status, Partner, 01/2024, 01/2024 (YTD), 02/2024, 02/2024 (YTD), 03/2024, 03/2024 (YTD)", visibleColumns(tree));
    }

    @Test
    void rowFilterTakesUntickedRowsOutAndSearchNarrowsTheLists() {
        Component view = view(ytd());
        TreeView<Row> tree = treeView(view);
        ((Button) tool(view, 1, 0)).fire();
        Button filter = (Button) tool(view, 0, 1);
        filter.fire();
        // Index 0 is the filter popup, because the after-each step left no earlier popup open.
        Popup menu = Popup.shown().get(0);
        assertSame(filter, menu.owner());
        assertEquals(Popup.ShowPolicy.UNDER_OWNER, menu.policy());
        // The popup holds the search input at 0 and, at 1, a tab pane with one page of check boxes
        // per filter category.
        TextInput search = (TextInput) menu.content().get(0);
        List<TabPane.Page> pages = ((TabPane) menu.content().get(1)).pages.stream().toList();
        assertEquals(List.of("Consolidation unit", "Account", "Status"), pages.stream().map(page -> page.title).toList());
        assertEquals(List.of("Select all", "Parent AG", "Subsidiary Ltd", "Branch SA"), labels(pages.get(0)));
        assertEquals(List.of("Select all", "OK", "Differences", "UNDEFINED"), labels(pages.get(2)));

        box(pages.get(1), "3300 Payables").selected.set(false);
        // the payables of both relations share one box
        assertEquals(List.of("Parent AG / Subsidiary Ltd", "Parent AG", "1200 Receivables", "Subsidiary Ltd", "9900 IC differences",
            "Subsidiary Ltd / Branch SA", "Subsidiary Ltd", "Branch SA", "1200 Receivables"), rowLabels(tree));
        // The filter button is PAGE_PRIMARY while some box is unticked, and it returns to
        // PAGE_SECONDARY once every box is ticked again.
        assertEquals(Button.Type.PAGE_PRIMARY, filter.type.get());
        box(pages.get(1), "Select all").selected.set(true);
        assertEquals(Button.Type.PAGE_SECONDARY, filter.type.get());
        // Two relations plus their nine unit and account rows, the same eleven rows as after
        // expand-all.
        assertEquals(11, rowLabels(tree).size());
        // Unticking Differences removes the Parent AG / Subsidiary Ltd relation together with all
        // its rows, leaving only the other relation and its subtree.
        box(pages.get(2), "Differences").selected.set(false);
        assertEquals(List.of("Subsidiary Ltd / Branch SA", "Subsidiary Ltd", "3300 Payables", "Branch SA", "1200 Receivables"), rowLabels(tree));
        box(pages.get(2), "Differences").selected.set(true);
        // With every account unticked, only relations and units remain.
        box(pages.get(1), "Select all").selected.set(false);
        assertEquals(List.of("Parent AG / Subsidiary Ltd", "Parent AG", "Subsidiary Ltd", "Subsidiary Ltd / Branch SA", "Subsidiary Ltd", "Branch SA"),
            rowLabels(tree));

        search.text.set(Text.of("PAY"));
        // The search narrows the entries of each page and keeps Select all first. "PAY" matches
        // "3300 Payables", so the case does not have to agree.
        assertEquals(List.of("Select all", "3300 Payables"), labels(pages.get(1)));
        search.text.set(Text.of("_1"));
        assertEquals(List.of("Select all", "1200 Receivables"), labels(pages.get(1)));
        search.text.set(Text.of("9*diff"));
        assertEquals(List.of("Select all", "9900 IC differences"), labels(pages.get(1)));
        // The same search text also applies to the unit page, where no unit matches.
        assertEquals(List.of("Select all"), labels(pages.get(0)));
        search.text.set(Text.of(""));
        // Empty search text brings back every account entry.
        assertEquals(List.of("Select all", "1200 Receivables", "3300 Payables", "9900 IC differences"), labels(pages.get(1)));

        // without units and accounts, their two lists are equal and empty: each still has its page
        Component relationsOnly = view(header(Timeframe.CONSOLIDATION).withTable(RowType.PAIR_RELATION)
            .addOKRelationRow(relation(PARENT, BRANCH)).done().build());
        ((Button) tool(relationsOnly, 0, 1)).fire();
        // Index 1, because the popup of the first view is still shown.
        pages = ((TabPane) Popup.shown().get(1).content().get(1)).pages.stream().toList();
        assertEquals(List.of("Consolidation unit", "Account", "Status"), pages.stream().map(page -> page.title).toList());
        // The status page lists only the statuses present, here just OK.
        assertEquals(List.of("Select all", "OK"), labels(pages.get(2)));
    }

    @Test
    void expandsAllAndCollapsesAll() {
        Component view = view(ytd());
        TreeView<Row> tree = treeView(view);
        ((Button) tool(view, 1, 0)).fire();
        // Expanded rows come in tree order: each relation, then each unit followed by its
        // accounts, with the difference account after the units.
        assertEquals(List.of("Parent AG / Subsidiary Ltd", "Parent AG", "1200 Receivables", "Subsidiary Ltd", "3300 Payables", "9900 IC differences",
            "Subsidiary Ltd / Branch SA", "Subsidiary Ltd", "3300 Payables", "Branch SA", "1200 Receivables"), rowLabels(tree));
        ((Button) tool(view, 1, 1)).fire();
        // Collapse all leaves only the relation rows.
        assertEquals(List.of("Parent AG / Subsidiary Ltd", "Subsidiary Ltd / Branch SA"), rowLabels(tree));
    }

    @Test
    void drillsDownFromAnAccountCellWithItsInterval() {
        List<Component> receivables = expandedRow(ytd(), "1200 Receivables");
        // Cell 0 is the row label and passes the whole period. Cell 5 is the 02/2024 column and
        // passes February alone. Cell 6 is 02/2024 (YTD) and passes January to February. The
        // secondary button on cell 6 adds no entry, and neither does the unit row's label.
        receivables.get(0).buttonDown(Modifier.Type.BUTTON);
        receivables.get(5).buttonDown(Modifier.Type.BUTTON);
        receivables.get(6).buttonDown(Modifier.Type.BUTTON);
        receivables.get(6).buttonDown(Modifier.Type.SECONDARY_BUTTON);
        expandedRow(ytd(), "Parent AG").get(0).buttonDown(Modifier.Type.BUTTON);
        List<Component> consolidated = expandedRow(consolidation(), "9900 IC differences");
        // The last cell of the consolidation report's difference account row is the Totals column.
        // It passes the whole period, with Subsidiary Ltd as the unit and Parent AG as the
        // partner.
        consolidated.get(consolidated.size() - 1).buttonDown(Modifier.Type.BUTTON);
        String refs = "1200 Receivables, Parent AG, Actual, IFRS adjustments, EUR, USD, Subsidiary Ltd: ";
        assertEquals(List.of(refs + "2024-01..2024-03", refs + "2024-02..2024-02", refs + "2024-01..2024-02",
            "9900 IC differences, Subsidiary Ltd, Actual, IFRS adjustments, EUR, USD, Parent AG: 2024-01..2024-03"), drillDowns);

        expandedRow(drillDownReport(null, ref(6, "USD")), "1200 Receivables").get(0).buttonDown(Modifier.Type.BUTTON);
        expandedRow(drillDownReport(SUBSIDIARY, null), "1200 Receivables").get(0).buttonDown(Modifier.Type.BUTTON);
        // A missing partner or a missing reporting currency adds no drill-down, so the count stays
        // at the four recorded above.
        assertEquals(4, drillDowns.size());
    }

    @Test
    void showsOneTooltipAtATimeForButtonsAndRowLabels() {
        Component view = view(ytd());
        ((Button) tool(view, 1, 0)).hover(PxPoint.of(1, 1));
        ((Button) tool(view, 1, 1)).hover(PxPoint.of(1, 1));
        // Hovering the second button while the first tooltip is open still leaves a single
        // tooltip, the first one, with one prolongation counted on it.
        assertEquals(List.of(List.of("Expand all levels")), TooltipShow.open().map(tooltip -> texts(tooltip.content)).stream().toList());
        assertEquals(1, TooltipShow.open().get(0).prolongations());
        TooltipShow.open().get(0).close();
        ((Button) tool(view, 1, 1)).hover(PxPoint.of(1, 1));
        assertEquals(List.of("Collapse all levels"), texts(TooltipShow.open().get(0).content));
        TooltipShow.open().get(0).close();

        ListViewElement row = treeView(view).shownRows().get(0);
        // Gives the label cell bounds 200 pixels wide, so that hover positions can fall inside or
        // outside it.
        row.children().get(0).view.set(new ComponentView(PxRect.of(0, 0, 200, 20)));
        // x = 300 lies outside the label's 200 pixels, so no tooltip opens until the pointer moves
        // inside.
        HoverEvent hover = row.hover(PxPoint.of(300, 5));
        assertEquals(0, TooltipShow.open().size());
        hover.moveTo(PxPoint.of(10, 5));
        hover.moveTo(PxPoint.of(20, 5));
        TooltipShow tooltip = TooltipShow.open().get(0);
        assertEquals(List.of("Parent AG / Subsidiary Ltd"), texts(tooltip.content));
        assertEquals(1, tooltip.prolongations());
        tooltip.close();
        // After the hover exits, moving the same hover event no longer opens a tooltip.
        hover.exit();
        hover.moveTo(PxPoint.of(10, 5));
        assertEquals(0, TooltipShow.open().size());
    }

    private Component view(Report report) {
        return report.getReportComponent(callback, context());
    }

    /**
     * Part 1 of the view is the tool bar. Group 0 holds the view-mode options and the filter
     * button; group 1 holds expand all and collapse all.
     */
    private static Component tool(Component view, int group, int index) {
        return part(view, 1).children().get(group).children().get(index);
    }

    /**
     * Builds a fresh view, expands all and returns the cells of the shown row with that label.
     */
    private List<Component> expandedRow(Report report, String label) {
        Component view = view(report);
        ((Button) tool(view, 1, 0)).fire();
        return shownRow(treeView(view), label).children().stream().toList();
    }

    /**
     * A consolidation report with one error relation whose account row takes the given partner and
     * whose reporting currency is given, so either one can be passed as null.
     */
    private static Report drillDownReport(NamedRef partner, NamedRef reportingCurrency) {
        return header(Timeframe.CONSOLIDATION).reportingCurrency(reportingCurrency).withTable(RowType.PAIR_RELATION)
            .addErrorRelationRow(relation(PARENT, SUBSIDIARY), differences(0, -1, 0), ValueEntry.ofDifference(-1.0))
            .addConsolidationUnitRow(PARENT, values(1.0, 2.0, 3.0), ValueEntry.ofValue(6.0))
            .addAccountRow(RECEIVABLES, partner, values(1.0, 2.0, 3.0), ValueEntry.ofValue(6.0))
            .addConsolidationUnitRow(SUBSIDIARY, values(1.0, 2.0, 3.0), ValueEntry.ofValue(6.0))
            .done().build();
    }

    private static String visibleColumns(TreeView<Row> tree) {
        // Only header cells marked visible count, so the result follows the chosen view mode.
        return tree.header.get().children().stream().filter(cell -> cell.visible.isTrue())
            .map(cell -> String.join("", texts(cell))).collect(Collectors.joining(", "));
    }

    // the texts (or "OK" for a check icon) of the visible value cells of the relation row
    private static List<String> visibleValues(TreeView<Row> tree) {
        // Skips the label, status and partner cells, leaving only the value columns.
        return tree.shownRows().get(0).children().stream().skip(3).filter(cell -> cell.visible.isTrue())
            .map(cell -> texts(cell).isEmpty() ? "OK" : texts(cell).get(0)).toList();
    }

    private static List<CheckBox> boxes(TabPane.Page page) {
        // The Select all box is the page's first child and comes first; the other boxes follow
        // from the list view, one per element.
        List<CheckBox> boxes = new ArrayList<>(List.of((CheckBox) page.content.children().get(0)));
        ((ListView<?>) page.content.children().get(1)).elements().forEach(element -> boxes.add((CheckBox) element.children().get(0)));
        return boxes;
    }

    private static List<String> labels(TabPane.Page page) {
        return boxes(page).stream().map(box -> box.label).toList();
    }

    private static CheckBox box(TabPane.Page page, String label) {
        // Throws NoSuchElementException when no box has that label.
        return boxes(page).stream().filter(box -> box.label.equals(label)).findFirst().orElseThrow();
    }
}
