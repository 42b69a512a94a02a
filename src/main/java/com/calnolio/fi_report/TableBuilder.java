/*
 * Builds a Table for a ReportBuilder as a three-level tree: relation rows at the root,
 * consolidation unit rows under the latest relation row, and account or difference account rows
 * under the latest consolidation unit row. The relationRow and parentRow fields track where the
 * next child row goes, so rows must be added in that top-down order. Each row's values come in one
 * of two forms, chosen by whether a totals entry is passed: per-column transaction and YTD lists
 * for a YTD table, or a transaction list plus one totals entry for a CONSOLIDATION table. done()
 * hands the table to the ReportBuilder, after which every add call fails.
 */
package com.calnolio.fi_report;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.list.WList;
import com.calnolio.base.sugar.Checks;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.time.MonthOfYearInterval;
import com.calnolio.fi_api.common.NamedRef;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EnhancedBySuperJava
public final class TableBuilder {

	private final Table table;
	private final ReportBuilder reportBuilder;
	private final RowType rowType;

	/**
	 * Most recent relation row; consolidation unit rows attach under it, and each of them throws
	 * while it is still null.
	 */
	private Row relationRow;
	/**
	 * Most recent consolidation unit row; account rows attach under it, and it is reset to null by
	 * every new relation row, so a consolidation unit row must follow before more accounts.
	 */
	private Row parentRow;

	/**
	 * Set by done(); ensureNotBuilt checks it so the table cannot change after it has been handed
	 * over.
	 */
	private boolean built;

	TableBuilder(MonthOfYearInterval period, Timeframe timeframe, int decimalPlaces, RowType rowType,
 ReportBuilder reportBuilder) {
		table = new Table(period, timeframe, decimalPlaces);
		this.rowType = rowType;
		this.reportBuilder = reportBuilder;
	}

	/**
	 * Stores the given lists and totals as passed, with no timeframe or entry-type checks, unlike
	 * the other row methods.
	 */
	public TableBuilder addUndefinedRelationRow(@NotNull RowLabel label, IList<ValueEntry> transactionValues,
		IList<ValueEntry> ytdStatusValues, ValueEntry totals) {		
		ensureNotBuilt();

		Row row = new Row(Row.Status.UNDEFINED, rowType, label, null, transactionValues, ytdStatusValues, totals);

		table.addRow(row, null);
		relationRow = row;
		parentRow = null;

		return this;
	}
	
	/**
	 * Fills one OK entry per value column, either as a YTD entry or as the totals entry, depending
	 * on the timeframe. With 3 columns, a YTD table gets 3 transaction and 3 YTD entries with null
	 * totals, and a CONSOLIDATION table gets 3 transaction entries, an empty YTD list and one OK
	 * totals entry. With 0 columns, totals stays null in either timeframe.
	 */
	public TableBuilder addOKRelationRow(@NotNull RowLabel label) {		
		ensureNotBuilt();

		WList<ValueEntry> transactionValues = WList.of();
		WList<ValueEntry> ytdStatusValues = WList.of();
		ValueEntry totals = null;

		for (int i = 0; i < table.valueColumnCount(); i++) {
			transactionValues.inject(ValueEntry.ofOK());
			if (table.getTimeframe() == Timeframe.YTD)
				ytdStatusValues.inject(ValueEntry.ofOK());
			else
				totals = ValueEntry.ofOK();
		}

		Row row = new Row(Row.Status.OK, rowType, label, null, IList.ofAll(transactionValues),
			IList.ofAll(ytdStatusValues), totals);

		table.addRow(row, null);
		relationRow = row;
		parentRow = null;

		return this;
	}

	/**
	 * The null totals sends buildErrorRow down the YTD branch.
	 */
	public TableBuilder addErrorRelationRow(@NotNull RowLabel label, IList<ValueEntry> transactionValues,
 IList<ValueEntry> ytdStatusValues) {
		return buildErrorRow(label, transactionValues, ytdStatusValues, null);
	}

	/**
	 * The empty YTD list plus a totals entry selects the CONSOLIDATION branch.
	 */
	public TableBuilder addErrorRelationRow(@NotNull RowLabel label, IList<ValueEntry> transactionValues,
 ValueEntry totals) {
		return buildErrorRow(label, transactionValues, IList.of(), totals);
	}

	/**
	 * Requires a relation row to have been added first.
	 */
	public TableBuilder addConsolidationUnitRow(NamedRef consolUnitRef, IList<ValueEntry> transactionValues,
 IList<ValueEntry> ytdStatusValues) {
		return buildConsolidationUnitRow(consolUnitRef, transactionValues, ytdStatusValues, null);
	}

	public TableBuilder addConsolidationUnitRow(NamedRef consolUnitRef, IList<ValueEntry> transactionValues,
 ValueEntry totals) {
		return buildConsolidationUnitRow(consolUnitRef, transactionValues, IList.of(), totals);
	}

	/**
	 * Requires a relation row and a consolidation unit row since that relation row.
	 */
	public TableBuilder addAccountRow(NamedRef coaCode, NamedRef partnerRef, IList<ValueEntry> transactionValues,
 IList<ValueEntry> ytdStatusValues) {
		return buildAccountRow(coaCode, partnerRef, transactionValues, ytdStatusValues, null);
	}

	public TableBuilder addAccountRow(NamedRef coaCode, NamedRef partnerRef, IList<ValueEntry> transactionValues,
 ValueEntry totals) {
		return buildAccountRow(coaCode, partnerRef, transactionValues, IList.of(), totals);
	}

	public TableBuilder addDifferenceAccountRow(NamedRef coaCode, NamedRef partnerRef,
 IList<ValueEntry> transactionValues, IList<ValueEntry> ytdStatusValues) {
		return buildDifferenceAccountRow(coaCode, partnerRef, transactionValues, ytdStatusValues, null);
	}

	public TableBuilder addDifferenceAccountRow(NamedRef coaCode, NamedRef partnerRef,
 IList<ValueEntry> transactionValues, ValueEntry totals) {
		return buildDifferenceAccountRow(coaCode, partnerRef, transactionValues, IList.of(), totals);
	}

	public ReportBuilder done() {
		ensureNotBuilt();
		// A table with no rows at all is rejected here.
		Checks.checkState(table.rows().root().children().isPresent(), "The table needs minimum one row present.");
		built = true;
		reportBuilder.setTable(table);
		return reportBuilder;
	}

	/**
	 * A null totals means YTD mode, where both lists must hold at least one DIFFERENCE entry, no
	 * VALUE entry, and have equal size. A non-null totals means CONSOLIDATION mode, where the
	 * totals entry itself must be DIFFERENCE. The row goes at the root and becomes the new
	 * relation row.
	 */
	private TableBuilder buildErrorRow(@NotNull RowLabel label, IList<ValueEntry> transactionValues,
 IList<ValueEntry> ytdStatusValues, @Nullable ValueEntry totals) {
		ensureNotBuilt();

		if (totals == null) {
			checkYtdTimeframe();
			validateErrorValues(transactionValues, ytdStatusValues);
		} else {
			checkConsolidationTimeframe();
			validateErrorTotals(transactionValues, totals);
		}

		Row row = new Row(Row.Status.ERROR, rowType, label, null, transactionValues, ytdStatusValues, totals);

		table.addRow(row, null);
		relationRow = row;
		parentRow = null;

		return this;
	}

	/**
	 * Adds the row under the current relation row and makes it parentRow, so following account
	 * rows nest beneath it.
	 */
	private TableBuilder buildConsolidationUnitRow(NamedRef consolUnitRef, IList<ValueEntry> transactionValues,
 IList<ValueEntry> ytdStatusValues, ValueEntry totals) {
		ensureNotBuilt();
		Checks.checkStateNotNull(relationRow);

		if (totals == null) {
			checkYtdTimeframe();
			validateYtdRow(transactionValues, ytdStatusValues, "consolidation unit");
		} else {
			checkConsolidationTimeframe();
			validateTotalsRow(transactionValues, totals, "consolidation unit");
		}

		Row row = new Row(Row.Status.NONE, RowType.CONSOLIDATION_UNIT, new NamedRefRowLabel(consolUnitRef),
 null, transactionValues, ytdStatusValues, totals);

		table.addRow(row, relationRow);
		parentRow = row;

		return this;
	}

	/**
	 * Adds the row under the current consolidation unit without changing parentRow, so several
	 * account rows share one consolidation unit.
	 */
	private TableBuilder buildAccountRow(NamedRef coaCode, NamedRef partnerRef,
 IList<ValueEntry> transactionValues, IList<ValueEntry> ytdStatusValues, ValueEntry totals) {
		ensureNotBuilt();
		Checks.checkStateNotNull(relationRow);
		Checks.checkStateNotNull(parentRow);

		if (totals == null) {
			checkYtdTimeframe();
			validateYtdRow(transactionValues, ytdStatusValues, "account");
		} else {
			checkConsolidationTimeframe();
			validateTotalsRow(transactionValues, totals, "account");
		}

		Row row = new Row(Row.Status.NONE, RowType.ACCOUNT, new NamedRefRowLabel(coaCode), partnerRef,
			transactionValues, ytdStatusValues, totals);

		table.addRow(row, parentRow);

		return this;
	}

	/**
	 * Same checks and placement as account rows, differing only in the row type.
	 */
	private TableBuilder buildDifferenceAccountRow(NamedRef coaCode, NamedRef partnerRef,
 IList<ValueEntry> transactionValues, IList<ValueEntry> ytdStatusValues, ValueEntry totals) {
		ensureNotBuilt();
		Checks.checkStateNotNull(relationRow);
		Checks.checkStateNotNull(parentRow);

		if (totals == null) {
			checkYtdTimeframe();
			validateYtdRow(transactionValues, ytdStatusValues, "difference account");
		} else {
			checkConsolidationTimeframe();
			validateTotalsRow(transactionValues, totals, "difference account");
		}

		Row row = new Row(Row.Status.NONE, RowType.DIFFERENCE_ACCOUNT, new NamedRefRowLabel(coaCode),
 partnerRef, transactionValues, ytdStatusValues, totals);

		table.addRow(row, parentRow);

		return this;
	}

	private void ensureNotBuilt() {
		Checks.checkState(!built, "The table was already built.");
	}

	private void checkConsolidationTimeframe() {
		Checks.checkState(table.getTimeframe() == Timeframe.CONSOLIDATION,
			"This table builder configuration does not support a value for totals. Its timeframe is %s instead.",
			table.getTimeframe());
	}

	private void checkYtdTimeframe() {
		Checks.checkState(table.getTimeframe() == Timeframe.YTD,
		"This table builder configuration does not support values for YTD figures. Its timeframe is %s instead.",
			table.getTimeframe());
	}

	/**
	 * For example, transaction entries [DIFFERENCE, OK] with YTD entries [OK, UNDEFINED] fail,
	 * because the YTD list has no DIFFERENCE entry of its own.
	 */
	private void validateErrorValues(IList<ValueEntry> transactionValues, IList<ValueEntry> ytdStatusValues) {
		validateDifferenceEntries(transactionValues);
		validateDifferenceEntries(ytdStatusValues);

		Checks.checkArgument(transactionValues.size() == ytdStatusValues.size(),
			"The list of transaction values and YTD values have to be of the same size.");
	}

	private void validateErrorTotals(IList<ValueEntry> transactionValues, ValueEntry totals) {
		validateDifferenceEntries(transactionValues);

		Checks.checkArgument(totals.getType() == ValueEntry.Type.DIFFERENCE,
			"The totals value entry has to be of type DIFFERENCE in an error relation row.");
	}

	/**
	 * An empty list fails the first check, since it has no DIFFERENCE entry.
	 */
	private void validateDifferenceEntries(IList<ValueEntry> values) {
		Checks.checkArgument(values.anyMatch(v -> v.getType() == ValueEntry.Type.DIFFERENCE),
			"Minimum one value entry has to be of type DIFFERENCE in an error relation row.");
		Checks.checkArgument(values.noneMatch(v -> v.getType() == ValueEntry.Type.VALUE),
			"No value entries shall be of type VALUE in an error relation row.");
	}

	/**
	 * Every entry in both lists must be VALUE, and the lists must pair up column by column.
	 */
	private void validateYtdRow(IList<ValueEntry> transactionValues, IList<ValueEntry> ytdStatusValues,
 String rowType) {
		checkYtdTimeframe();
		validateValueEntries(transactionValues, rowType);
		validateValueEntries(ytdStatusValues, rowType);

		Checks.checkArgument(transactionValues.size() == ytdStatusValues.size(),
"The list of transaction values and YTD values have to be of the same size.");
	}

	/**
	 * The totals entry is dereferenced unchecked; the callers only take this path when totals is
	 * non-null.
	 */
	private void validateTotalsRow(IList<ValueEntry> transactionValues, ValueEntry totals, String rowType) {
		checkConsolidationTimeframe();
		validateValueEntries(transactionValues, rowType);

		Checks.checkArgument(totals.getType() == ValueEntry.Type.VALUE,
		"The totals value entry has to be of type VALUE in a(n) %s row.",
			rowType);
	}

	private void validateValueEntries(IList<ValueEntry> values, String rowType) {
		Checks.checkArgument(values.allMatch(entry -> entry.getType() == ValueEntry.Type.VALUE),
			"Only value entries of the type VALUE are valid for %s rows", rowType);
	}
}
