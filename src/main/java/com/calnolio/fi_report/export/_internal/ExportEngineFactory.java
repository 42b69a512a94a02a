package com.calnolio.fi_report.export._internal;

import com.calnolio.base.sugar.ShouldNeverHappenException;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.export.ExportType;
import com.calnolio.fi_report.export.ExportTypeDefaults;
import com.calnolio.fi_report.export._excel.ExcelExportEngine;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;

/**
 * Factory for creating a new {@link ExportEngine} instance.
 */
@EnhancedBySuperJava
public final class ExportEngineFactory {

    /**
     * Throws instead of staying empty so that instantiation through reflection also fails.
     */
    private ExportEngineFactory() {
        throw new AssertionError("This class is not meant to be instantiated!");
    }

    /**
     * Helper method that creates a new {@link ExportEngine} instance which is able to handle the given export type.
     * Only {@link ExportTypeDefaults#EXCEL} is supported; for any other value this method throws a
     * {@link ShouldNeverHappenException}.
     * <p>
     * For EXCEL exports it returns an {@link ExcelExportEngine} backed by a new apache poi workbook.
     *
     * @param exportType Specifies which export type shall be created. It is not allowed for this to be <code>null</code>.
     * @return The newly created instance for the requested export type.
     */
    @NotNull
    public static ExportEngine createInstance(@NotNull final ExportType exportType) {
        // Compares by identity, so only the EXCEL constant itself matches; a null type falls
        // through to the exception.
        if (ExportTypeDefaults.EXCEL == exportType) {
            // Each call gets its own new workbook, so engines never share workbook state.
            return ExcelExportEngine.of(new XSSFWorkbook());
        }

        throw new ShouldNeverHappenException("No export engine found for export type '" + exportType + "'!");
    }

}
