// Stand-in for the UI toolkit's Locale (com.calnolio.document): a language tag; the first commit ships no translations, so texts stay English.
package com.calnolio.document.locale;

import com.calnolio.base.collection.list.IList;

import java.util.Objects;

public final class Locale {
    public static final Locale DEFAULT = new Locale("en");

    public final String languageTag;

    private Locale(String languageTag) {
        this.languageTag = Objects.requireNonNull(languageTag);
    }

    public static Locale of(String languageTag) {
        return new Locale(languageTag);
    }

    /** No translations are shipped: the English text itself. */
    public static String translate_en(String text, String languageTag) {
        return text;
    }

    /** No translations are shipped: the English text, formatted with the arguments. */
    public static String translate_en(String text, String languageTag, IList<Object> args) {
        return String.format(java.util.Locale.ENGLISH, text, args.stream().toArray());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Locale other && languageTag.equals(other.languageTag);
    }

    @Override
    public int hashCode() {
        return languageTag.hashCode();
    }

    @Override
    public String toString() {
        return languageTag;
    }
}
