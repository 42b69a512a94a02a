package com.calnolio.fi_report.filter;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.listset.RListSet;
import com.calnolio.base.collection.map.IMap;
import com.calnolio.base.collection.map.RMap;
import com.calnolio.base.collection.map.WMap;
import com.calnolio.base.collection.solo.BooleanChangeEvent;
import com.calnolio.base.collection.solo.RBoolean;
import com.calnolio.base.collection.solo.WBoolean;
import com.calnolio.base.collection.tree.RNode;
import com.calnolio.base.collection.tree.RTree;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.document.locale.Locale;
import com.calnolio.fi_api.common.bindings.TreeFilterModification;
import com.calnolio.fi_app_ui.format.SimpleDateFormatter;
import com.calnolio.fi_report.DefaultReportUIContext;
import com.calnolio.fi_report.NameRowLabel;
import com.calnolio.fi_report.NamedRefRowLabel;
import com.calnolio.fi_report.RelationRowLabel;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.RowLabel;
import com.calnolio.fi_report.RowType;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of the row filter of the report table.
 * <p>
 * For every {@link Row} of the report table (except the root) a checked state and a filtered state are kept. Different
 * rows that refer to the same element, i.e. that have the same UUID as calculated by
 * {@link #calculateUUIDFor(Row)}, share their checked state: a change of the checked state of one of them is
 * synchronised to the others.
 */
@EnhancedBySuperJava
public final class ReportTableRowFilter {

    /**
     * Must equal the formatted label exactly. It is also hashed into the shared UUID of
     * non-controlling interest rows, so changing it changes that UUID.
     */
    private static final String NON_CONTROLLING_INTEREST_LABEL = "Reclassification to non-controlling interests";

    /**
     * A fixed default locale keeps the label comparison independent of the user's UI locale.
     */
    private static final ReportUIContext DEFAULT_UI_CONTEXT
            = new DefaultReportUIContext(Locale.DEFAULT, new SimpleDateFormatter());

    /**
     * Both the label and a relation row type are required; a matching label on another row type
     * does not count.
     */
    public static final Predicate<Row> IS_NON_CONTROLLING_INTEREST_ROW_TYPE = row -> {
        if (!row.rowLabel.format(DEFAULT_UI_CONTEXT).equals(NON_CONTROLLING_INTEREST_LABEL)) return false;

        return row.type == RowType.PAIR_RELATION || row.type == RowType.IC_RELATION;
    };

    public static final Predicate<Row> IS_ACCOUNT_ROW_TYPE
            = row -> row.type == RowType.ACCOUNT || row.type == RowType.DIFFERENCE_ACCOUNT;

    public static final Predicate<Row> IS_CONSO_UNIT_ROW_TYPE = row -> row.type == RowType.CONSOLIDATION_UNIT;

    /**
     * Non-controlling interest rows are excluded, so they never affect allRelationsChecked.
     */
    public static final Predicate<Row> IS_RELATION_ROW_TYPE
            = row -> (row.type == RowType.PAIR_RELATION || row.type == RowType.IC_RELATION)
            && !IS_NON_CONTROLLING_INTEREST_ROW_TYPE.test(row);

    public static final BiPredicate<Row, Row> ARE_DIFFERENT_ROWS_WITH_SAME_ELEMENT
            = ReportTableRowFilter::areDifferentRowsWithSameElement;

    /**
     * Keys are the non-root rows of the tree given at construction; rows added to the tree later
     * have no state.
     */
    private final WMap<Row, WBoolean> checkedStates = WMap.of();
    private final WMap<Row, WBoolean> filteredStates = WMap.of();

    private final WBoolean allRelationsChecked = WBoolean.ofTrue();
    private final WBoolean allConsoUnitsChecked = WBoolean.ofTrue();
    private final WBoolean allAccountsChecked = WBoolean.ofTrue();

    private TreeFilterModification<Row> filterModification;

    private ReportTableRowFilter(final RTree<Row> reportTableTree) {
        this.buildRowStates(reportTableTree);
    }

    public static ReportTableRowFilter of(final RTree<Row> reportTableTree) {
        return new ReportTableRowFilter(reportTableTree);
    }

    /**
     * Marks the given row as checked.
     *
     * @param row The row which shall be marked as checked. Not allowed to be <code>null</code>.
     */
    public void check(@NotNull final Row row) {
        // Only a real change sets the state and notifies; checking an already checked row does
        // nothing.
        if (this.isChecked(row).isFalse()) {
            this.checkedStates.get(row).set(true);
            this.notifyFilterChanged();
        }
    }

    /**
     * Marks the given row as unchecked.
     *
     * @param row The row which shall be marked as unchecked. Not allowed to be <code>null</code>.
     */
    public void uncheck(@NotNull final Row row) {
        if (this.isChecked(row).isTrue()) {
            this.checkedStates.get(row).set(false);
            this.notifyFilterChanged();
        }
    }

    /**
     * Marks all rows that applies to the given predicate as checked.
     *
     * @param rowType Only rows that represents this given row type will be checked.
     */
    public void checkAllRowsOfType(final Predicate<Row> rowType) {
        // Notifies once even when no row matched or nothing changed.
        this.checkedStates.filter(entry -> rowType.test(entry.key()))
                .map(RMap.Entry::value)
                .filter(RBoolean::isFalse)
                .forEach(isChecked -> isChecked.set(true));
        this.notifyFilterChanged();
    }

    /**
     * Marks all rows that applies to the given predicate as unchecked.
     *
     * @param rowType Only rows that represents this given row type will be unchecked.
     */
    public void uncheckAllRowsOfType(final Predicate<Row> rowType) {
        this.checkedStates.filter(entry -> rowType.test(entry.key()))
                .map(RMap.Entry::value)
                .filter(RBoolean::isTrue)
                .forEach(isChecked -> isChecked.set(false));
        this.notifyFilterChanged();
    }

    /**
     * Provides an reactive information about the checked state of the given row.
     *
     * @param row The row that shall be checked. Needs to be a row that belongs to the initial report table tree. Not
     *            allowed to be <code>null</code>.
     * @return The reactive container of the checked state.
     */
    public WBoolean isChecked(final Row row) {
        // The returned container is writable; setting it directly skips notifyFilterChanged.
        return this.checkedStates.get(row);
    }

    /**
     * Provides an reactive information about the filter state of the row.
     * <p>
     * The filter state is derived from the checked states of the row and of its related rows in the report table
     * tree.
     *
     * @param row The row that shall be checked for it's filter state. Not allowed to be <code>null</code>.
     * @return The reactive container of the filter state for the given row.
     */
    public RBoolean isFiltered(final Row row) {
        return this.filteredStates.get(row);
    }

    /**
     * Provides reactive information about the global checked state of the filter.
     *
     * @return Returns {@link RBoolean#isTrue()} when all relevant rows are checked, otherwise {@link
     * RBoolean#isFalse()}.
     */
    public RBoolean areAllChecked() {
        return this.allRelationsChecked.and(this.allConsoUnitsChecked).and(this.allAccountsChecked);
    }

    /**
     * Provides reactive information, if all relevant rows for the given row type are checked or not.
     *
     * @param rowType Specifies a predicate to filter rows with this row type.
     * @return Returns {@link RBoolean#isTrue()} when all relevant rows are checked, otherwise {@link
     * RBoolean#isFalse()}.
     */
    public RBoolean areAllCheckedFor(final Predicate<Row> rowType) {
        // Lambdas don't override equals, so only the predicate constants of this class are
        // accepted; an equivalent predicate throws.
        if (rowType.equals(IS_RELATION_ROW_TYPE)) {
            return this.allRelationsChecked;
        } else if (rowType.equals(IS_CONSO_UNIT_ROW_TYPE)) {
            return this.allConsoUnitsChecked;
        } else if (rowType.equals(IS_ACCOUNT_ROW_TYPE)) {
            return this.allAccountsChecked;
        } else {
            throw new IllegalArgumentException("Unknown list filter " + rowType);
        }
    }

    /**
     * Sets the filter modification handler. Whenever the checked state is changed through this filter, the handler is
     * notified that the filter has changed.
     *
     * @param filterModification The filter modification that shall be set. It is not allowed for this to be
     *                           <code>null</code>.
     */
    public void treeFilterModification(final TreeFilterModification<Row> filterModification) {
        // Must be set before any check or uncheck call, because notifyFilterChanged dereferences
        // it.
        this.filterModification = filterModification;
    }

    /**
     * Helper method that calculates the matching UUID for a given {@link Row} object.
     * <p>
     * It takes into consideration the following types of rows:
     * <ul>
     *     <li>Account rows;</li>
     *     <li>Consolidation unit rows;</li>
     *     <li>Relation rows;</li>
     *     <li>Non-controlling interest rows;</li>
     * </ul>
     *
     * @param row The row for which the UUID shall be calculated. It is not allowed for this to be <code>null</code>.
     * @return The calculated UUID for the given row. Note that this will never be <code>null</code>.
     */
    public static UUID calculateUUIDFor(final Row row) {
        // The assertions here are for having sure that the calculated row's UUID are matched against the correct row
        // type.
        final RowLabel rowLabel = row.rowLabel;
        if (rowLabel instanceof NamedRefRowLabel) {
            assert IS_ACCOUNT_ROW_TYPE.test(row) || IS_CONSO_UNIT_ROW_TYPE.test(row);
            // The oid becomes the upper 64 bits and the lower 64 bits are 0, so account and
            // consolidation unit rows with the same oid share one checked state.
            return new UUID(((NamedRefRowLabel) rowLabel).getNamedRef().getRef().oid, 0);
        } else if (rowLabel instanceof NameRowLabel) {
            assert IS_NON_CONTROLLING_INTEREST_ROW_TYPE.test(row);
            // Every non-controlling interest row gets the same UUID, so all of them share one
            // checked state.
            return UUID.nameUUIDFromBytes(NON_CONTROLLING_INTEREST_LABEL.getBytes(StandardCharsets.UTF_8));
        } else if (rowLabel instanceof RelationRowLabel) {
            assert !IS_NON_CONTROLLING_INTEREST_ROW_TYPE.test(row);
            // Relation rows with the same status name get the same name-based UUID and so share
            // one checked state.
            return UUID.nameUUIDFromBytes(row.status.name().getBytes(StandardCharsets.UTF_8));
        } else {
            throw new IllegalArgumentException("Unknown row label type " + row.rowLabel);
        }
    }

    private void buildRowStates(final RTree<Row> reportTableTree) {
        // The root has no checked or filtered state; isChecked and isFiltered must not be called
        // for it.
        final Predicate<RNode<Row>> onlyContentDataNodes = node -> node.payload().type != RowType.ROOT;

        reportTableTree.nodes().filter(onlyContentDataNodes).forEach(node -> {
            final WBoolean checkedState = WBoolean.ofTrue();
            // On each change the whole tree is scanned and the new value is copied to every other
            // row with the same UUID.
            checkedState.onChanged(change -> {
                this.updateNodeState(node);
                reportTableTree.nodes().filter(onlyContentDataNodes)
                        .filter(each -> ARE_DIFFERENT_ROWS_WITH_SAME_ELEMENT.test(node.payload(), each.payload()))
                        .forEach(dependent -> this.checkedStates.get(dependent.payload()).set(change.newValue()));
            });

            this.checkedStates.present(node.payload(), () -> checkedState);
            this.filteredStates.present(node.payload(), WBoolean::ofTrue);
        });

        // Each state receives an event whose old and new value are its current value, so the
        // listener above runs once for every row and aggregate flags and filtered states are
        // computed before any user change.
        this.checkedStates.map(RMap.Entry::value).forEach(each -> // Apply initial values for nodes
                each.apply(BooleanChangeEvent.of(each, each.revision(), each.revision() + 1, each.isTrue(),
                        each.isTrue())));
    }

    private void updateNodeState(final RNode<Row> node) {
        this.updateAggregateFlags(node.payload());
        this.propagateChecks(node);
    }

    private void notifyFilterChanged() {
        assert this.filterModification != null;
        this.filterModification.filterChanged();
    }

    private static boolean areDifferentRowsWithSameElement(final Row row, final Row other) {
        // calculateUUIDFor throws for unknown label types, so every non-root row needs one of the
        // three supported labels.
        return !row.equals(other) && calculateUUIDFor(row).equals(calculateUUIDFor(other));
    }

    private void updateAggregateFlags(final Row row) {
        if (IS_CONSO_UNIT_ROW_TYPE.test(row)) {
            // A single change only recomputes the aggregate flag of the changed row's type.
            this.allConsoUnitsChecked.set(this.computeAllChecked(IS_CONSO_UNIT_ROW_TYPE));
        } else if (IS_ACCOUNT_ROW_TYPE.test(row)) {
            this.allAccountsChecked.set(this.computeAllChecked(IS_ACCOUNT_ROW_TYPE));
        } else if (IS_RELATION_ROW_TYPE.test(row)) {
            this.allRelationsChecked.set(this.computeAllChecked(IS_RELATION_ROW_TYPE));
        }
    }

    private boolean computeAllChecked(final Predicate<Row> rowType) {
        // A type without rows counts as all checked: [true, false, true] gives false, and no rows
        // give true.
        return this.checkedStates.filter(entry -> rowType.test(entry.key()))
                .map(RMap.Entry::value)
                .map(RBoolean::isTrue)
                .collect(IList.collector())
                .reduceOrDefault((checkedBefore, checkedAfter) -> checkedBefore && checkedAfter, true);
    }

    private void propagateChecks(@NotNull final RNode<Row> node) {
        // Account rows map to their grandparent and consolidation unit rows to their parent, so
        // the subtree below a relation or non-controlling interest row is recomputed as a whole.
        final RNode<Row> currentNode = this.resolveCheckNode(node);

        final Row currentRow = currentNode.payload();

        final RListSet<RNode<Row>> childrenNodes = currentNode.children();
        final IMap<RNode<Row>, RListSet<RNode<Row>>> childrenMap = childrenNodes.map(one -> RMap.Entry.of(one, one.children()))
                .collect(IMap.collector());

        if (IS_NON_CONTROLLING_INTEREST_ROW_TYPE.test(currentRow)) {
            // The row's own filtered state is never changed here and keeps its initial true.
            assert this.filteredStates.get(currentRow).isTrue();
            // Each child is visible only if checked; a grandchild is visible only if it and its
            // parent are both checked.
            childrenNodes.forEach(child -> {
                final Row childRow = child.payload();
                if (this.isChecked(childRow).isTrue()) {
                    this.setFiltered(childRow, true);
                    childrenMap.get(child).forEach(grandChild -> {
                        final Row grandChildRow = grandChild.payload();
                        this.setFiltered(grandChildRow, this.isChecked(grandChildRow).isTrue());
                    });
                } else {
                    this.setFiltered(childRow, false);
                    childrenMap.get(child).forEach(grandChild -> {
                        this.setFiltered(grandChild.payload(), false);
                    });
                }
            });
        } else {
            assert IS_RELATION_ROW_TYPE.test(currentRow);
            // A relation row has either no children or exactly two.
            assert childrenNodes.isEmpty() || childrenNodes.size() == 2;
            // A relation row with no children is always hidden.
            if (this.isChecked(currentRow).isTrue()
                    && !childrenNodes.isEmpty()
                    && childrenNodes.anyMatch(child -> this.isChecked(child.payload()).isTrue())) {
                // Both children stay visible even if only one is checked. Grandchildren follow
                // their own checked state, including those under an unchecked child.
                this.setFiltered(currentRow, true);

                childrenNodes.forEach(child -> {
                    final Row childRow = child.payload();
                    this.setFiltered(childRow, true);

                    childrenMap.get(child).forEach(grandChild -> {
                        final Row grandChildRow = grandChild.payload();
                        this.setFiltered(grandChildRow, this.isChecked(grandChildRow).isTrue());
                    });
                });
            } else {
                // An unchecked relation, or one with no checked child, hides its whole subtree
                // regardless of the descendants' checked states.
                this.setFiltered(currentRow, false);

                childrenNodes.forEach(child -> {
                    this.setFiltered(child.payload(), false);

                    childrenMap.get(child).forEach(grandChild -> {
                        this.setFiltered(grandChild.payload(), false);
                    });
                });
            }
        }
    }

    private void setFiltered(final Row row, final boolean newFilterState) {
        // Writes only when the value actually differs.
        if (this.isFiltered(row).isEqualTo(newFilterState).isFalse()) {
            this.filteredStates.get(row).set(newFilterState);
        }
    }

    private RNode<Row> resolveCheckNode(final RNode<Row> node) {
        final Row row = node.payload();

        // An account row with fewer than two ancestors resolves to itself.
        if (IS_ACCOUNT_ROW_TYPE.test(row) && node.hasParent() && node.parent().hasParent()) {
            return node.parent().parent();
        } else if (IS_CONSO_UNIT_ROW_TYPE.test(row) && node.hasParent()) {
            return node.parent();
        }

        return node;
    }
}
