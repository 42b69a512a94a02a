package com.calnolio.fi_report.export._excel.data;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.Timeframe;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Read-only report data plus one mutable slot, the current parent row. The row builder overwrites
 * that slot before each row is requested from a data provider, so providers must read it during
 * the call rather than keep it.
 */
@EnhancedBySuperJava
public interface DataGeneratorContext {

    /**
     * Get the target-adjustment level of the current report.
     *
     * @return Target-adjustment level of current report
     */
    @NotNull
    String getTargetAdjustmentLevel();

    /**
     * Returns whether outlines are enabled in this context.
     *
     * @return Whether outlines are enabled
     */
    boolean areOutlinesEnabled();

    /**
     * Get the timeframe of the current report.
     *
     * @return Timeframe of current report
     */
    @NotNull
    Timeframe getTimeframe();

    /**
     * Get the number of optional entries in the current report's overview.
     *
     * @return Number of optional entries
     */
    long getOptionalEntryCount();

    /**
     * Get the number of periods in the current report.
     *
     * @return Number of periods in current report
     */
    long getPeriodCount();

    /**
     * Get the row of the current report from which the current row is a direct child.
     * <p>
     * May not be present when collecting rows of top-level.
     *
     * @return Parent {@link Row} of current row
     */
    @NotNull
    Optional<Row> getCurrentParentReportRow();

    /**
     * Set the row of the current report from which the current row is a direct child.
     * <p>
     * May be null if currently collecting rows of top-level.
     *
     * @param currentParentReportRow Parent {@link Row} of current row
     */
    void setCurrentParentReportRow(@Nullable Row currentParentReportRow);
}
