/*
 * Holds a nullable `String` for export as a text cell. A null value leaves the cell untouched and
 * unstyled, and its string form is empty.
 */
package com.calnolio.fi_report.export._excel.common;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.export._excel.styles.StyleConfig;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EnhancedBySuperJava
public final class TextExcelExportObject extends AbstractExcelExportObject<String>
{

	public static TextExcelExportObject ofNullable(@Nullable String object, @NotNull StyleConfig styleConfig) {
		return new TextExcelExportObject(object, styleConfig);
	}

	/**
	 * Behaves the same as `ofNullable`; only the nullability annotation differs.
	 */
	public static TextExcelExportObject of(@NotNull String object, @NotNull StyleConfig styleConfig) {
		return new TextExcelExportObject(object, styleConfig);
	}

	private TextExcelExportObject(String object, StyleConfig styleConfig) {
		super(object, styleConfig, CellType.STRING);
	}

	@Override
	void writeValue(@NotNull Cell cell, @NotNull String value) {
		cell.setCellValue(value);
	}

	@Override
	String toText(@NotNull String value)
	{
		// Returns the value unchanged, so the string form matches the text written to the cell
		// exactly.
		return value;
	}
}
