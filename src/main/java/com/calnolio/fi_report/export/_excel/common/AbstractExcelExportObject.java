package com.calnolio.fi_report.export._excel.common;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.export._excel.styles.CellStyleHandler;
import com.calnolio.fi_report.export._excel.styles.StyleConfig;

import java.util.Objects;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one cell value with its style and cell type.
 */
@EnhancedBySuperJava
abstract class AbstractExcelExportObject<T> implements ExcelExportObject
{

	private final StyleConfig styleConfig;
	private final CellType cellType;
	private final T value;

	/**
	 * Instantiates the object using the provided parameters.
	 *
	 * @param value the object to export to the sheet, which may be null
	 * @param styleConfig the style to use on the cell. Styles are not exported if the value is null.
	 * @param cellType the {@link CellType}
	 */
	AbstractExcelExportObject(
		@Nullable T value,
		@NotNull StyleConfig styleConfig,
		@NotNull CellType cellType)
	{
		this.value = value;
		this.styleConfig = styleConfig;
		this.cellType = cellType;
	}

	@Override
	public final void exportTo(@NotNull Cell cell, @NotNull CellStyleHandler styleHandler)
	{
		// A null value leaves the cell without style, type or value. An empty string, in contrast,
		// is styled and written.
		if (value != null)
		{
			styleHandler.applyStyle(cell, styleConfig);
			cell.setCellType(cellType);
			writeValue(cell, value);
		}
	}

	@NotNull
	@Override
	public final String getStringRepresentation()
	{
		// Null maps to "", which keeps the never-null promise of the interface.
		return (value == null) ? "" : toText(value);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Requires the exact same class, so objects of different subclasses never compare equal.
		if (o == null || getClass() != o.getClass())
			return false;
		final AbstractExcelExportObject<?> that = (AbstractExcelExportObject<?>) o;
		return Objects.equals(styleConfig, that.styleConfig) &&
			cellType == that.cellType &&
			Objects.equals(value, that.value);
	}

	@Override
	public int hashCode() {
		return Objects.hash(styleConfig, cellType, value);
	}

	@Override
	public String toString()
	{
		return "AbstractExcelExportObject{" +
			"styleConfig=" + styleConfig +
			", cellType=" + cellType +
			", object=" + value +
			'}';
	}

	/**
	 * Called only with a non-null value, after the style and cell type are set.
	 */
	abstract void writeValue(@NotNull Cell cell, @NotNull T value);

	/**
	 * Converts the provided {@code value} to a string, which does not have to be the same as provided in {@link #writeValue}
	 * which allows the object to format the value before returning it in this function.
	 *
	 * @param value the object to format
	 * @return a string representation of the value, never null
	 */
	abstract String toText(@NotNull T value);
}
