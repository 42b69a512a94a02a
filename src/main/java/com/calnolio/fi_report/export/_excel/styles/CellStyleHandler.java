package com.calnolio.fi_report.export._excel.styles;

import com.calnolio.base.superjava.EnhancedBySuperJava;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Workbook;
import org.jetbrains.annotations.NotNull;

/**
 * Applies StyleConfigs to cells of one workbook.
 */
@EnhancedBySuperJava
public interface CellStyleHandler {

    /**
     * Styles are created in this workbook, so only cells of the same workbook may be passed in
     * later.
     */
    static CellStyleHandler of(@NotNull Workbook workbook) {
        return new CachingCellStyleHandler(workbook);
    }

    /**
     * Applies the given combination of style(s) to the given cell.
     *
     * @param cell        the {@link Cell} to apply the styles to, needs to be in workbook's context!
     * @param styleConfig the configuration of the styles
     */
    void applyStyle(@NotNull Cell cell, @NotNull StyleConfig styleConfig);
}
