/*
 * Collects row ranges to group as outlines, then applies them to a POI sheet in one go. addGroup
 * takes zero-based rows counted within the table. build adds the offset at which the table starts
 * on the sheet, groups each range and collapses it. GroupEntry compares both bounds, so the set
 * can recognise a repeated range. build may run only once per instance.
 */
package com.calnolio.fi_report.export._excel.data;

import com.calnolio.base.collection.set.WSet;
import com.calnolio.base.sugar.Checks;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.Objects;

import org.apache.poi.ss.usermodel.Sheet;
import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class OutlineBuilder {

    /**
     * Highest zero-based row index an .xlsx sheet allows, which has 2^20 rows.
     */
    private static final int MAX_ROW_INDEX = 1048575;

    private final WSet<GroupEntry> groups;
    /**
     * Set at the end of build, so a second build call fails the state check instead of grouping
     * rows again.
     */
    private boolean built;

    @EnhancedBySuperJava
    private static final class GroupEntry {
        private final int fromRowIndex;
        /**
         * Inclusive last row of the group, as computed in addGroup.
         */
        private final int toRowIndex;

        private GroupEntry(int fromRowIndex, int toRowIndex) {
            this.fromRowIndex = fromRowIndex;
            this.toRowIndex = toRowIndex;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            GroupEntry that = (GroupEntry) o;
            return fromRowIndex == that.fromRowIndex && toRowIndex == that.toRowIndex;
        }

        @Override
        public int hashCode() {
            return Objects.hash(fromRowIndex, toRowIndex);
        }

        @Override
        public String toString() {
            return "GroupEntry{" +
                    "fromRowIndex=" + fromRowIndex +
                    ", toRowIndex=" + toRowIndex +
                    '}';
        }
    }

    OutlineBuilder() {
        this.groups = WSet.of();
    }

    /**
     * Example: a group stored as rows 3 to 5 with offset 10 becomes sheet rows 13 to 15, and the
     * collapse flag is set on row 13.
     */
    public void build(@NotNull Sheet sheet, int offset) {
        Checks.checkState(!built, "Outlines were already built!");
        groups.forEach(group -> {
            int shiftedFromRowIndex = group.fromRowIndex + offset;
            // groupRow takes inclusive first and last indices, which is why the stored end is
            // inclusive too.
            sheet.groupRow(shiftedFromRowIndex, group.toRowIndex + offset);
            sheet.setRowGroupCollapsed(shiftedFromRowIndex, true);
        });
        built = true;
    }

    /**
     * Add a new group.
     * <p>
     * Incoming row indices must be zero-based!
     *
     * @param fromRowIndex First row (zero-based)
     * @param length       Length of the group
     */
    void addGroup(int fromRowIndex, int length) {
        // Both checks use strict greater-than, so fromRowIndex and length must each be at least 1.
        Checks.checkArgument(fromRowIndex > 0, "Negative row index not allowed!");
        Checks.checkArgument(length > 0, "Negative length not allowed!");
        // The end is inclusive: starting at 4 with length 3 covers rows 4, 5 and 6.
        int toRowIndex = fromRowIndex + length - 1;
        // The limit is compared against the unshifted end index.
        if (toRowIndex > MAX_ROW_INDEX) {
            throw new IndexOutOfBoundsException(
                    "toRowIndex = " + toRowIndex + " exceeds maxRowIndex = " + MAX_ROW_INDEX + "!"
            );
        }
        groups.present(new GroupEntry(fromRowIndex, toRowIndex));
    }
}
