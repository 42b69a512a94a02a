/*
 * Turns a row offset into the formula text to place in a cell.
 */
package com.calnolio.fi_report.export._excel.common.formula;

import com.calnolio.base.superjava.EnhancedBySuperJava;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public interface FormulaCreator {

    @NotNull
    String create(int offset);
}
