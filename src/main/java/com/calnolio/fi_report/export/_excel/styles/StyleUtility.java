package com.calnolio.fi_report.export._excel.styles;

import com.calnolio.base.sugar.Checks;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_app_ui.format.NegativeNumberPresentation;
import com.calnolio.fi_report.Row;
import com.calnolio.fi_report.RowType;
import com.calnolio.fi_report.ValueEntry;

import org.jetbrains.annotations.NotNull;

/**
 * Source of the StyleConfigs used by the Excel export. Equal configs map to one shared workbook
 * style.
 */
@EnhancedBySuperJava
public interface StyleUtility {

    /**
     * With 0 decimal places the number patterns have no decimal point. Negative values are
     * rejected before anything is built.
     */
    static StyleUtility of(@NotNull NegativeNumberPresentation negativeNumberPresentation, int decimalPlaces) {
        Checks.checkArgument(decimalPlaces >= 0, "Negative fraction digits not allowed!");
        return new DefaultStyleUtility(negativeNumberPresentation, decimalPlaces);
    }

    /**
     * Retrieves the {@link RowType}-specific style configuration for an account.
     *
     * @param rowType the {@link Row}'s {@link RowType}
     * @return the style configuration for the (account's) {@link RowType}
     */
    @NotNull
    StyleConfig getAccountStyle(@NotNull RowType rowType);

    /**
     * Retrieves the {@link com.calnolio.fi_report.Row.Status}-specific style configuration.
     *
     * @param status the {@link com.calnolio.fi_report.Row.Status} of a row
     * @return the style configuration for the (figure cell of a) row {@link com.calnolio.fi_report.Row.Status}
     */
    @NotNull
    StyleConfig getStatusStyle(@NotNull Row.Status status);

    /**
     * Retrieves the default style configuration for a figure cell of <code>Row</code> with a given {@link ValueEntry.Type} and <code>Row</code>'s {@link RowType}.
     *
     * @param valueType   the type of {@link ValueEntry} which describes a figure value
     * @param parentRowType the {@link RowType} of the <code>Row</code> value
     * @return the (figure-specific) style configuration
     */
    @NotNull
    StyleConfig getFigureStyle(@NotNull ValueEntry.Type valueType, @NotNull RowType parentRowType);

    /**
     * Style for the SUM cells in total rows.
     */
    @NotNull
    StyleConfig getTotalFormulaStyle();
}
