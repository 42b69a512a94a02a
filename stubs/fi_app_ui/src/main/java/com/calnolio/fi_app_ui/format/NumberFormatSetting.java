// Stand-in for fi_app_ui's NumberFormatSetting: formats numbers with java.text.DecimalFormat.
package com.calnolio.fi_app_ui.format;

import com.calnolio.base.sugar.Checks;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

// Immutable: grouping ',', decimal '.', a fixed number of fraction digits, negatives by the presentation.
public final class NumberFormatSetting {
    private final int fractionalDigits;
    private final NegativeNumberPresentation negativeNumberPresentation;

    private NumberFormatSetting(int fractionalDigits, NegativeNumberPresentation negativeNumberPresentation) {
        this.fractionalDigits = fractionalDigits;
        this.negativeNumberPresentation = negativeNumberPresentation;
    }

    // 2 fraction digits, negatives with a minus sign
    public static NumberFormatSetting ofDefault() {
        return new NumberFormatSetting(2, NegativeNumberPresentation.MINUS);
    }

    public NumberFormatSetting withFractionalDigits(int fractionalDigits) {
        Checks.checkArgument(fractionalDigits >= 0, "fractional digits must not be negative: %s", fractionalDigits);
        return new NumberFormatSetting(fractionalDigits, negativeNumberPresentation);
    }

    public NumberFormatSetting withNegativeNumberPresentation(NegativeNumberPresentation negativeNumberPresentation) {
        return new NumberFormatSetting(fractionalDigits, Objects.requireNonNull(negativeNumberPresentation));
    }

    public NegativeNumberPresentation negativeNumberPresentation() {
        return negativeNumberPresentation;
    }

    // -1234.5 with 2 digits: "-1,234.50" (MINUS) or "(1,234.50)" (BRACKETS); rounded half up; a value that rounds
    // to zero is shown without sign
    public String format(double value) {
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(fractionalDigits, RoundingMode.HALF_UP);
        String digits = decimalFormat().format(rounded.abs());
        if (rounded.signum() >= 0) {
            return digits;
        }
        return negativeNumberPresentation == NegativeNumberPresentation.BRACKETS ? "(" + digits + ")" : "-" + digits;
    }

    // a new one each time: DecimalFormat is not thread-safe
    private DecimalFormat decimalFormat() {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
        symbols.setGroupingSeparator(',');
        symbols.setDecimalSeparator('.');
        DecimalFormat format = new DecimalFormat("#,##0", symbols);
        format.setMinimumFractionDigits(fractionalDigits);
        format.setMaximumFractionDigits(fractionalDigits);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumberFormatSetting other
            && fractionalDigits == other.fractionalDigits
            && negativeNumberPresentation == other.negativeNumberPresentation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fractionalDigits, negativeNumberPresentation);
    }
}
