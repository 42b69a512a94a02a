/*
 * Supplies the locale and formatting settings a report needs to render its text, each wrapped in
 * an RObject and read with get(). The default translate_en methods look up the current locale's
 * language tag on every call and pass the English source text, optionally with arguments, to
 * Locale.translate_en.
 */
package com.calnolio.fi_report;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.solo.RObject;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.document.locale.Locale;
import com.calnolio.document.locale.UIText;
import com.calnolio.fi_app_ui.ModelLocaleFormatter;
import com.calnolio.fi_app_ui.format.DateFormatter;
import com.calnolio.fi_app_ui.format.NumberFormatSetting;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public interface ReportUIContext {
  @NotNull
  RObject<Locale> locale();

  @NotNull
  RObject<NumberFormatSetting> numberFormatSettings();

  @NotNull
  RObject<DateFormatter> dateFormatter();

  @NotNull
  RObject<ModelLocaleFormatter> modelLocaleFormatter();

  default String translate_en(@UIText(UIText.Language.EN) @NotNull String text) {
    return Locale.translate_en(text, locale().get().languageTag);
  }

  /**
   * The argument list is forwarded together with the language tag, so the translated text can take
   * values filled in for the current locale.
   */
  default String translate_en(@UIText(UIText.Language.EN) @NotNull String text, @NotNull IList<Object> args) {
    return Locale.translate_en(text, locale().get().languageTag, args);
  }
}
