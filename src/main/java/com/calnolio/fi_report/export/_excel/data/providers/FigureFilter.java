package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.Column;
import com.calnolio.fi_report.FigureType;

import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * A set of predicates for filtering columns. To be used with {@link FilteredColumnsProvider}.
 *
 */
@EnhancedBySuperJava
enum FigureFilter {
    /**
     * Keeps every column. It is used when transaction and YTD figures are exported together.
     */
    NONE {
        @Override
        @NotNull Predicate<Column> createPredicate() {
            return column -> true;
        }
    },
    /**
     * Columns of type NONE pass both this filter and ONLY_YTD. Only the figure type decides
     * between the two.
     */
    ONLY_FIGURES {
        @Override
        @NotNull
        Predicate<Column> createPredicate() {
            return column -> column.type == FigureType.TRANSACTION || column.type == FigureType.NONE;
        }
    },
    ONLY_YTD {
        @Override
        @NotNull Predicate<Column> createPredicate() {
            return column -> column.type == FigureType.YTD || column.type == FigureType.NONE;
        }
    };

    /**
     * @return a new predicate for this filter
     */
    @NotNull
    abstract Predicate<Column> createPredicate();
}
