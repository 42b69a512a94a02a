/*
 * Builds the read-only report view: a vertical box holding a collapsed titled pane of overview
 * fields, an action toolbar, the translated description and a scrollable tree of filtered report
 * rows. `createReport` wraps the parts from `createComponents` and keeps them current: while the
 * box's projecting flag is true it listens to the context's locale, model locale formatter, number
 * format and date formatter. Any change among these schedules one rebuild on the next pulse, which
 * replaces every child with freshly built parts. The tree view and the toolbar share the same
 * filter and display flags, so toggles in one reach the other.
 */
package com.calnolio.fi_report._internal;

import com.calnolio.actor.binding.TrivialBinding;
import com.calnolio.base.collection.iterate.ObjectIterable;
import com.calnolio.base.collection.solo.ObjectChangeEvent;
import com.calnolio.base.collection.solo.WBoolean;
import com.calnolio.base.collection.tree.RTree;
import com.calnolio.base.string.Text;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.component.container.base.ScrollPane;
import com.calnolio.component.container.base.TitledPane;
import com.calnolio.component.container.base.VBox;
import com.calnolio.component.control.treeview.TreeView;
import com.calnolio.component.view.TextView;
import com.calnolio.document.attribute.Font;
import com.calnolio.document.attribute.HAlign;
import com.calnolio.document.attribute.Insets;
import com.calnolio.document.attribute.Quantum;
import com.calnolio.document.cinema.Cinema;
import com.calnolio.document.css.Extras;
import com.calnolio.document.css.SystemAttributes;
import com.calnolio.document.element.component.Component;
import com.calnolio.document.locale.UIText;
import com.calnolio.fi_api.common.NamedRef;
import com.calnolio.fi_api.common.bindings.TreeBinding;
import com.calnolio.fi_api.common.bindings.TreeFilterModification;
import com.calnolio.fi_app_ui.styling.CalnoLioClassicStyleSheet;
import com.calnolio.fi_report.AccountFormCallback;
import com.calnolio.fi_report.Overview;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.Table;
import com.calnolio.fi_report.filter.ReportTableRowFilter;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Factory for creating a read-only UI representation for a report.
 */
@EnhancedBySuperJava
public final class UIFactory {

    /**
     * Untranslated English title of the overview pane; it is passed through `translate_en` before
     * display.
     */
    @UIText(UIText.Language.EN)
    public static final String TITLE = "Overview";

    private UIFactory() {
    }

    /**
     * Result is the live box; its children are replaced on every rebuild, so callers should not
     * hold on to those children.
     */
    public static Component createReport(final Overview overview, final Table table, final NamedRef reportingCurrencyRef, final AccountFormCallback accountFormCallback, @NotNull final ReportUIContext context) {
        final var content = VBox.of(createComponents(overview, table, reportingCurrencyRef, accountFormCallback, context));
        content.extras.set(
                Extras.NONE
                        .withAttributeValue(SystemAttributes.ATTRIBUTE_PADDING, Insets.GAP_1)
                        .withAttributeValue(SystemAttributes.ATTRIBUTE_V_GAP, Quantum.GAP_2)
                        .withAttributeValue(SystemAttributes.ATTRIBUTE_H_ALIGN_PREF, HAlign.FILL_WIDTH)
                        .withAttributeValue(SystemAttributes.ATTRIBUTE_DEFAULT_H_ALIGN, HAlign.FILL_WIDTH)
        );

        /* react on setting-changes and rebuild the UI */
        final var scheduled = new AtomicBoolean(false);
        // Several setting changes within one pulse collapse into a single rebuild, guarded by the
        // shared `scheduled` flag.
        final Consumer<VBox> rebuild = box -> {
            // `compareAndExchange` returns the old value. So only a call that finds false (and
            // sets true) schedules a rebuild; later calls see true and do nothing.
            if(! scheduled.compareAndExchange(false, true)) { /* ensure to run only one time per pulse */
                Cinema.current().scheduleOnPulse(() -> {
                    // Old children are dropped first so the fresh parts are not appended after the
                    // stale ones.
                    box.children().clear();
                    box.children().injectAll(createComponents(overview, table, reportingCurrencyRef, accountFormCallback, context));
                    // The flag is reset only after the rebuild has run, so a change arriving
                    // during the rebuild schedules a new one.
                    scheduled.set(false);
                });
            }
        };
        // The four listeners are kept in locals so that the exact instances registered on
        // projection can be passed to `offChanged` when projection ends.
        final Consumer<ObjectChangeEvent<?>> numberFormatChange = v -> rebuild.accept(content);
        final Consumer<ObjectChangeEvent<?>> dateFormatChange = v -> rebuild.accept(content);
        final Consumer<ObjectChangeEvent<?>> localeChange = v -> rebuild.accept(content);
        final Consumer<ObjectChangeEvent<?>> modelLocaleChange = v1 -> rebuild.accept(content);
        // Listeners are attached only while the box is projected and removed otherwise. A box that
        // is not shown therefore triggers no rebuilds.
        content.projecting.onChanged(v -> {
            if(v.isTrue()) {
                context.locale().onChanged(localeChange);
                context.modelLocaleFormatter().onChanged(modelLocaleChange);
                context.numberFormatSettings().onChanged(numberFormatChange);
                context.dateFormatter().onChanged(dateFormatChange);
            }
            else {
                context.locale().offChanged(localeChange);
                context.modelLocaleFormatter().offChanged(modelLocaleChange);
                context.numberFormatSettings().offChanged(numberFormatChange);
                context.dateFormatter().offChanged(dateFormatChange);
            }
        });

        return content;
    }

    /**
     * Each call creates new display flags, a new filter and a new tree view. A rebuild therefore
     * resets figures and others to shown and last month to hidden.
     */
    private static ObjectIterable<Component> createComponents(final Overview overview, final Table table, final NamedRef reportingCurrencyRef, final AccountFormCallback accountFormCallback, @NotNull final ReportUIContext context) {
        // These mutable flags are handed to both the tree view and the toolbar, which makes them
        // the shared state between the two.
        final var showFigures = WBoolean.ofTrue();
        final var showOthers = WBoolean.ofTrue();
        final var showLastMonth = WBoolean.ofFalse();
        final RTree<Row> tree = table.rows();
        final ReportTableRowFilter filter = ReportTableRowFilter.of(tree);
        // The tree view shows the filtered tree. The toolbar gets the unfiltered tree together
        // with the filter.
        final RTree<Row> filteredTree = filterTree(tree, filter);
        final TreeView treeView = ReportTreeFactory.createTreeView(table, filteredTree, showFigures, showOthers, showLastMonth, accountFormCallback, overview.dataLevel(), overview.targetAdjustmentLevel(), overview.currency(), reportingCurrencyRef, context);
        treeView.restoreExpandedNodesWhenReset(true);

        final VBox content = createFieldsBox(overview, context);
        final TextView descriptionView = TextView.of(context.translate_en(overview.description()));
        final VBox toolbar = VBox.of(ReportActionsComponent.buildToolbar(context, table.getTimeframe(), tree, treeView, showFigures, showOthers, showLastMonth, filter));
        final ScrollPane scrollPane = ScrollPane.of(treeView);
        scrollPane.extras.set(Extras.NONE
                .withAttributeValue(SystemAttributes.ATTRIBUTE_V_CRUNCH, false)
                .withAttributeValue(SystemAttributes.ATTRIBUTE_H_ALIGN_PREF, HAlign.FILL_WIDTH)
        );
        final TitledPane titledPane = TitledPane.of(Text.of(context.translate_en(TITLE)), content);
        // The pane starts collapsed, so the overview fields stay hidden until the user opens it.
        titledPane.collapsed.set(true);


        // A style sheet is installed only when the current cinema has none; an existing sheet is
        // left untouched.
        if (Cinema.current().css().isNull()) {
            Cinema.current().css().set(new CalnoLioClassicStyleSheet().build());
        }

        // The box lays out its children in this order: overview pane, toolbar, description, tree.
        return ObjectIterable.of(titledPane, toolbar, descriptionView, scrollPane);
    }

    @NotNull
    private static RTree<Row> filterTree(final RTree<Row> tree, final ReportTableRowFilter filter) {
        // Adapts the filter's per-row answer to a plain predicate; a row passes when `isFiltered`
        // returns true.
        final Predicate<Row> selectionFilter = row -> filter.isFiltered(row).isTrue();
        final var modification = new TreeFilterModification(tree, selectionFilter);
        // The modification is given to the filter, which keeps it so the filter and the displayed
        // tree stay linked.
        filter.treeFilterModification(modification);
        // The tree is wrapped in a constant binding, so the modification is the only source of
        // change here.
        return TreeBinding.modifyTree(TrivialBinding.of(tree), modification).value();
    }

    /**
     * Fields follow the order of `MandatoryField.values()`. Any optional entries are inserted just
     * before the CREATION field, even when CREATION itself has no value. For example, with values
     * A, CREATION, B the box reads A, the optional entries, CREATION, B.
     */
    private static VBox createFieldsBox(final Overview overview, final ReportUIContext context) {
        final VBox content = VBox.of();
        final boolean hasOptionals = overview.optionalEntries().isPresent();
        for (final Overview.MandatoryField field : Overview.MandatoryField.values()) {
            if (field == Overview.MandatoryField.CREATION && hasOptionals) {
                for (final var entry : overview.optionalEntries()) {
                    content.children().inject(createLabeledField(context, entry.key(), entry.value()));
                }
            }
            final String formattedValue = field.getFormattedValue(overview, context);
            // A null formatted value drops the field entirely rather than showing an empty label.
            if(formattedValue != null) {
                content.children().inject(createLabeledField(context, field.label, formattedValue));
            }
        }
        return content;
    }

    /**
     * Only the label is translated; the value is shown exactly as given.
     */
    private static TextView createLabeledField(@NotNull final ReportUIContext context, final String label, final String value) {
        final TextView field = TextView.of(value);
        field.setLabel(context.translate_en(label));
        // The font weight is set through an updater, so other attributes already in the field's
        // extras are kept.
        field.extras.set(extras -> extras.withAttributeValue(SystemAttributes.ATTRIBUTE_FONT_WEIGHT, Font.Weight.BOLD));
        return field;
    }
}
