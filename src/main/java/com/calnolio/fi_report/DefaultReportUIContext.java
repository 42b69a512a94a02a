/*
 * Implements ReportUIContext by holding the locale, number format setting, date formatter and
 * named-reference formatter in WObject holders, each created once in the constructor. The
 * accessors return those same holder instances rather than the values inside them. As a result,
 * every caller of one context shares the same four holders.
 */
package com.calnolio.fi_report;

import com.calnolio.base.collection.solo.WObject;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.document.locale.Locale;
import com.calnolio.fi_api.common.NamedRef;
import com.calnolio.fi_app_ui.ModelLocaleFormatter;
import com.calnolio.fi_app_ui.format.DateFormatter;
import com.calnolio.fi_app_ui.format.NumberFormatSetting;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class DefaultReportUIContext implements ReportUIContext {
    private final WObject<@NotNull Locale> localeRef;
    private final WObject<@NotNull NumberFormatSetting> numberFormatSettingsRef;
    private final WObject<@NotNull DateFormatter> dateFormatterRef;
    private final WObject<@NotNull ModelLocaleFormatter> modelLocaleFormatterRef;

    public DefaultReportUIContext(@NotNull Locale locale, @NotNull DateFormatter dateFormatter) {
        localeRef = WObject.of(locale);
        // Number formatting is not a constructor parameter; it always starts from
        // NumberFormatSetting.ofDefault().
        numberFormatSettingsRef = WObject.of(NumberFormatSetting.ofDefault());
        dateFormatterRef = WObject.of(dateFormatter);
        // The default model formatter renders a NamedRef as its name(); the cast gives the method
        // reference its target type for WObject.of.
        modelLocaleFormatterRef = WObject.of((ModelLocaleFormatter) NamedRef::name);
    }

    @Override
    @NotNull
    public WObject<@NotNull Locale> locale() {
        // Returns the holder itself, not a snapshot of the locale, so readers see whatever the
        // holder currently contains.
        return localeRef;
    }

    @Override
    @NotNull
    public WObject<@NotNull NumberFormatSetting> numberFormatSettings() {
        return numberFormatSettingsRef;
    }

    @Override
    @NotNull
    public WObject<@NotNull DateFormatter> dateFormatter() {
        return dateFormatterRef;
    }

    @Override
    @NotNull
    public WObject<@NotNull ModelLocaleFormatter> modelLocaleFormatter() {
        return modelLocaleFormatterRef;
    }
}
