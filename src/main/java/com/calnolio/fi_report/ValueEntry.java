/*
 * Holds one table cell: an optional amount, a Type fixed at creation, and a FigureType that can
 * change later. FigureType is read and written through txn_get/txn_set at slot 2 after the
 * superclass's persistent fields, and the constructor sets it to NONE. The reader constructor and
 * $write handle amount, type and figureType in that order. _getFieldValue and _setFieldValue map
 * the same slot indices, refusing writes to the two final fields.
 */
package com.calnolio.fi_report;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.BeamableEnum;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.PersistentBeamableValue;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.base.superjava.NoSuperJava;

import java.io.IOException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EnhancedBySuperJava
public final class ValueEntry extends PersistentBeamableValue {

	@EnhancedBySuperJava
	public enum Type implements BeamableEnum {
		OK,
		DIFFERENCE,
		UNDEFINED,
		VALUE;

		public static final BeamInfo<Type> BEAM_INFO = BeamInfo.ofEnum(Type.class, 779, 5395);

		@GeneratedBySuperJava
		public BeamId beamId() {
			return BEAM_INFO.beamId();
		}
	}

	public static final BeamInfo<ValueEntry> BEAM_INFO = BeamInfo.of(ValueEntry.class, 779, 5392);

	public static ValueEntry ofOK() {
		return new ValueEntry(null, Type.OK);
	}

	public static ValueEntry ofUndefined() {
		return new ValueEntry(null, Type.UNDEFINED);
	}

	public static ValueEntry ofDifference(@NotNull Double value) {
		return new ValueEntry(value, Type.DIFFERENCE);
	}

	public static ValueEntry ofValue(@Nullable Double value) {
		return new ValueEntry(value, Type.VALUE);
	}

	/**
	 * Gives the same result as ofValue(null): a VALUE entry with no amount.
	 */
	static ValueEntry ofEmptyValue() {
		return new ValueEntry(null, Type.VALUE);
	}

	private final @Nullable Double amount;
	private final Type type;

	/**
	 * Slot 2 of this class's persistent fields; accessed through txn_get/txn_set rather than
	 * directly.
	 */
	private FigureType figureType;

	// number of persistent fields declared by the superclass; this class's fields follow at this offset
	@GeneratedBySuperJava
	private static final int superFieldCount = PersistentBeamableValue._txn_staticFieldCount();

	@EnhancedBySuperJava
	private ValueEntry(@Nullable Double amount, Type type) {
		this.amount = amount;
		this.type = type;
		// Slot 2 + superFieldCount is figureType, matching case 2 in _getFieldValue; if the
		// superclass declared 3 fields, this would be index 5.
		txn_set(FigureType.NONE, 2 + superFieldCount);
		BEAM_INFO.validate(this);
	}

	@Nullable
	public Double value() {
		return amount;
	}

	public Type getType() {
		return type;
	}

	public FigureType getFigureType() {
		return (FigureType) txn_get(2 + superFieldCount);
	}

	void setFigureType(FigureType figureType) {
		txn_set(figureType, 2 + superFieldCount);
	}

	/**
	 * Entries are equal when amount, type and figure type all match; Objects.equals treats two
	 * null amounts as equal.
	 */
	@Override
	@NoSuperJava
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ValueEntry entry = (ValueEntry) o;
		if (!Objects.equals(amount, entry.amount)) {
			return false;
		}
		if (type != entry.type) {
			return false;
		}
		return Objects.equals(figureType, entry.figureType);
	}

	@Override
	@GeneratedBySuperJava
	public int hashCode() {
		return Objects.hash(amount, type, txn_get(2 + superFieldCount));
	}

	@GeneratedBySuperJava
	public BeamId beamId() {
		return BEAM_INFO.beamId();
	}

	/**
	 * Fields are read in the order $write writes them, so changing the order in one place breaks
	 * reading of stored entries unless the other changes too.
	 */
	@GeneratedBySuperJava
	protected ValueEntry(BeamableObjectReader reader) throws IOException {
		super(reader);
		ValueReader valueReader = reader.position("value");
		amount = valueReader.readNullable(ValueReader::readDouble);
		type = valueReader.readBeamable(Type.class);
		figureType = valueReader.readBeamable(FigureType.class);
		reader.validate(this, BEAM_INFO);
	}

	@GeneratedBySuperJava
	protected static void $write(ValueEntry entry, ValueWriter writer) throws IOException {
		writer.writeDoubleObject(entry.amount).writeBeamable(entry.type)
			.writeBeamable((FigureType) entry.txn_get(2 + superFieldCount));
	}

	/**
	 * Indices below superFieldCount belong to the superclass; the rest are counted from 0 in
	 * declaration order.
	 */
	@Override
	@GeneratedBySuperJava
	public Object _getFieldValue(int i) {
		if (i < superFieldCount) {
			return super._getFieldValue(i);
		}
		switch (i - superFieldCount) {
			case 0:
				return amount;
			case 1:
				return type;
			case 2:
				return figureType;
			default:
				throw new IllegalStateException("Error in SuperJava Objectbase component. Unreachable code");
		}
	}

	/**
	 * Only figureType, relative index 2, can be set; the final amount and type fields throw.
	 */
	@Override
	@GeneratedBySuperJava
	public void _setFieldValue(int i, Object o) {
		if (i < superFieldCount) {
			super._setFieldValue(i, o);
			return;
		}
		switch (i - superFieldCount) {
			case 0:
				throw new IllegalStateException("can't change final field 'value'");
			case 1:
				throw new IllegalStateException("can't change final field 'type'");
			case 2:
				figureType = (FigureType) o;
				return;
			default:
				throw new IllegalStateException("Error in SuperJava Objectbase component. Unreachable code");
		}
	}
}
