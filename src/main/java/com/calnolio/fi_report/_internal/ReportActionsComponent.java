/*
 * Builds the controls above a report tree: a segmented view-mode selector, a filter button and
 * expand/collapse buttons. buildToolbar is the entry point and puts the selector and filter button
 * in one HBox, then the expand/collapse pair. The selector drives three caller-owned WBoolean
 * flags through bindings. The filter button opens a popup with a search field and three tabs of
 * row check boxes, kept in step with the shared ReportTableRowFilter both ways. All hover help
 * shares one static tooltip slot, so at most one tooltip from this class is tracked at a time.
 */
package com.calnolio.fi_report._internal;

import com.calnolio.base.collection.iterate.ObjectIterable;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.list.IListBuilder;
import com.calnolio.base.collection.list.RList;
import com.calnolio.base.collection.list.WList;
import com.calnolio.base.collection.set.ISetBuilder;
import com.calnolio.base.collection.solo.BooleanChangeEvent;
import com.calnolio.base.collection.solo.ObjectChangeEvent;
import com.calnolio.base.collection.solo.RBoolean;
import com.calnolio.base.collection.solo.WBoolean;
import com.calnolio.base.collection.tree.RNode;
import com.calnolio.base.collection.tree.RTree;
import com.calnolio.base.io.Uri;
import com.calnolio.base.misc.Uuid;
import com.calnolio.base.string.Text;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.component.container.base.HBox;
import com.calnolio.component.container.base.TabPane;
import com.calnolio.component.container.base.VBox;
import com.calnolio.component.container.window.TooltipShow;
import com.calnolio.component.control.Projection;
import com.calnolio.component.control.Projector;
import com.calnolio.component.control.button.Button;
import com.calnolio.component.control.button.CheckBox;
import com.calnolio.component.control.button.Option;
import com.calnolio.component.control.button.OptionGroup;
import com.calnolio.component.control.input.TextInput;
import com.calnolio.component.control.listview.ListView;
import com.calnolio.component.control.listview.ListViewElement;
import com.calnolio.component.control.menu.ContextMenu;
import com.calnolio.component.control.treeview.TreeView;
import com.calnolio.component.view.TextView;
import com.calnolio.document.attribute.Color;
import com.calnolio.document.attribute.InputType;
import com.calnolio.document.attribute.Insets;
import com.calnolio.document.attribute.LineBorder;
import com.calnolio.document.attribute.Quantum;
import com.calnolio.document.attribute.SolidStroke;
import com.calnolio.document.css.SystemAttributes;
import com.calnolio.document.element.component.Component;
import com.calnolio.document.element.window.Popup;
import com.calnolio.document.event.FireEvent;
import com.calnolio.document.event.HoverEvent;
import com.calnolio.document.locale.UIText;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.RowType;
import com.calnolio.fi_report.Timeframe;
import com.calnolio.fi_report.filter.ReportTableRowFilter;
import com.calnolio.fi_report.filter.SearchStringListFilter;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import org.jetbrains.annotations.NotNull;

/**
 * Toolbar components for the report table: view mode selection, row filtering and expanding/collapsing the tree.
 */
@EnhancedBySuperJava
public final class ReportActionsComponent {

  /**
   * Each mode maps to a fixed combination of the three flags in viewModeSelector:
   * FIGURES_AND_OTHERS sets figures and others, ONLY_FIGURES and ONLY_OTHERS set one each, and
   * LAST_MONTH_ONLY sets only the last-month flag.
   */
  @EnhancedBySuperJava
  private enum ViewMode {
    FIGURES_AND_OTHERS,
    ONLY_FIGURES,
    ONLY_OTHERS,
    LAST_MONTH_ONLY
  }

  /**
   * English UI strings, always passed through context.translate_en before they are shown.
   */
  @UIText(UIText.Language.EN) public static final String SHOW_ALL = "Show all";
  @UIText(UIText.Language.EN) public static final String MONTHLY_VIEW = "Monthly view";
  @UIText(UIText.Language.EN) public static final String YTD_VIEW = "YTD view";
  @UIText(UIText.Language.EN) private static final String EXPAND_ALL_LEVELS = "Expand all levels";
  @UIText(UIText.Language.EN) private static final String COLLAPSE_ALL_LEVELS = "Collapse all levels";
  @UIText(UIText.Language.EN) private static final String LAST_MONTH = "Last month";
  @UIText(UIText.Language.EN) private static final String TOTALS_VIEW = "Totals view";

  @UIText(UIText.Language.EN) public static final String CONSOLIDATION_UNIT = "Consolidation unit";
  @UIText(UIText.Language.EN) public static final String ACCOUNT = "Account";
  @UIText(UIText.Language.EN) private static final String STATUS = "Status";

  @UIText(UIText.Language.EN) private static final String SEARCH = "Search";
  @UIText(UIText.Language.EN) private static final String DIFFERENCES = "Differences";
  @UIText(UIText.Language.EN) private static final String SELECT_ALL = "Select all";

  /**
   * Shared by every hover-help target in the process. The close callback given to TooltipShow.of
   * resets it to null, which is what lets the next hover open a new tooltip.
   */
  private static TooltipShow currentTooltip = null;

  /**
   * Only static members; not meant to be instantiated.
   */
  private ReportActionsComponent() {}

  /**
   * Returns two components in order: the selector and filter button side by side, then the
   * expand/collapse buttons. The flags and filter are changed in place by the controls, not
   * copied.
   */
  static IList<Component> buildToolbar(
      @NotNull ReportUIContext context,
      Timeframe timeframe,
      RTree<Row> rows,
      TreeView<Row> tree,
      WBoolean showFigures, WBoolean showOthers, WBoolean showLastMonth,
      ReportTableRowFilter filter
  ) {
    WList<Component> elements = WList.of();
    elements.inject(HBox.of(
        viewModeSelector(context, timeframe, showFigures, showOthers, showLastMonth),
        filterButton(rows, context, filter)
    ));
    elements.inject(expandCollapseButtons(context, tree));
    return IList.ofAll(elements);
  }

  private static Component expandCollapseButtons(@NotNull ReportUIContext context, TreeView<Row> tree) {
    Button expandAllButton = Button.of(Button.Type.COMPONENT_PRIMARY,
        Uri.ofResource("com.calnolio.document_resource", "folder_expand.svg"));
    // The tree is read at click time, so the buttons act on whatever tree the view currently
    // holds. The root's successors are narrowed to those whose children are present before being
    // expanded.
    expandAllButton.onFire((FireEvent event) -> {
      RNode<Row> root = tree.tree.get().root();
      tree.expandAll(root.successors(root, branch -> branch.children().isPresent(), true));
    });

    Button collapseAllButton = Button.of(Button.Type.COMPONENT_PRIMARY,
        Uri.ofResource("com.calnolio.document_resource", "folder_collapse.svg"));
    // Collapses only the root's direct children that are branches; deeper nodes keep their own
    // expanded state.
    collapseAllButton.onFire((FireEvent event) -> {
      tree.tree.get().root().children()
          .filter(RNode::isBranch)
          .forEach(tree::collapse);
    });

    addHoverHelp(context, expandAllButton, EXPAND_ALL_LEVELS);
    addHoverHelp(context, collapseAllButton, COLLAPSE_ALL_LEVELS);

    return HBox.of(expandAllButton, collapseAllButton);
  }

  /**
   * One bordered label is built per component and reused on every hover, instead of being rebuilt
   * each time.
   */
  private static void addHoverHelp(@NotNull ReportUIContext context, Component component, String helpText) {
    LineBorder border = LineBorder.of(SolidStroke.of(Color.BLACK));
    TextView hoverLabel = TextView.of(context.translate_en(helpText));
    hoverLabel.extras.set(extras -> extras
        .withAttributeValue(SystemAttributes.ATTRIBUTE_PADDING, Insets.PX_2)
        .withAttributeValue(SystemAttributes.ATTRIBUTE_BORDER, border)
    );

    component.onHover((HoverEvent event) ->
        showTooltip(component, hoverLabel)
    );
  }

  /**
   * While a tooltip is tracked, any hover only extends it, even a hover over a different component
   * whose label differs.
   */
  private static void showTooltip(Component component, @NotNull Component content) {
    if (currentTooltip != null) {
      currentTooltip.prolongate();
    } else {
      currentTooltip = TooltipShow.of(component, content, () -> currentTooltip = null);
    }
  }

  private static Component viewModeSelector(
      @NotNull ReportUIContext context, Timeframe timeframe,
      WBoolean showFigures, WBoolean showOthers, WBoolean showLastMonth
  ) {
    String showAllText = context.translate_en(SHOW_ALL);
    // The third segment's text depends on the timeframe: YTD gives "YTD view", any other value
    // gives "Totals view".
    String secondOptionText = (timeframe == Timeframe.YTD) ?
        context.translate_en(YTD_VIEW) :
        context.translate_en(TOTALS_VIEW);

    // Derives the starting segment from the current flags. For example, figures false and others
    // true gives ONLY_OTHERS, and both false gives LAST_MONTH_ONLY whatever showLastMonth holds.
    ViewMode initialViewMode;
    if (showFigures.isTrue() && showOthers.isTrue()) {
      initialViewMode = ViewMode.FIGURES_AND_OTHERS;
    } else if (showFigures.isTrue()) {
      initialViewMode = ViewMode.ONLY_FIGURES;
    } else if (showOthers.isTrue()) {
      initialViewMode = ViewMode.ONLY_OTHERS;
    } else {
      initialViewMode = ViewMode.LAST_MONTH_ONLY;
    }

    OptionGroup<ViewMode> viewModeSelector = OptionGroup.of(OptionGroup.Style.SEGMENTED, initialViewMode,
        Option.of(ViewMode.FIGURES_AND_OTHERS, showAllText),
        Option.of(ViewMode.ONLY_FIGURES, context.translate_en(MONTHLY_VIEW)),
        Option.of(ViewMode.ONLY_OTHERS, secondOptionText),
        Option.of(ViewMode.LAST_MONTH_ONLY, context.translate_en(LAST_MONTH))
    );

    // Each flag is bound to a mapping of the selected mode and passes its current value as the
    // second argument. Selecting LAST_MONTH_ONLY yields figures=false, others=false,
    // lastMonth=true.
    showFigures.bindTo(viewModeSelector.value.mapToBoolean(
        mode -> (mode == ViewMode.FIGURES_AND_OTHERS || mode == ViewMode.ONLY_FIGURES),
        showFigures.isTrue()
    ));
    showOthers.bindTo(viewModeSelector.value.mapToBoolean(
        mode -> (mode == ViewMode.FIGURES_AND_OTHERS || mode == ViewMode.ONLY_OTHERS),
        showOthers.isTrue()
    ));
    showLastMonth.bindTo(viewModeSelector.value.mapToBoolean(
        mode -> (mode == ViewMode.LAST_MONTH_ONLY),
        showLastMonth.isTrue()
    ));

    return viewModeSelector;
  }

  private static Component filterButton(
      RTree<Row> tree,
      ReportUIContext context,
      ReportTableRowFilter filter
  ) {
    // Rows of type ROOT are left out of every filter tab.
    ObjectIterable<Row> rows = tree.payloads()
        .filter(row -> row.type != RowType.ROOT);

    Button button = Button.of(Button.Type.COMPONENT_PRIMARY,
        Uri.ofResource("com.calnolio.document_resource", "material/filter-variant.svg"));
    // The icon style follows the filter only on change: all checked gives PAGE_SECONDARY, anything
    // else gives PAGE_PRIMARY. Until the first change the button keeps COMPONENT_PRIMARY.
    filter.areAllChecked().onChanged((BooleanChangeEvent e) ->
        button.type.set(
            e.isTrue() ? Button.Type.PAGE_SECONDARY : Button.Type.PAGE_PRIMARY
        )
    );

    // A new search field and new pages are built on every click, so search text does not carry
    // over between openings.
    button.onFire((FireEvent event) -> {
      TextInput searchInput = TextInput.of(context.translate_en(SEARCH), "", InputType.TEXT);
      TabPane.Page[] pages = buildPages(rows, context, filter, searchInput);
      ContextMenu.of(button, searchInput, TabPane.of(pages)).show(Popup.ShowPolicy.UNDER_OWNER);
    });

    return button;
  }

  private static TabPane.Page[] buildPages(
      ObjectIterable<@NotNull Row> rows,
      ReportUIContext context,
      ReportTableRowFilter filter,
      TextInput searchInput
  ) {
    // The predicates, labelFunctions and tabTitles lists are parallel: index 0 is consolidation
    // units, 1 is accounts and 2 is status. Reordering one without the others mislabels the tabs.
    IList<Predicate<Row>> rowTypePredicates = IList.of(
        ReportTableRowFilter.IS_CONSO_UNIT_ROW_TYPE,
        ReportTableRowFilter.IS_ACCOUNT_ROW_TYPE,
        ReportTableRowFilter.IS_RELATION_ROW_TYPE
    );

    IList<Function<Row, String>> labelFunctions = labelFunctions(context);

    IList<WList<Row>> searchFilteredRows = applySearchFilter(
        filterRowsByPredicates(rows, rowTypePredicates),
        labelFunctions,
        searchInput
    );

    IList<String> tabTitles = IList.of(
        context.translate_en(CONSOLIDATION_UNIT),
        context.translate_en(ACCOUNT),
        context.translate_en(STATUS)
    );

    // One page is made per filtered list, each taking the entries at the same index from the three
    // parallel lists.
    IList<TabPane.Page> tabPageList = IntStream.range(0, searchFilteredRows.size())
        .mapToObj(index -> createPage(
            searchFilteredRows.get(index),
            rowTypePredicates.get(index),
            labelFunctions.get(index),
            tabTitles.get(index),
            context,
            filter
        ))
        .collect(IList.collector());

    return tabPageList.toArray(TabPane.Page.class);
  }

  /**
   * The first two tabs label rows with rowLabel.format, and the third with its status. Status
   * ERROR shows as "Differences", and any other status shows its enum name passed through
   * translate_en.
   */
  private static IList<Function<Row, String>> labelFunctions(ReportUIContext context) {
    Function<Row, String> standardFunction = row -> row.rowLabel.format(context);
    Function<Row, String> statusFunction = row -> context.translate_en(
        row.status == Row.Status.ERROR ? DIFFERENCES : row.status.name()
    );

    return IList.of(standardFunction, standardFunction, statusFunction);
  }

  private static IList<IList<Row>> filterRowsByPredicates(
      ObjectIterable<@NotNull Row> rows,
      IList<Predicate<Row>> rowTypePredicates
  ) {
    return rowTypePredicates
        .map(rowTypePredicate -> collectMatchingRows(rows, rowTypePredicate))
        .collect(IList.collector());
  }

  private static IList<Row> collectMatchingRows(
      ObjectIterable<Row> rows,
      Predicate<Row> rowTypePredicate
  ) {
    // A fresh set per call means duplicates are removed only within one tab; the same UUID can
    // still appear in different tabs.
    ISetBuilder<Uuid> added = ISetBuilder.of();
    IListBuilder<Row> result = IListBuilder.of();

    // keeps only the first matching row per calculated UUID
    rows.filter(rowTypePredicate)
        .filter(row -> added.presentReturningWasAbsent(ReportTableRowFilter.calculateUUIDFor(row)))
        .forEach(result::inject);

    return result.build();
  }

  private static IList<WList<Row>> applySearchFilter(
      IList<IList<Row>> baseLists,
      IList<Function<Row, String>> labels,
      TextInput searchInput
  ) {
    // The lists returned below come from the same filter object that receives search-string
    // changes through bindSearchInput.
    SearchStringListFilter<Row> searchStringListFilter = SearchStringListFilter.of(baseLists, labels);
    bindSearchInput(searchInput, searchStringListFilter);

    return searchStringListFilter.getFilteredLists();
  }

  private static void bindSearchInput(TextInput searchInput, SearchStringListFilter<Row> searchStringListFilter) {
    // Each text change passes the new Text's raw value as the search string.
    searchInput.text.onChanged((ObjectChangeEvent<Text> event) ->
        searchStringListFilter.setSearchString(event.newValue().value)
    );
  }

  private static TabPane.Page createPage(
      RList<Row> filteredList,
      Predicate<Row> rowTypePredicate,
      Function<Row, String> labelFunction,
      String title,
      ReportUIContext context,
      ReportTableRowFilter filter
  ) {
    // The page is a VBox holding the select-all box above the list of row check boxes.
    CheckBox selectAllCheckBox = selectAllCheckBox(rowTypePredicate, context, filter);

    ListView<Row> contentView = ListView.of(filteredList, new RowCheckBoxProjector(filter, labelFunction));

    final VBox vBox = wrapWithSelectAll(selectAllCheckBox, contentView);

    return TabPane.Page.of(title, vBox);
  }

  @NotNull
  private static VBox wrapWithSelectAll(CheckBox selectAllCheckBox, ListView<Row> list) {
    VBox result = VBox.of(selectAllCheckBox, list);
    result.extras.set(extras -> extras.withAttributeValue(SystemAttributes.ATTRIBUTE_V_GAP, Quantum.GAP_HALF));
    return result;
  }

  @EnhancedBySuperJava
  private static final class RowCheckBoxProjector implements Projector<Row, ListViewElement> {
    private final ReportTableRowFilter filter;
    private final Function<Row, String> labelFunction;

    private RowCheckBoxProjector(
        ReportTableRowFilter filter,
        Function<Row, String> labelFunction
    ) {
      this.filter = filter;
      this.labelFunction = labelFunction;
    }

    @NotNull
    @Override
    public Projection<ListViewElement> project(@NotNull Row row) {
      // Each list element wraps one check box built for the row.
      return Projection.of(ListViewElement.of(true, false, checkBoxFor(row)));
    }

    @NotNull
    private CheckBox checkBoxFor(@NotNull Row row) {
      // The box starts from the filter's current state. User toggles are pushed to the filter with
      // check or uncheck, and syncWith then ties the box to filter.isChecked(row).
      CheckBox checkBox = CheckBox.of(labelFunction.apply(row), filter.isChecked(row).isTrue());

      checkBox.selected.onChanged((BooleanChangeEvent event) -> {
        if (event.isTrue()) {
          filter.check(row);
        } else {
          filter.uncheck(row);
        }
      });
      checkBox.selected.syncWith(filter.isChecked(row));

      return checkBox;
    }
  }

  /**
   * Kept in step with the filter in both directions. The guards in the change handler call
   * checkAll or uncheckAll only when the box and the filter disagree. Example: unchecking one row
   * makes areAllCheckedForType false, which sets this box to false. The handler then sees false
   * with areAllCheckedForType already false, so the other rows stay checked.
   */
  @NotNull
  private static CheckBox selectAllCheckBox(
      Predicate<Row> rowTypePredicate,
      ReportUIContext context,
      ReportTableRowFilter filter
  ) {
    RBoolean areAllCheckedForType = filter.areAllCheckedFor(rowTypePredicate);
    CheckBox selectAllCheckBox = CheckBox.of(context.translate_en(SELECT_ALL), areAllCheckedForType.isTrue());
    areAllCheckedForType.onChanged((BooleanChangeEvent changeEvent) ->
        selectAllCheckBox.selected.set(changeEvent.newValue())
    );
    selectAllCheckBox.selected.onChanged((BooleanChangeEvent event) -> {
      if (event.isTrue() && areAllCheckedForType.isFalse()) {
        filter.checkAllRowsOfType(rowTypePredicate);
      } else if (event.isFalse() && areAllCheckedForType.isTrue()) {
        filter.uncheckAllRowsOfType(rowTypePredicate);
      }
    });
    return selectAllCheckBox;
  }
}
