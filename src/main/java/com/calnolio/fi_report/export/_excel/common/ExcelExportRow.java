package com.calnolio.fi_report.export._excel.common;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.list.WList;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.Iterator;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * An ordered set of cell objects. Iteration order is the column order used when the row is
 * written, starting at column 0.
 */
@EnhancedBySuperJava
public final class ExcelExportRow implements Iterable<ExcelExportObject>
{

    private final IList<ExcelExportObject> objects;

    private ExcelExportRow(Builder builder) {
        this.objects = IList.ofAll(builder.objects);
    }

    /**
     * Checks if this row is empty, i.e. if it contains 0 objects.
     *
     * @return true if the row is empty, false otherwise
     */
    public boolean isEmpty() {
        return objects.isEmpty();
    }

    /**
     * Gets the count of objects in this row.
     *
     * @return the count
     */
    public int getCount() {
        return objects.size();
    }

    /**
     * Gets an excel export object from this row based on the provided {@code index}.
     *
     * @param index the index of the excel export object to get
     * @return the excel export object, never null
     */
    @NotNull
    public ExcelExportObject getExcelExportObject(int index) {
        return objects.get(index);
    }

    @NotNull
    @Override
    public Iterator<ExcelExportObject> iterator() {
        return objects.iterator();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

		final ExcelExportRow that = (ExcelExportRow) o;

        // Rows with equal objects in the same order are equal. This is why two builders with the
        // same content may produce rows with the same hash code.
        return Objects.equals(objects, that.objects);
    }

    @Override
    public int hashCode() {
        return Objects.hash(objects);
    }

    @EnhancedBySuperJava
	public final static class Builder
	{
		private final WList<ExcelExportObject> objects;

		public Builder() {
			this.objects = WList.of();
		}

		/**
		 * Adds an Excel Export Object to this builder.
		 *
		 * @param object the object to add
		 * @return this builder for fluent method chaining
		 */
		public Builder addExcelExportObject(@NotNull ExcelExportObject object) {
			// No check for duplicates here. The order of these calls is the order of the columns.
			this.objects.inject(object);
			return this;
		}

		/**
		 * Builds an {@link ExcelExportRow} from this {@link Builder} instance, which may have the same hashcode as
		 * another instance.
		 *
		 * @return a new Excel Export Row instance, never null
		 */
		public ExcelExportRow build() {
			// Each call makes a new row from the objects added so far, so one builder can produce
			// several rows.
			return new ExcelExportRow(this);
		}
	}
}
