/*
 * Builds an Excel workbook from a report and writes it to a file. `execute` checks the target
 * extension, then adds a fixed set of sheets chosen by the table's timeframe. Each sheet is filled
 * by `exportSection`, which turns a `TableDataProvider` into a `ReportDataContainer` and hands it
 * to a `SheetWriter`. Formulas are then evaluated and the workbook is written and closed.
 */
package com.calnolio.fi_report.export._excel;

import com.calnolio.base.collection.map.WMap;
import com.calnolio.base.collection.tree.RNode;
import com.calnolio.base.io.JdkIoBridge;
import com.calnolio.base.sugar.ShouldNeverHappenException;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.document.locale.UIText;
import com.calnolio.fi_app_ui.format.NumberFormatSetting;
import com.calnolio.fi_report.Report;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.Table;
import com.calnolio.fi_report.export.ExportTypeDefaults;
import com.calnolio.fi_report.export._excel.data.ReportDataContainer;
import com.calnolio.fi_report.export._excel.data.ReportDataContainerGenerator;
import com.calnolio.fi_report.export._excel.data.providers.TableDataProvider;
import com.calnolio.fi_report.export._excel.styles.CellStyleHandler;
import com.calnolio.fi_report.export._excel.styles.StyleUtility;
import com.calnolio.fi_report.export._internal.ExportEngine;
import com.calnolio.file.FilePath;
import com.calnolio.file.FileTunnels;
import com.calnolio.file.ShallOverwriteFileCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import org.apache.poi.ss.formula.BaseFormulaEvaluator;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class ExcelExportEngine implements ExportEngine {

    /**
     * Used as the name of the last sheet in both timeframes; like the literal sheet names, it is
     * passed through `translate_en` before use.
     */
    @UIText(UIText.Language.EN)
    private static final String listViewLabel = "List view";

    private final Workbook workbook;
    private final CellStyleHandler styleHandler;
    /**
     * Created once per engine and handed to the generator of every section, so whatever the
     * generators store here carries over from one sheet to the next within an export.
     */
    private final WMap<RNode<Row>, Integer> descendantCounts;

    /**
     * Creates a new ExcelExportEngine using the provided parameters.
     *
     * @param workbook the {@link Workbook} to use
     * @return a new {@link ExportEngine} instance
     */
    public static ExportEngine of(@NotNull Workbook workbook) {
        return new ExcelExportEngine(workbook);
    }

    /**
     * The style handler is built from this same workbook, so cell styles it hands out can be
     * applied to cells of these sheets.
     */
    private ExcelExportEngine(Workbook workbook) {
        this.workbook = workbook;
        this.styleHandler = CellStyleHandler.of(workbook);
        this.descendantCounts = WMap.of();
    }


    @Override
    public void execute(
        @NotNull FilePath destinationFile,
        @NotNull ReportUIContext context,
        @NotNull Report report) throws IOException {

        // Runs first, so a wrong extension fails before any sheet is created or the destination
        // file is opened.
        validateFileExtension(destinationFile);

        final Table tableModel = report.table;
        final NumberFormatSetting numberSettings = context.numberFormatSettings().get();

        // A single `StyleUtility` is shared by all providers, so every sheet uses the same
        // negative-number presentation and fraction-digit count.
        final StyleUtility styleUtility = StyleUtility.of(numberSettings.negativeNumberPresentation(),
            tableModel.getFractionDigits());

        // Sheets appear in the workbook in call order: CONSOLIDATION yields two sheets and YTD
        // yields four. Each `exportSection` call is made only after the previous sheet is fully
        // written.
        switch (tableModel.getTimeframe()) {
            case CONSOLIDATION:
                exportSection(
                    context,
                    createSheet(context, "Show all"),
                    report,
                    TableDataProvider.ofTransactionAndTotals(tableModel, styleUtility, context),
                    true);

                // The list view is the only section written with outlines disabled; the other
                // sections all pass true.
                exportSection(
                    context,
                    createSheet(context, listViewLabel),
                    report,
                    TableDataProvider.ofTransactionListView(tableModel, styleUtility, context),
                    false);
                break;

            case YTD:
                exportSection(
                    context,
                    createSheet(context, "Monthly view"),
                    report,
                    TableDataProvider.ofOnlyTransaction(tableModel, styleUtility, context),
                    true);

                exportSection(
                    context,
                    createSheet(context, "YTD view"),
                    report,
                    TableDataProvider.ofOnlyYtd(tableModel, styleUtility, context),
                    true);

                exportSection(
                    context,
                    createSheet(context, "Show all"),
                    report,
                    TableDataProvider.ofYtdAndTransaction(tableModel, styleUtility, context),
                    true);

                exportSection(
                    context,
                    createSheet(context, listViewLabel),
                    report,
                    TableDataProvider.ofYtdListView(tableModel, styleUtility, context),
                    false);
                break;
            default:
                // Any timeframe other than the two handled cases aborts the export before anything
                // is written.
                throw new ShouldNeverHappenException("Unsupported timeframe type '" + tableModel.getTimeframe() + "'!");
        }
        // Computes every formula cell once all sheets are filled, so the saved file carries cached
        // results for the formulas written with row offsets.
        BaseFormulaEvaluator.evaluateAllFormulaCells(workbook);
        // Write the actual file
        try (workbook; final OutputStream os = JdkIoBridge.asJdkOutputStream(
            FileTunnels.create(destinationFile, ShallOverwriteFileCallback.OVERWRITE))) {
            // The try block closes the output stream and then the workbook, because resources
            // close in reverse order of declaration.
            workbook.write(os);
        }
    }

    /**
     * Lower-cases the destination extension with the default locale and compares it to the Excel
     * default, so "XLSX" matches "xlsx". The error message shows the extension as it was given.
     */
    private void validateFileExtension(FilePath destinationFile) {
        final String extension = ExportTypeDefaults.EXCEL.getFileExtension();
        if (!destinationFile.extension().toLowerCase(Locale.getDefault())
            .equals(extension)) {
            throw new IllegalArgumentException("Unsupported Excel file extension '" + destinationFile.extension() + "'!");
        }
    }

    /**
     * The English sheet name is translated first, and the workbook sheet gets the translated text
     * as its name.
     */
    private Sheet createSheet(@NotNull ReportUIContext context, String sheetName) {
        String translatedName = context.translate_en(sheetName);
        return workbook.createSheet(translatedName);
    }


    /**
     * The call order keeps the layout: the title row, the overview rows, one blank row, the
     * description, two blank rows, the header, the data rows, and then column sizing.
     * `applyOutline` must come after `writeTableRows`, because it reads the index marked there.
     */
    private void exportSection(
        @NotNull ReportUIContext context,
        Sheet sheet,
        Report report,
        TableDataProvider provider,
        boolean enableOutlines) {

        final ReportDataContainer dataContainer =
            new ReportDataContainerGenerator(descendantCounts, enableOutlines)
                .generate(report, provider, context);

        final SheetWriter sheetWriter = new SheetWriter(sheet, styleHandler);

        sheetWriter.writeObject(dataContainer.getOverviewTitle());
        sheetWriter.writeRows(dataContainer.getOverviewEntries());
        sheetWriter.writeDescription(dataContainer.getDescription());
        sheetWriter.writeTableRows(dataContainer.getTableColumns(), dataContainer.getTableRows());
        // Column widths are computed after all rows exist, so they fit the written content.
        sheetWriter.autoSizeColumns(dataContainer.getTableColumnCount());
        sheetWriter.applyOutline(dataContainer.getOutlineBuilder());
    }


}
