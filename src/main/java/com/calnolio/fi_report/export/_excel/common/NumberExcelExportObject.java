/*
 * Holds a nullable `Double` for export as a numeric cell. When the value is null, the base class's
 * `exportTo` leaves the cell untouched and unstyled, and the string form is empty.
 */
package com.calnolio.fi_report.export._excel.common;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.export._excel.styles.StyleConfig;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EnhancedBySuperJava
public final class NumberExcelExportObject extends AbstractExcelExportObject<Double>
{

	public static NumberExcelExportObject ofNullable(@Nullable Double object, @NotNull StyleConfig styleConfig) {
		return new NumberExcelExportObject(object, styleConfig);
	}

	/**
	 * Behaves the same as `ofNullable`; only the nullability annotation differs.
	 */
	public static NumberExcelExportObject of(@NotNull Double object, @NotNull StyleConfig styleConfig) {
		return new NumberExcelExportObject(object, styleConfig);
	}

	private NumberExcelExportObject(Double object, StyleConfig styleConfig) {
		// `NUMERIC` is the cell type the base class sets before `writeValue` stores the double.
		super(object, styleConfig, CellType.NUMERIC);
	}

	@Override
	void writeValue(@NotNull Cell cell, @NotNull Double value) {
		cell.setCellValue(value);
	}

	@Override
	String toText(@NotNull Double value)
	{
		// Uses Java's default double formatting, so 1234.5 gives "1234.5" and 1.0E7 gives "1.0E7".
		// This ignores the cell's number style.
		return String.valueOf(value);
	}

}
