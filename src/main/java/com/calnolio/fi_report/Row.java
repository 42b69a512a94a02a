/*
 * Holds one line of a report table: its status, type, label, optional partner, per-month
 * transaction and year-to-date value entries, an optional total, and a random id. The constructor
 * tags each value entry with the figure type of the list it was passed in, then validates the row
 * against BEAM_INFO. The reader constructor and $write handle the fields in one fixed order. The
 * index-based field accessors use that same order after the superclass fields, and every write
 * through them is rejected because all fields are final. Status lists row outcomes with their
 * English display texts.
 */
package com.calnolio.fi_report;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.misc.Uuid;
import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;
import com.calnolio.base.scotty.BeamableEnum;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.GenericReader;
import com.calnolio.base.scotty.underthehood.GenericWriter;
import com.calnolio.base.scotty.underthehood.PersistentBeamableValue;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.document.locale.UIText;
import com.calnolio.fi_api.common.NamedRef;

import java.io.IOException;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

@EnhancedBySuperJava
public final class Row extends PersistentBeamableValue {
  /**
   * Gives this type its serialization identity from the two numeric arguments; beamId() and both
   * validate calls go through it.
   */
  public static final BeamInfo<Row> BEAM_INFO = BeamInfo.of(Row.class, 779, 5389);
  public final Status status;
  public final RowType type;
  public final RowLabel rowLabel;
  @Nullable
  public final NamedRef partner;
  public final IList<ValueEntry> transactionValues;
  public final IList<ValueEntry> ytdValues;
  // optional total entry
  @Nullable
  public final ValueEntry total;
  /**
   * A new random value is made on each construction, so two rows built from identical arguments
   * are unequal under equals and hashCode; the reader constructor restores the stored id instead
   * of making one.
   */
  private final Uuid id;
  // number of persistent fields declared by the superclass; this class's fields follow them
  @GeneratedBySuperJava
  private static final int SUPER_FIELD_COUNT = PersistentBeamableValue._txn_staticFieldCount();

  @EnhancedBySuperJava
  Row(
    Status status,
    RowType type,
    RowLabel rowLabel,
    @Nullable NamedRef partner,
    IList<ValueEntry> transactionValues,
    IList<ValueEntry> ytdValues,
    @Nullable ValueEntry total) {
    this.id = Uuid.ofRandom();
    this.status = status;
    this.type = type;
    this.rowLabel = rowLabel;
    this.partner = partner;
    this.transactionValues = transactionValues;
    this.ytdValues = ytdValues;
    this.total = total;

    // Table.addRow rejects rows whose entries lack TRANSACTION or YTD in the matching list, and
    // this tagging is what lets a freshly built row pass those checks.
    this.transactionValues.forEach(it -> it.setFigureType(FigureType.TRANSACTION));
    this.ytdValues.forEach(it -> it.setFigureType(FigureType.YTD));
    // Runs only after every field is assigned, so validation sees the complete row.
    BEAM_INFO.validate(this);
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
    Row row = (Row) o;
    return Objects.equals(id, row.id)
      && Objects.equals(status, row.status)
      && Objects.equals(type, row.type)
      && Objects.equals(rowLabel, row.rowLabel)
      && Objects.equals(partner, row.partner)
      && Objects.equals(transactionValues, row.transactionValues)
      && Objects.equals(ytdValues, row.ytdValues)
      && Objects.equals(total, row.total);
  }

  @Override
  @GeneratedBySuperJava
  public int hashCode() {
    return Objects.hash(id, status, type, rowLabel, partner, transactionValues, ytdValues, total);
  }

  @GeneratedBySuperJava
  public BeamId beamId() {
    return BEAM_INFO.beamId();
  }

  @GeneratedBySuperJava
  protected Row(BeamableObjectReader reader) throws IOException {
    super(reader);
    // Reading starts at the "id" field, and the reads that follow must stay in the same order as
    // $write writes, or values land in the wrong fields.
    ValueReader valueReader = reader.position("id");
    id = valueReader.readBeamable(Uuid.class);
    status = valueReader.readBeamable(Status.class);
    type = valueReader.readBeamable(RowType.class);
    rowLabel = valueReader.readBeamable(RowLabel.class);
    // partner and total go through readNullable, matching their @Nullable declarations, so a
    // stored null comes back as null.
    partner = valueReader.readNullable(elementReader -> elementReader.readBeamable(NamedRef.class));
    // The GenericReader array tells the list reader how to read each element, here one ValueEntry
    // per element.
    transactionValues = valueReader.readBeamable(IList.class,
      new GenericReader[]{elementReader -> elementReader.readBeamable(ValueEntry.class)});
    ytdValues = valueReader.readBeamable(IList.class,
      new GenericReader[]{elementReader -> elementReader.readBeamable(ValueEntry.class)});
    total = valueReader.readNullable(elementReader -> elementReader.readBeamable(ValueEntry.class));
    reader.validate(this, BEAM_INFO);
  }

  @GeneratedBySuperJava
  protected static void $write(Row row, ValueWriter writer) throws IOException {
    // Write order is id, status, type, rowLabel, partner, transactionValues, ytdValues, total; it
    // must match the reader constructor and the case numbers in _getFieldValue.
    writer.writeBeamable(row.id).writeBeamable(row.status).writeBeamable(row.type).writeBeamable(row.rowLabel)
      .writeBeamable(row.partner)
      .writeBeamable(row.transactionValues,
        new GenericWriter[]{(elementWriter, element) -> elementWriter.writeBeamable((Beamable) element)})
      .writeBeamable(row.ytdValues,
        new GenericWriter[]{(elementWriter, element) -> elementWriter.writeBeamable((Beamable) element)})
      .writeBeamable(row.total);
  }

  @Override
  @GeneratedBySuperJava
  public Object _getFieldValue(int index) {
    // Indexes below SUPER_FIELD_COUNT belong to the superclass; for example, with a superclass
    // count of 2, index 2 becomes case 0 (id) and index 9 becomes case 7 (total).
    if (index < SUPER_FIELD_COUNT) {
      return super._getFieldValue(index);
    }
    switch (index - SUPER_FIELD_COUNT) {
      case 0:
        return id;
      case 1:
        return status;
      case 2:
        return type;
      case 3:
        return rowLabel;
      case 4:
        return partner;
      case 5:
        return transactionValues;
      case 6:
        return ytdValues;
      case 7:
        return total;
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
        // Each own field is final, so every index of this class throws instead of assigning; only
        // superclass indexes are delegated.
        throw new IllegalStateException("can't change final field 'id'");
      case 1:
        throw new IllegalStateException("can't change final field 'status'");
      case 2:
        throw new IllegalStateException("can't change final field 'type'");
      case 3:
        throw new IllegalStateException("can't change final field 'rowLabel'");
      case 4:
        throw new IllegalStateException("can't change final field 'partner'");
      case 5:
        throw new IllegalStateException("can't change final field 'transactionValues'");
      case 6:
        throw new IllegalStateException("can't change final field 'ytdValues'");
      case 7:
        throw new IllegalStateException("can't change final field 'total'");
      default:
        throw new IllegalStateException("Error in SuperJava Objectbase component. Unreachable code");
    }
  }

  @EnhancedBySuperJava
  public enum Status implements BeamableEnum {
    OK("OK"),
    /**
     * The display text differs from the constant name, so UI code should show getDisplayName()
     * rather than name().
     */
    ERROR("Difference"),
    UNDEFINED("Undefined"),
    NONE(null);

    public static final BeamInfo<Status> BEAM_INFO = BeamInfo.ofEnum(Status.class, 779, 5390);

    private final String displayName;

    Status(
      @UIText(UIText.Language.EN)
      String displayName) {

      this.displayName = displayName;
    }

    @Nullable
    public String getDisplayName() {
      return this.displayName;
    }

    @GeneratedBySuperJava
    public BeamId beamId() {
      return BEAM_INFO.beamId();
    }
  }
}
