/*
 * Builds the tree view for a financial report table, with a column header and one row element per
 * tree node, and binds each column's visibility to three shared flags: transactions, year-to-date
 * and last month. createTreeView makes the header through buildHeader and hands the rows to a
 * RowProjector, which the tree view calls once per node. Each row's label, status, partner and
 * value cells get the same style tags, so that hover, expanded and focus states on the row can be
 * copied to them. Account rows get click handlers that pass references and a month interval to the
 * account form callback.
 */
package com.calnolio.fi_report._internal;

import com.calnolio.base.collection.iterate.ObjectIterable;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.list.WList;
import com.calnolio.base.collection.set.ISet;
import com.calnolio.base.collection.solo.ObjectChangeEvent;
import com.calnolio.base.collection.solo.RBoolean;
import com.calnolio.base.collection.tree.RNode;
import com.calnolio.base.collection.tree.RTree;
import com.calnolio.base.io.Uri;
import com.calnolio.base.string.Qid;
import com.calnolio.base.string.Text;
import com.calnolio.base.sugar.ShouldNeverHappenException;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.time.MonthOfYear;
import com.calnolio.base.time.MonthOfYearInterval;
import com.calnolio.component.container.base.HBox;
import com.calnolio.component.container.base.TabularHBox;
import com.calnolio.component.container.base.VBox;
import com.calnolio.component.container.window.TooltipShow;
import com.calnolio.component.control.Projection;
import com.calnolio.component.control.Projector;
import com.calnolio.component.control.listview.ListViewElement;
import com.calnolio.component.control.treeview.TreeView;
import com.calnolio.component.css.States;
import com.calnolio.component.css.Tags;
import com.calnolio.component.view.IconView;
import com.calnolio.component.view.TextView;
import com.calnolio.document.attribute.Font;
import com.calnolio.document.attribute.HAlign;
import com.calnolio.document.attribute.HTextAlign;
import com.calnolio.document.attribute.IconSize;
import com.calnolio.document.attribute.Image;
import com.calnolio.document.attribute.Insets;
import com.calnolio.document.attribute.Quantum;
import com.calnolio.document.attribute.TextColor;
import com.calnolio.document.attribute.VAlign;
import com.calnolio.document.attribute.px.PxPoint;
import com.calnolio.document.css.SystemAttributes;
import com.calnolio.document.css.SystemStates;
import com.calnolio.document.element.component.Component;
import com.calnolio.document.event.Modifier;
import com.calnolio.document.layout.LayoutConstraints;
import com.calnolio.fi_api.common.NamedRef;
import com.calnolio.fi_app_ui.format.NumberFormatSetting;
import com.calnolio.fi_app_ui.styling.CalnoLioClassicStyleSheet;
import com.calnolio.fi_app_ui.styling.PropertyDefaults;
import com.calnolio.fi_report.AccountFormCallback;
import com.calnolio.fi_report.Column;
import com.calnolio.fi_report.FigureType;
import com.calnolio.fi_report.NamedRefRowLabel;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.RowType;
import com.calnolio.fi_report.Table;
import com.calnolio.fi_report.Timeframe;
import com.calnolio.fi_report.ValueEntry;

import java.util.Objects;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EnhancedBySuperJava
final class ReportTreeFactory {
    /**
     * Only these states are copied from a row element to its tagged child cells; any other state
     * change on the row is ignored by the highlighting listener.
     */
    private static final ISet<Qid> highlightStates = ISet.of(SystemStates.STATE_HOVER, States.STATE_EXPANDED, SystemStates.STATE_FOCUS);
    private static final Image checkIcon = Image.ofIcon(Uri.ofResource("com.calnolio.document_resource", "check2.svg"), IconSize.XS);
    private static final Image subtractIcon = Image.ofIcon(Uri.ofResource("com.calnolio.document_resource", "sign_subtraction.svg"), IconSize.XS);
    private static final Image warningIcon = Image.ofIcon(Uri.ofResource("com.calnolio.document_resource", "warning.svg"), IconSize.XS);
    private static final Image ringIcon = Image.ofIcon(Uri.ofResource("com.calnolio.document_resource", "ring_blue_inner_blue.svg"), IconSize.XS);
    private static final Image bulletIcon = Image.ofIcon(Uri.ofResource("com.calnolio.document_resource", "bullet_square_red.svg"), IconSize.XS);
    /**
     * Insertion position for leading icons or spacers in a row label, so they sit before the label
     * text.
     */
    private static final int defaultIndex = 0;

    private ReportTreeFactory() {
    }

    static TreeView<Row> createTreeView(
            Table table,
            RTree<Row> rows,
            RBoolean transactionFlag,
            RBoolean ytdFlag,
            RBoolean lastMonthFlag,
            AccountFormCallback callback,
            NamedRef dataLevelRef,
            NamedRef targetAdjustmentLevelRef,
            NamedRef currencyRef,
            NamedRef reportingCurrencyRef,
            ReportUIContext context) {

        // Fraction digits come from the table, so every value cell in this tree uses the same
        // precision, whatever the context default is.
        NumberFormatSetting format = context.numberFormatSettings().get().withFractionalDigits(table.getFractionDigits());
        // One projector is shared by all nodes, so its tooltip field is shared too and only one
        // row tooltip is managed at a time.
        TreeView<Row> treeView = TreeView.of(rows, new RowProjector(table.getTimeframe(), transactionFlag, ytdFlag, lastMonthFlag, dataLevelRef, targetAdjustmentLevelRef, currencyRef, reportingCurrencyRef, table.getPeriod(), callback, context, format));
        treeView.focusable.set(false);
        treeView.body.focusable.set(false);
        treeView.body.presentTag(CalnoLioClassicStyleSheet.TAG_WITHOUT_SEPARATOR);
        treeView.autoMakeVisible.set(false);
        // The ROOT row projects to an empty element, so hiding the root keeps that placeholder out
        // of the display.
        treeView.rootVisible.set(false);

        TabularHBox header = buildHeader(table.columns(context), transactionFlag, ytdFlag, lastMonthFlag);
        treeView.header.set(header);
        return treeView;
    }

    private static TabularHBox buildHeader(IList<Column> columns, RBoolean transactionFlag, RBoolean ytdFlag, RBoolean lastMonthFlag) {
        TabularHBox header = TabularHBox.of();
        header.extras.set(e -> e.withAttributeValue(SystemAttributes.ATTRIBUTE_H_GAP, Quantum.ZERO).withAttributeValue(SystemAttributes.ATTRIBUTE_DEFAULT_V_ALIGN, VAlign.BOTTOM));

        // Finds the last TRANSACTION column by searching the reversed list; only that column stays
        // visible in last-month mode, while the other transaction columns are hidden there.
        Column lastTransaction = columns.reversed().firstMatch(t -> t.type == FigureType.TRANSACTION);
        int lastTransIndex = columns.indexOf(lastTransaction);
        for (int i = 0; i < columns.size(); i++) {
            Column col = columns.get(i);

            Component cell;
            // A YTD title with a space is split after the first space into two stacked lines. For
            // example, "Year to date" gives index 5, a first line of "Year " with its trailing
            // space kept, and a centered second line of "to date".
            if (col.type == FigureType.YTD && col.title.value.contains(" ")) {
                int index = col.title.value.indexOf(' ') + 1;
                HBox secondLine = HBox.of(TextView.of(col.title.value.substring(index).stripLeading()));
                secondLine.extras.set(e -> e.withAttributeValue(SystemAttributes.ATTRIBUTE_H_ALIGN_PREF, HAlign.CENTER));
                VBox twoLines = VBox.of(TextView.of(col.title.value.substring(0, index)), secondLine);
                twoLines.extras.set(e -> e.withAttributeValue(SystemAttributes.ATTRIBUTE_V_GAP, Quantum.ZERO));
                cell = twoLines;
            } else {
                VBox oneLine = VBox.of(TextView.of(col.title));
                oneLine.extras.set(e -> e.withAttributeValue(SystemAttributes.ATTRIBUTE_V_ALIGN_PREF, VAlign.FILL_HEIGHT).withAttributeValue(SystemAttributes.ATTRIBUTE_DEFAULT_V_ALIGN, VAlign.TOP));
                cell = oneLine;
            }

            // The cell is added before its padding, alignment and visibility are set, so later
            // attribute updates apply to a component that is already in the header.
            header.children().inject(cell);

            cell.extras.set(e -> e.withAttributeValue(SystemAttributes.ATTRIBUTE_PADDING, Insets.of(0, 8, 0, 8))
                    .withAttributeValue(SystemAttributes.ATTRIBUTE_H_ALIGN_PREF, HAlign.CENTER));
            // The visibility rules here must match the ones in valueCell, or header cells and row
            // cells would appear and disappear out of step and the columns would no longer line
            // up.
            if (col.type == FigureType.NONE) {
                // The first NONE column is the label column: it stays sticky, takes the flexible
                // width and drops the centering that was just applied.
                if (i == 0) {
                    cell.extras.set(e -> e.withoutAttribute(SystemAttributes.ATTRIBUTE_H_ALIGN_PREF));
                    cell.layoutConstraints.set(LayoutConstraints.STICKY);
                    header.flexible.set(cell);
                } else if (i == columns.size() - 1) {
                    // A trailing NONE column follows the YTD rule: it is shown only when
                    // year-to-date is on and last-month mode is off.
                    cell.visible.bindTo(ytdFlag.and(lastMonthFlag.isEqualTo(false)));
                }
            } else if (col.type == FigureType.YTD) {
                cell.visible.bindTo(ytdFlag.and(lastMonthFlag.isEqualTo(false)));
            } else if (col.type == FigureType.TRANSACTION) {
                if (i == lastTransIndex) {
                    // Last-month mode forces the last transaction column on even when transactions
                    // are off, so the latest month is always visible in that mode.
                    cell.visible.bindTo(transactionFlag.or(lastMonthFlag.isEqualTo(true)));
                } else {
                    cell.visible.bindTo(transactionFlag.and(lastMonthFlag.isEqualTo(false)));
                }
            }
        }
        return header;
    }

    @EnhancedBySuperJava
    private static final class RowProjector implements Projector<RNode<Row>, ListViewElement> {
        private final Timeframe timeframe;
        private final RBoolean transactionFlag;
        private final RBoolean ytdFlag;
        private final RBoolean lastMonthFlag;

        private final AccountFormCallback callback;
        private final ReportUIContext context;
        private final NumberFormatSetting numberFormat;
        private final NamedRef dataLevelRef;
        private final NamedRef targetAdjustmentLevelRef;
        private final NamedRef currencyRef;
        private final NamedRef reportingCurrencyRef;
        private final MonthOfYearInterval periodInterval;
        /**
         * Holds the open tooltip; it is set to null by the close callback, so a fresh tooltip is
         * built on the next hover.
         */
        private @Nullable TooltipShow tooltip;

        private RowProjector(Timeframe timeframe,
                             RBoolean transactionFlag,
                             RBoolean ytdFlag,
                             RBoolean lastMonthFlag,
                             NamedRef dataLevelRef,
                             NamedRef targetAdjustmentLevelRef,
                             NamedRef currencyRef,
                             NamedRef reportingCurrencyRef,
                             MonthOfYearInterval periodInterval,
                             AccountFormCallback callback,
                             @NotNull ReportUIContext context,
                             @NotNull NumberFormatSetting numberFormat) {
            this.timeframe = timeframe;
            this.transactionFlag = transactionFlag;
            this.ytdFlag = ytdFlag;
            this.lastMonthFlag = lastMonthFlag;
            this.dataLevelRef = dataLevelRef;
            this.targetAdjustmentLevelRef = targetAdjustmentLevelRef;
            this.currencyRef = currencyRef;
            this.reportingCurrencyRef = reportingCurrencyRef;
            this.periodInterval = periodInterval;
            this.callback = callback;
            this.context = context;
            this.numberFormat = numberFormat;
        }

        @NotNull
        @Override
        public Projection<ListViewElement> project(@NotNull RNode<Row> node) {
            return Projection.of(buildRow(node));
        }

        /**
         * Assembles the row in header order: label, status and partner first, then the interleaved
         * value cells, then an optional total. The child order must match the header columns.
         */
        private ListViewElement buildRow(RNode<Row> node) {
            final Row row = node.payload();

            // Returns early for ROOT because tagsFor throws on any type it does not handle, and
            // ROOT is one of them.
            if (row.type == RowType.ROOT)
                return ListViewElement.of(); // root row is hidden

            // create the row
            ListViewElement element = ListViewElement.of(true, false);

            final ISet<Qid> tags = tagsFor(row.type);

            // create label
            Component label = buildLabel(row);

            // show the row label as tooltip while the pointer is over the label
            element.onHoverWithin(e -> {
                // Covers the case where the pointer is already over the label when hovering
                // starts, before any movement event fires.
                if (isPointerOver(label, e.mouseLocationInLocal().get())) {
                    showTooltip(element, row);
                }

                final Consumer<ObjectChangeEvent<PxPoint>> locationOnChange = ev -> {
                    if (isPointerOver(label, ev.newValue())) {
                        showTooltip(element, row);
                    }
                };

                // The listener is removed on mouse exit, so repeated hovers do not stack up
                // location listeners on the same element.
                e.mouseLocationInLocal().onChanged(locationOnChange);
                e.onMouseExit(() -> e.mouseLocationInLocal().offChanged(locationOnChange));
            });

            if (row.type == RowType.ACCOUNT || row.type == RowType.DIFFERENCE_ACCOUNT) {
                bindClick(label, node,null, null);
            }

            // A missing partner becomes an empty string, which partnerCell renders as an empty
            // sticky box.
            String partnerString = row.partner == null ? "" : context.modelLocaleFormatter().get().format(
                    row.partner);

            // define row values display
            element.children().inject(label, statusCell(row.status, tags), partnerCell(partnerString, tags));
            element.extras.set(e -> e
                    .withAttributeValue(SystemAttributes.ATTRIBUTE_H_GAP, Quantum.ZERO)
                    .withAttributeValue(SystemAttributes.ATTRIBUTE_FLEXIBLE_MIN_WIDTH, Quantum.px(200))
                    .withAttributeValue(SystemAttributes.ATTRIBUTE_DEFAULT_V_ALIGN, VAlign.FILL_HEIGHT)
                    .withAttributeValue(SystemAttributes.ATTRIBUTE_DEFAULT_H_ALIGN, HAlign.FILL_WIDTH));
            element.flexible.set(label);

            WList<ValueEntry> values = WList.of();

            // define column values display
            for (int index = 0; index < row.transactionValues.size(); index++) {
                // Values are interleaved per month. With a YTD timeframe and 3 months the list is
                // T0, Y0, T1, Y1, T2, Y2; otherwise it holds only T0, T1, T2. This assumes
                // ytdValues has at least as many entries as transactionValues.
                values.inject(row.transactionValues.get(index));
                if (timeframe == Timeframe.YTD)
                    values.inject(row.ytdValues.get(index));
            }

            // Index of the last month's transaction value. In the 6-entry YTD example it is 6 - 2
            // = 4 (T2); with 3 plain values it is 3 - 1 = 2.
            int lastMonthIndex = values.size() - (timeframe == Timeframe.YTD ? 2 : 1);
            for (int colNo = 0; colNo < values.size(); colNo++) {
                ValueEntry value = values.get(colNo);
                Component valueCell = valueCell(row.type, value, tags, colNo == lastMonthIndex);
                // Each pair of interleaved columns shares one month. In YTD mode colNo 5 gives
                // offset 5 / 2 = 2, so the period's first month plus 2.
                MonthOfYear colMonthOfYear = periodInterval.first().plus(timeframe == Timeframe.YTD ? colNo / 2 : colNo);

                if (row.type == RowType.ACCOUNT || row.type == RowType.DIFFERENCE_ACCOUNT) {
                    // Only VALUE and DIFFERENCE entries are clickable; OK and UNDEFINED entries
                    // show icons and get no handler.
                    if (value.getType() == ValueEntry.Type.VALUE || value.getType() == ValueEntry.Type.DIFFERENCE) {
                        bindClick(valueCell, node, value.getFigureType(), colMonthOfYear);
                    }
                }
                element.children().inject(valueCell);
            }

            // The consolidation total comes after all value columns. It is clicked with no month,
            // so it opens the whole period.
            if (timeframe == Timeframe.CONSOLIDATION) {
                assert row.total != null;
                Component total = valueCell(row.type, row.total, tags, false);
                bindClick(total, node, null, null);
                element.children().inject(total);
            }

            // create highlighting
            element.states.onSetChanged(event -> element.node().descendants()
                    .map(RNode::payload)
                    .filter(e -> e.extras.get().tags().containsAll(tags))
                    .forEach(e -> {
                        // Old highlight states are removed before new ones are added, so a state
                        // that was both removed and re-added in the same change still ends up
                        // present.
                        e.states.absentAll(
                                event.oldElements()
                                        .filter(highlightStates::contains)
                        );
                        e.states.presentAll(
                                event.newElements()
                                        .filter(highlightStates::contains)
                        );
                    }));

            // return the row
            return element;
        }

        /**
         * While a tooltip is open, another hover only extends its display time instead of creating
         * a second tooltip.
         */
        private void showTooltip(@NotNull Component refCompo, Row row) {
            if (tooltip != null) {
                tooltip.prolongate();
            } else {
                TextView tipTextView = TextView.of(row.rowLabel.format(context));
                tipTextView.presentTag(CalnoLioClassicStyleSheet.TAG_TOOLTIP);
                tooltip = TooltipShow.of(refCompo, tipTextView, () -> tooltip = null);
            }
        }

        /**
         * Binds nothing, without any error, when the row or its parent has no named reference,
         * when any shared reference is null, or when the row has no partner. Such cells stay plain
         * text.
         */
        private void bindClick(Component component, RNode<Row> node, @Nullable FigureType figureType, @Nullable MonthOfYear monthOfYear) {
            NamedRef currentRef = namedRefOf(node.payload());
            NamedRef parentRef = namedRefOf(node.payloadParent());
            if (currentRef == null || parentRef == null || dataLevelRef == null || targetAdjustmentLevelRef == null
                    || currencyRef == null || reportingCurrencyRef == null || node.payload().partner == null)
                return;

            component.onButtonDown(e -> {
                // Reacts only to mouse button presses, not to other modifier kinds.
                if (e.button().type != Modifier.Type.BUTTON)
                    return;

                MonthOfYearInterval displayInterval;
                // No month means the full period. A YTD figure covers the period's first month
                // through the clicked month, and any other figure covers only the clicked month.
                // For example, with a period starting in January, a YTD click on March gives
                // January to March, and a transaction click gives March alone.
                if (monthOfYear == null) {
                    displayInterval = periodInterval;
                } else if (figureType == FigureType.YTD) {
                    displayInterval = MonthOfYearInterval.of(periodInterval.first(), monthOfYear);
                } else {
                    displayInterval = MonthOfYearInterval.of(monthOfYear);
                }

                callback.display(currentRef, parentRef, dataLevelRef, targetAdjustmentLevelRef, currencyRef, reportingCurrencyRef,
                        Objects.requireNonNull(node.payload().partner), displayInterval);
            });
        }

        /**
         * Returns a reference only for labels of type NamedRefRowLabel; every other label kind
         * gives null, which disables clicks in bindClick.
         */
        @Nullable
        private static NamedRef namedRefOf(@NotNull Row row) {
            if (row.rowLabel instanceof NamedRefRowLabel)
                return ((NamedRefRowLabel) row.rowLabel).getNamedRef();
            return null;
        }

        /**
         * The type tags go on the label box, while only the text-related tags go on the inner text
         * view, so color and weight reach the text itself.
         */
        private Component buildLabel(Row row) {
            TextView textView = TextView.of(row.rowLabel.format(context));

            ISet<Qid> tags = tagsFor(row.type);

            ObjectIterable<Qid> textTags = textTagsOf(tags);
            if (textTags.isPresent())
                textView.presentTags(textTags);

            HBox label = HBox.of(textView);
            label.presentTags(tags);
            label.flexible.set(textView);
            label.extras.set(e -> e.withAttributeValue(SystemAttributes.ATTRIBUTE_H_ALIGN_PREF, HAlign.FILL_WIDTH));
            label.layoutConstraints.set(LayoutConstraints.STICKY);

            // Consolidation units get a ring icon before the text.
            if (row.type == RowType.CONSOLIDATION_UNIT)
                label.children().injectAt(defaultIndex, IconView.of(ringIcon));
            // Account and difference account rows put an empty box at the start instead of an
            // icon, and show hyperlink-style text in blue or red, which matches their click
            // handlers.
            if (row.type == RowType.ACCOUNT) {
                textView.extras.set(e -> e
                        .withAttributeValue(SystemAttributes.ATTRIBUTE_TEXT_DECORATION, CalnoLioClassicStyleSheet.TEXT_DECORATION_HYPERLINK)
                        .withAttributeValue(SystemAttributes.ATTRIBUTE_TEXT_COLOR, PropertyDefaults.TEXT_COLOR_BLUE));
                label.children().injectAt(defaultIndex, HBox.of());
            }
            if (row.type == RowType.DIFFERENCE_ACCOUNT) {
                textView.extras.set(e -> e
                        .withAttributeValue(SystemAttributes.ATTRIBUTE_TEXT_DECORATION, CalnoLioClassicStyleSheet.TEXT_DECORATION_HYPERLINK)
                        .withAttributeValue(SystemAttributes.ATTRIBUTE_TEXT_COLOR, PropertyDefaults .TEXT_COLOR_RED));
                label.children().injectAt(defaultIndex, HBox.of());
            }
            return label;
        }

        /**
         * The content box sits inside a tagged, sticky container. OK, UNDEFINED and ERROR each add
         * an icon; the switch has no default branch, so any other status leaves the box empty.
         */
        private Component statusCell(Row.Status status, ISet<Qid> tags) {
            HBox hBox = HBox.of();
            VBox container = VBox.of(hBox);
            container.presentTags(tags);
            container.extras.set(e -> e.withAttributeValue(SystemAttributes.ATTRIBUTE_DEFAULT_V_ALIGN, VAlign.FILL_HEIGHT));
            container.layoutConstraints.set(LayoutConstraints.STICKY);

            hBox.extras.set(e -> e.withAttributeValue(SystemAttributes.ATTRIBUTE_H_ALIGN_PREF, HAlign.CENTER));
            Component statusCompo;
            switch (status) {
                case OK -> {
                    statusCompo = IconView.of(checkIcon);
                    hBox.children().inject(statusCompo);
                }
                case UNDEFINED -> {
                    statusCompo = IconView.of(subtractIcon);
                    hBox.children().inject(statusCompo);
                }
                case ERROR -> {
                    statusCompo = IconView.of(warningIcon);
                    hBox.children().inject(statusCompo);
                }
            }
            return container;
        }

        private Component partnerCell(String partnerString, ISet<Qid> tags) {
            HBox hBox = HBox.of();
            hBox.presentTags(tags);
            hBox.layoutConstraints.set(LayoutConstraints.STICKY);
            // Both null and blank strings give an empty, sticky box, so the column keeps its place
            // in the row without any content.
            if (partnerString == null) {
                return hBox;
            }
            if (partnerString.isBlank()) {
                return hBox;
            }
            hBox.children().inject(IconView.of(bulletIcon), TextView.of(partnerString));
            return hBox;
        }

        /**
         * Chooses an icon for OK or UNDEFINED entries and right-aligned formatted text for
         * everything else, then binds visibility to the same flag rules as the header.
         */
        private Component valueCell(RowType rowType, ValueEntry value, ISet<Qid> tags, boolean isLastMonthColumn) {
            HBox hBox = HBox.of();
            hBox.presentTags(tags);
            hBox.extras.set(e -> e.withAttributeValue(SystemAttributes.ATTRIBUTE_H_ALIGN_PREF, HAlign.FILL_WIDTH).
                    withAttributeValue(SystemAttributes.ATTRIBUTE_DEFAULT_H_ALIGN, HAlign.FILL_WIDTH));
            Component component;
            if (value.getType() == ValueEntry.Type.OK) {
                component = IconView.of(checkIcon);
            } else if (value.getType() == ValueEntry.Type.UNDEFINED) {
                component = IconView.of(subtractIcon);
            } else {
                // A null value shows empty text instead of a formatted number.
                Text formattedString = value.value() != null ? Text.of(numberFormat.format(value.value())) : Text.EMPTY;
                component = TextView.of(formattedString);
                component.extras.set(e -> e.withAttributeValue(SystemAttributes.ATTRIBUTE_H_TEXT_ALIGN, HTextAlign.TEXT_RIGHT)
                        .withAttributeValue(SystemAttributes.ATTRIBUTE_TEXT_COLOR, PropertyDefaults.TEXT_COLOR_BLUE));
                if (rowType == RowType.ACCOUNT || rowType == RowType.DIFFERENCE_ACCOUNT) {
                    component.extras.set(e -> e.withAttributeValue(SystemAttributes.ATTRIBUTE_TEXT_DECORATION, CalnoLioClassicStyleSheet.TEXT_DECORATION_HYPERLINK));
                }
                ObjectIterable<Qid> textTags = textTagsOf(tags);
                if (textTags.isPresent())
                    component.presentTags(textTags);

                // DIFFERENCE entries set the text color a second time, to signal red, after the
                // blue set above, and also make it bold.
                if (value.getType() == ValueEntry.Type.DIFFERENCE) {
                    component.extras.set(e -> e.withAttributeValue(SystemAttributes.ATTRIBUTE_FONT_WEIGHT, Font.Weight.BOLD)
                            .withAttributeValue(SystemAttributes.ATTRIBUTE_TEXT_COLOR, TextColor.of(PropertyDefaults.COLOR_SIGNAL_RED)));
                }
            }

            // NONE figure cells, such as the consolidation total, follow the YTD rule, just like
            // the trailing NONE header column.
            if (value.getFigureType() == FigureType.YTD || value.getFigureType() == FigureType.NONE) {
                hBox.visible.bindTo(ytdFlag.and(lastMonthFlag.isEqualTo(false)));
            } else if (isLastMonthColumn) {
                hBox.visible.bindTo(transactionFlag.or(lastMonthFlag.isEqualTo(true)));
            } else {
                hBox.visible.bindTo(transactionFlag.and(lastMonthFlag.isEqualTo(false)));
            }

            hBox.children().inject(component);
            hBox.flexible.set(component);
            return hBox;
        }

        /**
         * Maps a row type to its style tags; these tags also serve as the match key for
         * highlighting in buildRow. Any type not listed here, ROOT included, throws.
         */
        private ISet<Qid> tagsFor(RowType rowType) {
            if (rowType == RowType.ACCOUNT)
                return ISet.of(Tags.TAG_LEAF, Tags.TAG_TEXT_COLOR_BLUE);
            else if (rowType == RowType.DIFFERENCE_ACCOUNT)
                return ISet.of(Tags.TAG_LEAF, Tags.TAG_TEXT_COLOR_RED);
            else if (rowType == RowType.CONSOLIDATION_UNIT)
                return ISet.of(Tags.TAG_BRANCH, Tags.TAG_BORDER_SOLID_BOTTOM_BORDER_IF_EXPANDED);
            else if (rowType == RowType.PAIR_RELATION || rowType == RowType.IC_RELATION)
                return ISet.of(Tags.TAG_BRANCH, Tags.TAG_BORDER_SOLID_BOTTOM_BORDER_IF_EXPANDED, Tags.TAG_FONT_WEIGHT_BOLD);
            else
                throw new ShouldNeverHappenException("unknown type: " + rowType);
        }

        /**
         * Keeps only the color and bold tags, the ones that have to sit on the text component to
         * change how the text looks.
         */
        private ObjectIterable<Qid> textTagsOf(ISet<Qid> tags) {
            return tags.filter(e -> e == Tags.TAG_TEXT_COLOR_BLUE || e == Tags.TAG_TEXT_COLOR_RED || e == Tags.TAG_FONT_WEIGHT_BOLD);
        }

        /**
         * The label is a direct child of the row element, so its bounds in its parent are in the
         * same local coordinates as the element's pointer location.
         */
        private boolean isPointerOver(Component compo, PxPoint pointerLocation) {
            return compo.view.get().boundsInParent().contains(pointerLocation);
        }
    }
}
