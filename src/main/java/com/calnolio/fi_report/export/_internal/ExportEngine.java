package com.calnolio.fi_report.export._internal;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.Report;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.file.FilePath;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for an engine that is able to execute an export for a specific export type.
 */
@EnhancedBySuperJava
public interface ExportEngine {

    /**
     * Creates and writes the export with the given export parameters to the given file.
     *
     * @param destinationFile The destination file to which the exported report shall be written. It is not allowed
     *                        for this to be <code>null</code>.
     * @param uiContext The ui context that shall be used during the export. It is not allowed for this to be
     *                  <code>null</code>.
     * @param report The report which shall be exported. It is not allowed for this to be <code>null</code>.
     * @throws IOException if any error occurs during the export.
     */
    void execute(@NotNull FilePath destinationFile, @NotNull ReportUIContext uiContext, @NotNull Report report)
            throws IOException;


}
