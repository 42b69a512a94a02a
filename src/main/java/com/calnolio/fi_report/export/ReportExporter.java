/*
 * Runs a report export once per configured format. For each config it picks an engine by export
 * type and writes into a file under that config's directory, named after the given name.
 */
package com.calnolio.fi_report.export;

import com.calnolio.base.collection.set.ISet;
import com.calnolio.base.string.Name;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.Report;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.export._internal.ExportEngineFactory;
import com.calnolio.file.FilePath;
import com.calnolio.file.JdkFileBridge;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Path;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class ReportExporter {
    private final @NotNull ISet<ExportConfig> configs;

    public static ReportExporter of(final @NotNull ISet<ExportConfig> configs) {
        return new ReportExporter(configs);
    }

    private ReportExporter(final ISet<ExportConfig> configs) {
        this.configs = configs;
    }

    public void execute(final @NotNull ReportUIContext reportUIContext, final @NotNull Report report, final @NotNull Name fileName) throws IOException {
        // Configs run in the set's iteration order, and an `IOException` from one export stops all
        // remaining ones.
        for (final var config : configs) {
            final ExportType type = config.getExportType();
            final var executor = ExportEngineFactory.createInstance(type);
            executor.execute(resolveOutputFile(fileName.value, config), reportUIContext, report);
        }
    }

    private FilePath resolveOutputFile(final String fileName, final ExportConfig config) {
        final String directory = config.getOutputDirectory().toString();
        final String fileExtension = config.getExportType().getFileExtension();
        final URI path;
        // The check lowercases the name with the default locale. For example, "Q1.XLSX" with
        // "xlsx" is kept as is, while "Q1" becomes "Q1.xlsx".
        if (fileName.toLowerCase(Locale.getDefault()).endsWith("." + fileExtension)) {
            path = Path.of(directory, fileName).toUri();
        } else {
            path = Path.of(directory, fileName + "." + fileExtension).toUri();
        }
        // The JDK URI is converted to the library's own file path type that the engines take.
        return JdkFileBridge.toYdkFilePath(path);
    }
}
