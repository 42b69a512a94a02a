/*
 * Maps report row types, row statuses and figure value types to StyleConfig values, building each
 * config lazily and caching it under a fixed StyleKey. Number formats come from NumberFormats,
 * built once from the negative-number presentation and the number of decimal places. Every figure
 * and total style uses its plain pattern, except value cells of difference-account rows, which use
 * the zero-dash pattern. Row types and statuses without a case get StyleConfig.DEFAULT, while
 * unmatched figure value types get a style with only the number format.
 */
package com.calnolio.fi_report.export._excel.styles;

import com.calnolio.base.collection.map.WMap;
import com.calnolio.base.sugar.Checks;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_app_ui.format.NegativeNumberPresentation;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.RowType;
import com.calnolio.fi_report.ValueEntry;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
final class DefaultStyleUtility implements StyleUtility {

    // Indention depth of nested rows
    private static final short INDENTION_LEVEL = 2;

    private final NumberFormats numberFormats;
    /**
     * Each StyleKey stands for exactly one config, so a new style needs its own key; reusing a key
     * would return whichever config was cached first.
     */
    private final WMap<StyleKey, StyleConfig> styleCache;

    DefaultStyleUtility(@NotNull NegativeNumberPresentation negativeNumberPresentation, int decimalPlaces) {
        this.numberFormats = new NumberFormats(negativeNumberPresentation, decimalPlaces);
        this.styleCache = WMap.of();
    }

    @Override
    @NotNull
    public StyleConfig getAccountStyle(@NotNull RowType accountType) {
        // PAIR_RELATION and IC_RELATION fall through to one shared bold style under
        // ACCOUNT_RELATION.
        switch (accountType) {
            case PAIR_RELATION:
            case IC_RELATION:
                return styleCache.presentReturningValue(StyleKey.ACCOUNT_RELATION, () -> new StyleConfig.Builder()
                        .withStyle(StyleType.BOLD)
                        .build());
            case CONSOLIDATION_UNIT:
                return styleCache.presentReturningValue(StyleKey.ACCOUNT_CONSOLIDATION_UNIT, () -> new StyleConfig.Builder()
                        .withStyle(StyleType.BOLD)
                        .withIndention(INDENTION_LEVEL)
                        .build());
            case ACCOUNT:
                return styleCache.presentReturningValue(StyleKey.ACCOUNT, () -> new StyleConfig.Builder()
                        .withStyle(StyleType.BLUE)
                        .withIndention(INDENTION_LEVEL)
                        .build());
            case DIFFERENCE_ACCOUNT:
                return styleCache.presentReturningValue(StyleKey.ACCOUNT_DIFFERENCE, () -> new StyleConfig.Builder()
                        .withStyle(StyleType.RED)
                        .withIndention(INDENTION_LEVEL)
                        .build());
            // Any other row type gets the unstyled DEFAULT, which is not put in the cache.
            default:
                return StyleConfig.DEFAULT;
        }
    }

    @Override
    @NotNull
    public StyleConfig getStatusStyle(@NotNull Row.Status status) {
        switch (status) {
            case OK:
                return styleCache.presentReturningValue(StyleKey.STATUS_OK, () -> new StyleConfig.Builder()
                        .withStyle(StyleType.BOLD, StyleType.GREEN)
                        .build());
            case ERROR:
                return styleCache.presentReturningValue(StyleKey.STATUS_ERROR, () -> new StyleConfig.Builder()
                        .withStyle(StyleType.BOLD, StyleType.RED)
                        .build());
            default:
                return StyleConfig.DEFAULT;
        }
    }

    @Override
    @NotNull
    public StyleConfig getFigureStyle(@NotNull ValueEntry.Type valueType, @NotNull RowType parentRowType) {
        switch (valueType) {
            case OK:
                return styleCache.presentReturningValue(StyleKey.FIGURE_OK, () -> {
                    final String numberFormat = numberFormats.getPattern();
                    return new StyleConfig.Builder()
                            .withFormatPattern(numberFormat)
                            .withStyle(StyleType.BOLD, StyleType.GREEN, StyleType.CENTER)
                            .build();
                });
            case DIFFERENCE:
                return styleCache.presentReturningValue(StyleKey.FIGURE_DIFFERENCE, () -> {
                    final String numberFormat = numberFormats.getPattern();
                    return new StyleConfig.Builder()
                            .withFormatPattern(numberFormat)
                            .withStyle(StyleType.BOLD, StyleType.RED, StyleType.RIGHT)
                            .build();
                });
            case VALUE:
                // For VALUE figures, the parent row type chooses among three styles.
                if (parentRowType == RowType.ACCOUNT) {
                    return styleCache.presentReturningValue(StyleKey.FIGURE_VALUE_ACCOUNT, () -> {
                        final String numberFormat = numberFormats.getPattern();
                        return new StyleConfig.Builder()
                                .withFormatPattern(numberFormat)
                                .withStyle(StyleType.BLUE, StyleType.RIGHT)
                                .build();
                    });
                } else if (parentRowType == RowType.DIFFERENCE_ACCOUNT) {
                    return styleCache.presentReturningValue(StyleKey.FIGURE_VALUE_DIFFERENCE_ACCOUNT, () -> {
                        // This is the only style built on the zero-dash pattern, so
                        // difference-account values of zero show as a dash.
                        final String numberFormat = numberFormats.getZeroDashPattern();
                        return new StyleConfig.Builder()
                                .withStyle(StyleType.RED, StyleType.RIGHT)
                                .withFormatPattern(numberFormat)
                                .build();
                    });
                } else {
                    // A VALUE figure whose parent is not ACCOUNT, DIFFERENCE_ACCOUNT or
                    // CONSOLIDATION_UNIT fails this check rather than falling back to a default
                    // style.
                    Checks.checkState(parentRowType == RowType.CONSOLIDATION_UNIT);
                    return styleCache.presentReturningValue(StyleKey.FIGURE_VALUE, () -> {
                        final String numberFormat = numberFormats.getPattern();
                        return new StyleConfig.Builder()
                                .withFormatPattern(numberFormat)
                                .withStyle(StyleType.BOLD, StyleType.RIGHT)
                                .build();
                    });
                }
            // The remaining value types get only the plain number format, with no colour or
            // alignment.
            default:
                return styleCache.presentReturningValue(StyleKey.FIGURE_DEFAULT, () -> {
                    final String numberFormat = numberFormats.getPattern();
                    return new StyleConfig.Builder()
                            .withFormatPattern(numberFormat)
                            .build();
                });
        }
    }

    @Override
    @NotNull
    public StyleConfig getTotalFormulaStyle() {
        // The bold, blue, right-aligned style used for the SUM cells of total rows.
        return styleCache.presentReturningValue(StyleKey.FIGURE_VALUE_TOTAL, () -> {
            final String numberFormat = numberFormats.getPattern();
            return new StyleConfig.Builder()
                    .withFormatPattern(numberFormat)
                    .withStyle(StyleType.BOLD, StyleType.BLUE, StyleType.RIGHT)
                    .build();
        });
    }

    @EnhancedBySuperJava
    private enum StyleKey {
        ACCOUNT,
        ACCOUNT_RELATION,
        ACCOUNT_CONSOLIDATION_UNIT,
        ACCOUNT_DIFFERENCE,
        STATUS_OK,
        STATUS_ERROR,
        FIGURE_OK,
        FIGURE_DIFFERENCE,
        FIGURE_VALUE_ACCOUNT,
        FIGURE_VALUE_DIFFERENCE_ACCOUNT,
        FIGURE_VALUE,
        FIGURE_DEFAULT,
        FIGURE_VALUE_TOTAL,
    }

    @EnhancedBySuperJava
    private static final class NumberFormats {

        private final String pattern;
        private final String zeroDashPattern;

        /**
         * For example, 2 decimal places give "#,#0.00". With BRACKETS, pattern is
         * "#,#0.00;(#,#0.00)" and zeroDashPattern is "#,#0.00;(#,#0.00);-;@". Otherwise pattern is
         * "#,#0.00" and zeroDashPattern is "#,#0.00;-#,#0.00;-;@". Zero places give "#,#0" with no
         * decimal point.
         */
        private NumberFormats(@NotNull NegativeNumberPresentation negativeNumberPresentation, int decimalPlaces) {
            // EXAMPLE: #,#0[.0..]
            // RULE: # is an optional digit, but 0 is a mandatory digit!

            // Concat digit groups
            final StringBuilder suffix = new StringBuilder("#,#0");
            for (int i = 0; i < decimalPlaces; i++) {
                // The decimal point is appended only before the first zero, so the loop adds one
                // point followed by decimalPlaces zeros.
                suffix.append(i == 0 ? "." : "").append("0");
            }
            final String pattern = suffix.toString();

            // Excel format sections run positive;negative;zero;text, so zero prints as "-" and
            // text passes through unchanged via "@".
            this.zeroDashPattern = pattern + ";" + (negativeNumberPresentation == NegativeNumberPresentation.BRACKETS
                    ? "(" + pattern + ")" : "-" + pattern) + ";-;@";

            // Select appropriate display for negative(!) values
            if (negativeNumberPresentation == NegativeNumberPresentation.BRACKETS) {
                this.pattern = pattern + ";(" + pattern + ")";
            } else {
                // A single-section pattern lets Excel show negative values with its default
                // leading minus sign.
                this.pattern = pattern;
            }
        }

        @NotNull
        private String getPattern() {
            return pattern;
        }

        @NotNull
        private String getZeroDashPattern() {
            return zeroDashPattern;
        }
    }
}
