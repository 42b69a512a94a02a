// The application's part, in short: it reconciles the intercompany balances of its own input, builds a YTD report
// of them with com.calnolio.fi_report, saves and loads it, exports it to Excel into the folder named on the command
// line, opens the report view on the UI stand-in and prints what each job gave back.
import com.calnolio.base.collection.list.IByteList;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.set.ISet;
import com.calnolio.base.string.Name;
import com.calnolio.base.time.Instant;
import com.calnolio.base.time.MonthOfYear;
import com.calnolio.base.time.MonthOfYearInterval;
import com.calnolio.component.container.base.TitledPane;
import com.calnolio.component.control.button.Button;
import com.calnolio.component.control.treeview.TreeView;
import com.calnolio.component.view.TextView;
import com.calnolio.document.element.component.Component;
import com.calnolio.document.event.Modifier;
import com.calnolio.document.locale.Locale;
import com.calnolio.fi_api.common.NamedRef;
import com.calnolio.fi_api.common.Ref;
import com.calnolio.fi_api.relation.CombinationType;
import com.calnolio.fi_app_ui.format.SimpleDateFormatter;
import com.calnolio.fi_report.DefaultReportUIContext;
import com.calnolio.fi_report.RelationRowLabel;
import com.calnolio.fi_report.Report;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.RowType;
import com.calnolio.fi_report.TableBuilder;
import com.calnolio.fi_report.Timeframe;
import com.calnolio.fi_report.ValueEntry;
import com.calnolio.fi_report.export.ExportConfig;
import com.calnolio.fi_report.export.ExportTypeDefaults;
import com.calnolio.fi_report.export.ReportExporter;
import com.calnolio.fi_report.serialization.ReportSerializationFactory;
import com.calnolio.file.DirectoryPath;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

public class ReportExample {
    private static final NamedRef PARENT = NamedRef.of(Ref.of(11), "Parent AG");
    private static final NamedRef SUBSIDIARY = NamedRef.of(Ref.of(12), "Subsidiary Ltd");
    private static final NamedRef RECEIVABLES = NamedRef.of(Ref.of(21), "1200 Receivables");
    private static final NamedRef PAYABLES = NamedRef.of(Ref.of(22), "3300 Payables");
    // the input: what each unit booked against the other, month by month
    private static final double[] PARENT_RECEIVABLES = {1200.0, 800.0, 450.0};
    /**
     * Paired by index with PARENT_RECEIVABLES: in February 800 + -750 leaves 50 unreconciled,
     * while January and March cancel out. Both arrays need at least as many entries as the period
     * has months.
     */
    private static final double[] SUBSIDIARY_PAYABLES = {-1200.0, -750.0, -450.0};

    public static void main(String[] args) throws Exception {
        // Uses the first argument as the export folder, else target/example.
        // Files.createDirectories also creates missing parents, and it returns the path without
        // failing when the folder already exists.
        Path folder = Files.createDirectories(Path.of(args.length > 0 ? args[0] : "target/example"));
        // One context serves both the export and the report view, so both use the same locale and
        // date formatting.
        DefaultReportUIContext context = new DefaultReportUIContext(Locale.DEFAULT, new SimpleDateFormatter());

        Report report = reconcile();
        System.out.println("Built a " + report.table.getTimeframe() + " report: " + report.overview.description());

        // Round-trips the report through its byte form and compares the loaded copy on its
        // overview and its table.
        IByteList data = ReportSerializationFactory.saveDataInCurrentFormat(report);
        Report loaded = (Report) ReportSerializationFactory.fromData(data);
        System.out.println("Saved " + data.toArray().length + " bytes; the loaded report matches: "
            + (loaded.overview.equals(report.overview) && loaded.table.equals(report.table)));

        // A single export config pairs the target folder with the Excel type. The path printed
        // below is built from the same name plus .xlsx; it is not read back from the exporter.
        ReportExporter.of(ISet.of(ExportConfig.of(DirectoryPath.of(folder), ExportTypeDefaults.EXCEL)))
            .execute(context, report, Name.of("ic-reconciliation"));
        System.out.println("Exported: " + folder.resolve("ic-reconciliation.xlsx").toAbsolutePath());

        // The callback only prints what it receives; the view calls it when the user drills down
        // from a cell or a label.
        Component view = report.getReportComponent((account, unit, dataLevel, target, currency, reportingCurrency, partner, interval) ->
            System.out.println("Drill-down: " + account.name() + " of " + unit.name() + " against " + partner.name() + ", " + interval), context);
        System.out.println("Report view, overview:");
        // The view's first child is the overview pane, and that pane's first child holds the
        // fields. The cast assumes that every field there is a TextView.
        for (Component field : view.children().get(0).children().get(0).children()) {
            System.out.println("  " + ((TextView) field).label.get() + " " + ((TextView) field).text.get());
        }
        // the user presses "expand all"
        ((Button) view.children().get(1).children().get(1).children().get(0)).fire();
        @SuppressWarnings("unchecked")
        TreeView<Row> tree = (TreeView<Row>) view.children().get(3).children().get(0);
        // Each column title is the concatenation of all text views under its header cell, as
        // collected by texts.
        List<String> columns = tree.header.get().children().stream().map(cell -> String.join("", texts(cell))).toList();
        System.out.println("Report view, rows: " + String.join(" | ", columns));
        // shownRows holds only the rows that are currently visible, so after expand-all it
        // includes the units and accounts, not just the relation row.
        for (Component row : tree.shownRows()) {
            System.out.println("  " + String.join(" | ", texts(row)));
        }
        // the user clicks the label of the account row
        tree.shownRows().get(2).children().get(0).buttonDown(Modifier.Type.BUTTON);
    }

    /**
     * Reconciles month by month and builds the YTD report. With the inputs above, the monthly
     * entries are OK, 50, OK and the running YTD entries are OK, 50, 50, because March's zero
     * difference leaves February's 50 in the running total.
     */
    private static Report reconcile() {
        // Three months, matching the three entries of each input array. The loop indexes both
        // arrays up to period.size(), and the builder rejects value lists whose count differs from
        // the month count.
        MonthOfYearInterval period = MonthOfYearInterval.of(MonthOfYear.of(2024, 1), MonthOfYear.of(2024, 3));
        List<ValueEntry> differences = new ArrayList<>();
        List<ValueEntry> ytdDifferences = new ArrayList<>();
        double ytd = 0;
        for (int month = 0; month < period.size(); month++) {
            double difference = PARENT_RECEIVABLES[month] + SUBSIDIARY_PAYABLES[month];
            ytd += difference;
            // A zero difference becomes an OK entry instead of a zero-valued difference.
            differences.add(difference == 0 ? ValueEntry.ofOK() : ValueEntry.ofDifference(difference));
            ytdDifferences.add(ytd == 0 ? ValueEntry.ofOK() : ValueEntry.ofDifference(ytd));
        }
        RelationRowLabel relation = new RelationRowLabel(PARENT, SUBSIDIARY, CombinationType.IC);
        // withTable may only follow period, and the row type has to be IC_RELATION or
        // PAIR_RELATION, as ReportBuilderTest checks.
        TableBuilder table = Report.create()
            .consolidationScope(NamedRef.of(Ref.of(1), "Group")).dataLevel(NamedRef.of(Ref.of(2), "Actual"))
            .basis(NamedRef.of(Ref.of(3), "Local GAAP")).adjustmentLevelElement(NamedRef.of(Ref.of(4), "IFRS adjustments"))
            .transactionCurrency(NamedRef.of(Ref.of(5), "EUR"), 2).reportingCurrency(NamedRef.of(Ref.of(6), "USD"))
            .period(period, Timeframe.YTD).periodType("Quarter")
            .created(Instant.ofEpochMilli(System.currentTimeMillis()), System.getProperty("user.name"))
            .description("Intercompany reconciliation of receivables and payables")
            .withTable(RowType.IC_RELATION);
        // Checking only the monthly entries is enough: if every month is zero, every running sum
        // is zero too. The error branch also meets the builder's rule that an error relation row
        // needs at least one DIFFERENCE entry.
        if (differences.stream().allMatch(entry -> entry.getType() == ValueEntry.Type.OK)) {
            table.addOKRelationRow(relation);
        } else {
            table.addErrorRelationRow(relation, IList.ofAll(differences), IList.ofAll(ytdDifferences));
        }
        // Each unit row is followed by its account row, whose second argument names the partner
        // unit. With a YTD timeframe, every row needs monthly and running value lists of equal
        // length, which values derives from the same array.
        return table
            .addConsolidationUnitRow(PARENT, values(PARENT_RECEIVABLES, false), values(PARENT_RECEIVABLES, true))
            .addAccountRow(RECEIVABLES, SUBSIDIARY, values(PARENT_RECEIVABLES, false), values(PARENT_RECEIVABLES, true))
            .addConsolidationUnitRow(SUBSIDIARY, values(SUBSIDIARY_PAYABLES, false), values(SUBSIDIARY_PAYABLES, true))
            .addAccountRow(PAYABLES, PARENT, values(SUBSIDIARY_PAYABLES, false), values(SUBSIDIARY_PAYABLES, true))
            .done()
            .build();
    }

    // the month values, or their running sums
    private static IList<ValueEntry> values(double[] months, boolean yearToDate) {
        // With yearToDate false, {1200, 800, 450} gives 1200, 800, 450; with true it gives the
        // running sums 1200, 2000, 2450.
        List<ValueEntry> entries = new ArrayList<>();
        double sum = 0;
        for (double month : months) {
            sum += month;
            entries.add(ValueEntry.ofValue(yearToDate ? sum : month));
        }
        return IList.ofAll(entries);
    }

    /**
     * Collects text values depth-first, the component's own text before its children's, so a
     * cell's texts come out in the order of the component tree.
     */
    private static List<String> texts(Component component) {
        List<String> texts = new ArrayList<>();
        if (component instanceof TextView) {
            texts.add(((TextView) component).text.get().value);
        }
        component.children().forEach(child -> texts.addAll(texts(child)));
        return texts;
    }
}
