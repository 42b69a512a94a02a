/*
 * Writes a spreadsheet formula into a POI cell and builds the formula text from a FormulaCreator
 * only when it is needed. When the final rows are known, callers pass the row offset to
 * updateReferences. Otherwise exportTo and getStringRepresentation use offset zero, so references
 * stay as the creator defines them. exportTo applies the style to the cell before it sets the
 * formula.
 */
package com.calnolio.fi_report.export._excel.common.formula;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.export._excel.common.ExcelExportObject;
import com.calnolio.fi_report.export._excel.styles.CellStyleHandler;
import com.calnolio.fi_report.export._excel.styles.StyleConfig;

import java.util.Objects;

import org.apache.poi.ss.usermodel.Cell;
import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class FormulaExcelExportObject implements ExcelExportObject {

    /**
     * Offset used when updateReferences was not called first, so the creator's addresses stay
     * unshifted.
     */
    private static final int FIRST_ROW_INDEX = 0;

    private final FormulaCreator formulaCreator;
    private final StyleConfig styleConfig;
    /**
     * Stays null until updateReferences or exportTo runs, then holds the text for the last offset
     * used.
     */
    private String formula;

    public static FormulaExcelExportObject of(@NotNull FormulaCreator formulaCreator, @NotNull StyleConfig styleConfig) {
        return new FormulaExcelExportObject(formulaCreator, styleConfig);
    }

    private FormulaExcelExportObject(FormulaCreator formulaCreator, StyleConfig styleConfig) {
        this.formulaCreator = formulaCreator;
        this.styleConfig = styleConfig;
    }

    /**
     * Recomputes and stores the formula for a row shift, and a later call replaces it, so only the
     * most recent offset counts.
     */
    public void updateReferences(int offset) {
        this.formula = formulaCreator.create(offset);
    }

    @Override
    public void exportTo(@NotNull Cell cell, @NotNull CellStyleHandler cellStyleHandler) {
        // With no earlier updateReferences call, the offset-zero text is computed here and kept
        // for later exports.
        if (formula == null) {
            this.formula = formulaCreator.create(FIRST_ROW_INDEX);
        }
        cellStyleHandler.applyStyle(cell, styleConfig);
        cell.setCellFormula(formula);
    }

    @Override
    @NotNull
    public String getStringRepresentation() {
        // Unlike exportTo, this fallback does not store its result, so formula stays null
        // afterwards.
        return Objects.requireNonNullElseGet(formula, () -> formulaCreator.create(FIRST_ROW_INDEX));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FormulaExcelExportObject that = (FormulaExcelExportObject) o;
        // The stored formula takes part in equality, so two objects with the same creator and
        // style stop being equal when only one has been shifted or exported.
        return Objects.equals(formulaCreator, that.formulaCreator) &&
                Objects.equals(styleConfig, that.styleConfig) &&
                Objects.equals(formula, that.formula);
    }

    /**
     * The hash includes formula, so it changes after updateReferences or the first exportTo.
     */
    @Override
    public int hashCode() {
        return Objects.hash(formulaCreator, styleConfig, formula);
    }

    @Override
    public String toString() {
        return "FormulaExcelExportObject{" +
                "formulaCreator=" + formulaCreator +
                ", styleConfig=" + styleConfig +
                ", formula='" + formula + '\'' +
                '}';
    }
}
