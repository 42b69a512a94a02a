/*
 * Builds a SUM formula over a fixed rectangular range and moves both corners down by the same
 * number of rows. The columns and the height of the range are kept. Equality and hashing depend
 * only on the two unshifted corners.
 */
package com.calnolio.fi_report.export._excel.common.formula;

import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.Objects;

import org.apache.poi.ss.util.CellAddress;
import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class SumFormulaCreator implements FormulaCreator {

    /**
     * Unshifted corners, which create never alters, so each call shifts from the same origin
     * rather than from the previous shift.
     */
    private final CellAddress startAddress;
    private final CellAddress endAddress;

    public SumFormulaCreator(@NotNull CellAddress startAddress, @NotNull CellAddress endAddress) {
        this.startAddress = startAddress;
        this.endAddress = endAddress;
    }

    /**
     * Example: start A2 (row 1, column 0), end A5 (row 4), offset 3 gives rows 4 and 7, which
     * formatAsString renders as SUM(A5:A8).
     */
    @Override
    public @NotNull String create(int offset) {
        CellAddress shiftedStartCellAddress = shiftAddress(startAddress, offset);
        CellAddress shiftedEndCellAddress = shiftAddress(endAddress, offset);
        return "SUM(" + shiftedStartCellAddress.formatAsString()
                + ":" + shiftedEndCellAddress.formatAsString() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SumFormulaCreator that = (SumFormulaCreator) o;
        return Objects.equals(startAddress, that.startAddress)
                && Objects.equals(endAddress, that.endAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startAddress, endAddress);
    }

    @Override
    public String toString() {
        return "SumFormulaCreator{"
                + "startCellAddress=" + startAddress
                + ", endCellAddress=" + endAddress + '}';
    }

    /**
     * Only the row index moves and the column is copied unchanged.
     */
    private CellAddress shiftAddress(CellAddress original, int shiftAmount) {
        return new CellAddress(original.getRow() + shiftAmount, original.getColumn());
    }
}
