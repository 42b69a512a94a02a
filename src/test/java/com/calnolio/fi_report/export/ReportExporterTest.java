/*
 * Runs ReportExporter with one Excel export config into a JUnit temporary directory, reopens the
 * written file with Apache POI and checks sheet names, cell texts, number formats, formulas and
 * row grouping against the sample reports. export does the write-and-read round trip and returns
 * an open workbook that each test closes; texts flattens a row into the string form the expected
 * values are written in.
 */
package com.calnolio.fi_report.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnolio.base.collection.set.ISet;
import com.calnolio.base.string.Name;
import com.calnolio.document.locale.Locale;
import com.calnolio.fi_app_ui.format.NegativeNumberPresentation;
import com.calnolio.fi_app_ui.format.SimpleDateFormatter;
import com.calnolio.fi_report.DefaultReportUIContext;
import com.calnolio.fi_report.Report;
import com.calnolio.fi_report.SampleReports;
import com.calnolio.file.DirectoryPath;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportExporterTest {
    /**
     * Indices are zero-based: title at 0, entries at 1 to 8, gap at 9, description at 10, gaps at
     * 11 and 12, so the table header sits at 13 while the overview has eight entries.
     */
    private static final int HEADER_ROW = 13; // the overview title, 8 entries, a gap, the description, two gaps

    @TempDir
    Path dir;

    @Test
    void exportsAConsolidationReportToExcel() throws IOException {
        try (Workbook workbook = export(SampleReports.consolidation(), context(), "q1")) {
            assertEquals(List.of("Show all", "List view"), List.of(workbook.getSheetName(0), workbook.getSheetName(1)));
            Sheet sheet = workbook.getSheet("Show all");
            assertEquals("[Overview]", texts(sheet.getRow(0)));
            assertEquals("[Period:, 01/2024 - 03/2024]", texts(sheet.getRow(5)));
            assertEquals("[Run:, nightly]", texts(sheet.getRow(7)));
            assertTrue(workbook.getFontAt(sheet.getRow(7).getCell(1).getCellStyle().getFontIndex()).getBold());
            assertEquals("Created on:", sheet.getRow(8).getCell(0).getStringCellValue());
            assertEquals("[Intercompany reconciliation]", texts(sheet.getRow(10)));
            assertEquals("[Account, Status, Partner, 01/2024, 02/2024, 03/2024, Totals]", texts(sheet.getRow(HEADER_ROW)));
            assertEquals("[Parent AG / Branch SA, OK, OK, OK, OK, OK]", texts(sheet.getRow(HEADER_ROW + 1)));
            assertEquals("[Parent AG / Subsidiary Ltd, Difference, OK, -1234.5, OK, -1234.5]", texts(sheet.getRow(HEADER_ROW + 2)));
            // Below the header come the OK relation, the relation with a difference, the PARENT
            // unit, receivables, the SUBSIDIARY unit, payables and the difference account.
            // Receivables shows only two month values before its total because its third month is
            // null.
            assertEquals("[1200 Receivables, Subsidiary Ltd, 1000.0, 2000.0, 3000.0]", texts(sheet.getRow(HEADER_ROW + 4)));
            assertEquals("#,#0.00", sheet.getRow(HEADER_ROW + 4).getCell(3).getCellStyle().getDataFormatString());
            // Unlike the plain account format, the difference account's format adds a zero section
            // showing - and a text section.
            assertEquals("#,#0.00;-#,#0.00;-;@", sheet.getRow(HEADER_ROW + 7).getCell(4).getCellStyle().getDataFormatString());

            Sheet list = workbook.getSheet("List view");
            assertEquals("[Account, Consolidation unit, Partner, Adjustment level (group), 01/2024, 02/2024, 03/2024]", texts(list.getRow(HEADER_ROW)));
            assertEquals("[1200 Receivables, Parent AG, Subsidiary Ltd, IFRS adjustments, 1000.0, 2000.0]", texts(list.getRow(HEADER_ROW + 1)));
            // The third month of the Total row reads 0.0 from its cached formula result although
            // its account cells hold no value.
            assertEquals("[Total, Parent AG, Subsidiary Ltd, 1000.0, 2000.0, 0.0]", texts(list.getRow(HEADER_ROW + 2)));
            assertEquals("[Total, Subsidiary Ltd, Parent AG, -1000.0, -765.5, 0.0]", texts(list.getRow(HEADER_ROW + 5)));
            // HEADER_ROW + 5 is sheet row 19, so F17:F18 are the payables and difference account
            // rows just above it in the second month column: -800 + 34.5 = -765.5.
            assertEquals("SUM(F17:F18)", list.getRow(HEADER_ROW + 5).getCell(5).getCellFormula());
        }
    }

    @Test
    void writesTheSheetsOfAYtdReportOverAnEarlierFileAndKeepsAGivenExtension() throws IOException {
        // Writes q1.xlsx first so that the second export has a file to replace.
        export(SampleReports.consolidation(), context(), "q1").close();
        try (Workbook workbook = export(SampleReports.ytd(), context(), "q1.xlsx")) {
            assertEquals(List.of("Monthly view", "YTD view", "Show all", "List view"),
                List.of(workbook.getSheetName(0), workbook.getSheetName(1), workbook.getSheetName(2), workbook.getSheetName(3)));
            assertEquals("[Period type:, Quarter]", texts(workbook.getSheet("YTD view").getRow(7)));
            // The ytd sample's extra period type entry pushes the table header down to HEADER_ROW
            // + 1; these month headers carry (YTD) and no Totals header follows them.
            assertEquals("[Account, Status, Partner, 01/2024 (YTD), 02/2024 (YTD), 03/2024 (YTD)]", texts(workbook.getSheet("YTD view").getRow(HEADER_ROW + 1)));
            // With the header one row down, the undefined relation comes after the seven rows of
            // the other two relations.
            assertEquals("[Subsidiary Ltd / Branch SA, Undefined]", texts(workbook.getSheet("Show all").getRow(HEADER_ROW + 9)));
        }
        assertFalse(Files.exists(dir.resolve("q1.xlsx.xlsx")));
    }

    @Test
    void formatsNumbersByThePresentationOfNegatives() throws IOException {
        DefaultReportUIContext brackets = context();
        brackets.numberFormatSettings().set(brackets.numberFormatSettings().get().withNegativeNumberPresentation(NegativeNumberPresentation.BRACKETS));
        try (Workbook workbook = export(SampleReports.consolidation(), brackets, "q1")) {
            Row differenceAccount = workbook.getSheet("Show all").getRow(HEADER_ROW + 7);
            // With BRACKETS the negative section becomes (#,#0.00), where the default gives a
            // single section; the difference account keeps its zero and text sections after it.
            assertEquals("#,#0.00;(#,#0.00)", workbook.getSheet("Show all").getRow(HEADER_ROW + 2).getCell(4).getCellStyle().getDataFormatString());
            assertEquals("#,#0.00;(#,#0.00);-;@", differenceAccount.getCell(4).getCellStyle().getDataFormatString());
            assertEquals("#,#0.00;(#,#0.00)", workbook.getSheet("List view").getRow(HEADER_ROW + 2).getCell(4).getCellStyle().getDataFormatString());
        }
    }

    @Test
    void groupsTheRowsBelowRelationsAndUnitsCollapsed() throws IOException {
        try (Workbook workbook = export(SampleReports.consolidation(), context(), "q1")) {
            Sheet sheet = workbook.getSheet("Show all");
            List<Integer> levels = new ArrayList<>();
            for (int row = HEADER_ROW + 1; row <= HEADER_ROW + 7; row++) {
                levels.add((int) sheet.getRow(row).getOutlineLevel());
                // Only the two relation rows stay visible; the unit and account rows below them
                // are hidden with zero height, which is how the groups show as collapsed.
                assertEquals(row > HEADER_ROW + 2, sheet.getRow(row).getZeroHeight());
            }
            // Relations sit at level 0, units at 1 and accounts at 2, following the row order of
            // the sample.
            assertEquals(List.of(0, 0, 1, 2, 1, 2, 2), levels);
            assertEquals(0, workbook.getSheet("List view").getRow(HEADER_ROW + 1).getOutlineLevel());
        }
    }

    private Workbook export(Report report, DefaultReportUIContext context, String name) throws IOException {
        // Always reads q1.xlsx whatever name is passed, so every test must use a name that
        // resolves to that file.
        ReportExporter.of(ISet.of(ExportConfig.of(DirectoryPath.of(dir), ExportTypeDefaults.EXCEL))).execute(context, report, Name.of(name));
        try (InputStream in = Files.newInputStream(dir.resolve("q1.xlsx"))) {
            // XSSFWorkbook reads the whole stream before it returns, so the stream can close while
            // the workbook stays open for the caller.
            return new XSSFWorkbook(in);
        }
    }

    private static DefaultReportUIContext context() {
        return new DefaultReportUIContext(Locale.DEFAULT, new SimpleDateFormatter());
    }

    // the texts and (cached) numbers of the cells that hold a value
    private static String texts(Row row) {
        List<Object> values = new ArrayList<>();
        for (Cell cell : row) {
            // Formula cells are sorted by their cached result type, so SUM totals compare as
            // numbers; blank cells add nothing, so a month without a value leaves no gap in the
            // expected strings.
            switch (cell.getCellType() == org.apache.poi.ss.usermodel.CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {
                case STRING -> values.add(cell.getStringCellValue());
                case NUMERIC -> values.add(cell.getNumericCellValue());
                default -> { }
            }
        }
        return values.toString();
    }
}
