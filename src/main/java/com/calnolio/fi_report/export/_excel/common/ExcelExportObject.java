package com.calnolio.fi_report.export._excel.common;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.export._excel.styles.CellStyleHandler;

import org.apache.poi.ss.usermodel.Cell;
import org.jetbrains.annotations.NotNull;

/**
 * A value that can be written to a single cell. The shown implementations write nothing, not even
 * a style, when their value is null.
 */
@EnhancedBySuperJava
public interface ExcelExportObject
{
    /**
     * Attempts to export the Excel Export Object to the provided {@code cell} using the provided {@code styleHandler}.
     *
     * @param cell the {@link Cell} to write to
     * @param styleHandler the {@link CellStyleHandler} to style the object with
     */
    void exportTo(@NotNull Cell cell, @NotNull CellStyleHandler styleHandler);

    /**
     * A string representation of the value, which does not have to be the same as provided in {@link #exportTo}
     * which allows the object to format the value before returning it in this function.
     *
     * @return a string representation of the value, never null
     */
    @NotNull
    String getStringRepresentation();
}
