/*
 * Builds a report as a tree of rows over a month interval. The constructor seeds the tree with a
 * ROOT row whose value lists hold one empty entry per month. addRow then attaches rows under that
 * root or under a given parent, after checking their value counts and figure types. columns()
 * derives the header list from the period and timeframe, using the UI context for translation and
 * month formatting. The reader constructor and $write serialize the fields in a fixed order, which
 * the index-based accessors follow, and those accessors reject every write.
 */
package com.calnolio.fi_report;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.list.WList;
import com.calnolio.base.collection.tree.RTree;
import com.calnolio.base.collection.tree.WBranch;
import com.calnolio.base.collection.tree.WTree;
import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.GenericReader;
import com.calnolio.base.scotty.underthehood.GenericWriter;
import com.calnolio.base.scotty.underthehood.PersistentBeamableValue;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.string.Name;
import com.calnolio.base.string.Text;
import com.calnolio.base.sugar.Checks;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.base.time.MonthOfYear;
import com.calnolio.base.time.MonthOfYearInterval;

import java.io.IOException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EnhancedBySuperJava
public final class Table extends PersistentBeamableValue {

  /**
   * The field is final, but the tree inside it changes whenever addRow runs; rows() hands it out
   * typed as RTree.
   */
  private final WTree<Row> rows;

  private final MonthOfYearInterval period;

  private final Timeframe timeframe;

  private final int fractionDigits;


  @EnhancedBySuperJava
  Table(
    MonthOfYearInterval period,
    Timeframe timeframe,
    int fractionDigits) {
    this.period = period;
    this.timeframe = timeframe;
    this.fractionDigits = fractionDigits;

    // The root row needs value lists of the right length; for example, a three-month period gives
    // three empty transaction entries and three empty YTD entries, which the Row constructor then
    // tags TRANSACTION and YTD.
    WList<ValueEntry> transactionValues = WList.of();
    WList<ValueEntry> ytdValues = WList.of();
    // period must be assigned before this loop because valueColumnCount() reads it.
    for (int i = 0; i < valueColumnCount(); i++) {
      transactionValues.inject(ValueEntry.ofEmptyValue());
      ytdValues.inject(ValueEntry.ofEmptyValue());
    }
    // The root is made a branch so that addRow can inject child branches under it.
    this.rows = WTree.of(WBranch.of(new Row(Row.Status.NONE, RowType.ROOT, new NameRowLabel(Name.of("root")), null, IList.ofAll(transactionValues), IList.ofAll(ytdValues), ValueEntry.ofEmptyValue())));

    // Runs after rows is built, so validation sees every field set.
    BEAM_INFO.validate(this);
  }

  /**
   * Starts with three fixed columns, then adds one transaction column per month, followed by a YTD
   * column for that month when the timeframe is YTD, and ends with a Totals column for
   * CONSOLIDATION. For example, three months under YTD gives 3 + 3×2 = 9 columns, and under
   * CONSOLIDATION gives 3 + 3 + 1 = 7.
   */
  public IList<Column> columns(@NotNull ReportUIContext uiContext) {
    WList<Column> columnTitlesAndHeaders = WList.of(
      new Column(Text.of(uiContext.translate_en("Account")), FigureType.NONE),
      new Column(Text.of(uiContext.translate_en("Status")), FigureType.NONE),
      new Column(Text.of(uiContext.translate_en("Partner")), FigureType.NONE)
    );
    for (MonthOfYear moy : this.period) {
      // The same formatted month text heads the YTD column, with the translated "(YTD)" suffix
      // appended.
      String formattedMonth = uiContext.dateFormatter().get().format(moy);
      columnTitlesAndHeaders.inject(new Column(Text.of(formattedMonth), FigureType.TRANSACTION));
      if (this.timeframe == Timeframe.YTD) {
        columnTitlesAndHeaders.inject(new Column(Text.of(formattedMonth + " " + uiContext.translate_en("(YTD)")), FigureType.YTD));
      }
    }
    if (this.timeframe == Timeframe.CONSOLIDATION) {
      Text text = Text.of(uiContext.translate_en("Totals"));
      columnTitlesAndHeaders.inject(new Column(text, FigureType.NONE));
    }
    return IList.ofAll(columnTitlesAndHeaders);
  }


  public RTree<Row> rows() {
    return this.rows;
  }

  public Timeframe getTimeframe() {
    return this.timeframe;
  }

  /**
   * Gives one value column per month in the period; addRow requires each row's value lists to have
   * this size, except that ytdValues may be empty.
   */
  public int valueColumnCount() {
    return this.period.size();
  }

  public int getFractionDigits() {
    return this.fractionDigits;
  }

  public MonthOfYearInterval getPeriod() {
    return this.period;
  }


  void addRow(Row row,
                     @Nullable Row parent) {
    // For example, with a 12-month period a row with 12 transaction entries passes and one with 11
    // throws; ytdValues may hold 12 entries or none.
    Checks.checkArgument(row.transactionValues.size() == valueColumnCount(), "The count of values has to match the count of months, was %s instead of %s", row.transactionValues.size(), valueColumnCount());
    Checks.checkArgument(row.transactionValues.allMatch(it -> it.getFigureType() == FigureType.TRANSACTION), "All values given as transaction values have to be transaction values.");
    Checks.checkArgument(row.ytdValues.size() == valueColumnCount() || row.ytdValues.isEmpty(), "The count of YTD values has to match the count of months, was %s instead of %s", row.ytdValues.size(), valueColumnCount());
    Checks.checkArgument(row.ytdValues.allMatch(it -> it.getFigureType() == FigureType.YTD), "All values given as YTD values have to be YTD values.");
    // A null parent puts the row directly under the ROOT row made by the constructor; otherwise
    // the row joins the children of parent's node.
    if (parent == null) {
      this.rows.root().asBranch().children().inject(WBranch.of(row));
    } else {
      this.rows.node(parent).asBranch().children().inject(WBranch.of(row));
    }
  }

  @Override
  @GeneratedBySuperJava
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Table table = (Table) o;
    // rows is compared as a whole tree, so two tables built separately differ as soon as any row
    // differs, including by its random id.
    return Objects.equals(rows, table.rows)
      && Objects.equals(period, table.period)
      && Objects.equals(timeframe, table.timeframe)
      && fractionDigits == table.fractionDigits;
  }

  @Override
  @GeneratedBySuperJava
  public int hashCode() {
    return Objects.hash(rows, period, timeframe, fractionDigits);
  }

  @GeneratedBySuperJava
  public BeamId beamId() {
    return BEAM_INFO.beamId();
  }

  @GeneratedBySuperJava
  protected Table(BeamableObjectReader reader) throws IOException {
    super(reader);
    // Reading starts at the "rows" field, and the order rows, period, timeframe, fractionDigits
    // must match $write.
    ValueReader valueReader = reader.position("rows");
    rows = valueReader.readBeamable(WTree.class,
      new GenericReader[]{elementReader -> elementReader.readBeamable(Row.class)});
    period = valueReader.readBeamable(MonthOfYearInterval.class);
    timeframe = valueReader.readBeamable(Timeframe.class);
    // fractionDigits is a primitive, so it uses readInt to match writeInt in $write rather than
    // readBeamable.
    fractionDigits = valueReader.readInt();
    reader.validate(this, BEAM_INFO);
  }

  @GeneratedBySuperJava
  protected static void $write(Table table, ValueWriter writer) throws IOException {
    writer.writeBeamable(table.rows, new GenericWriter[]{(elementWriter, element) -> elementWriter.writeBeamable((Beamable) element)})
      .writeBeamable(table.period).writeBeamable(table.timeframe).writeInt(table.fractionDigits);
  }

  @Override
  @GeneratedBySuperJava
  public Object _getFieldValue(int index) {
    // Works the same way as in Row: for example, with a superclass count of 2, index 5 becomes
    // case 3 (fractionDigits).
    if (index < SUPER_FIELD_COUNT) {
      return super._getFieldValue(index);
    }
    switch (index - SUPER_FIELD_COUNT) {
      case 0:
        return rows;
      case 1:
        return period;
      case 2:
        return timeframe;
      case 3:
        return fractionDigits;
      default:
        throw new IllegalStateException("Error in SuperJava Objectbase component. Unreachable code");
    }
  }

  @Override
  @GeneratedBySuperJava
  public void _setFieldValue(int index, Object value) {
    if (index < SUPER_FIELD_COUNT) {
      super._setFieldValue(index, value);
      return;
    }
    switch (index - SUPER_FIELD_COUNT) {
      case 0:
        throw new IllegalStateException("can't change final field 'rows'");
      case 1:
        throw new IllegalStateException("can't change final field 'period'");
      case 2:
        throw new IllegalStateException("can't change final field 'timeframe'");
      case 3:
        throw new IllegalStateException("can't change final field 'fractionDigits'");
      default:
        throw new IllegalStateException("Error in SuperJava Objectbase component. Unreachable code");
    }
  }

  /**
   * Although it is declared last, this field is set during class initialization, before any
   * constructor can run, so the validate calls always find it.
   */
  public static final BeamInfo<Table> BEAM_INFO = BeamInfo.of(Table.class, 779, 5388);
  // number of persistent fields declared by the superclass; this class's fields follow them
  @GeneratedBySuperJava
  private static final int SUPER_FIELD_COUNT = PersistentBeamableValue._txn_staticFieldCount();
}
