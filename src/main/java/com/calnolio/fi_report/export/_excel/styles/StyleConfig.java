/*
 * A value object with final fields that describes a cell style: a set of StyleTypes, an optional
 * number format pattern, an indentation and a font size, assembled through the nested Builder.
 * Equality and hash cover all four fields, which lets CachingCellStyleHandler reuse one workbook
 * style for each distinct config. An indentation or font size of zero means "not set", and the
 * builder only accepts positive values for them.
 */
package com.calnolio.fi_report.export._excel.styles;

import com.calnolio.base.collection.set.ISet;
import com.calnolio.base.collection.set.ISetBuilder;
import com.calnolio.base.sugar.Checks;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class StyleConfig {

    /**
     * Built from an empty Builder, so it has no style types, no pattern, and indentation and font
     * size of 0.
     */
    public static final StyleConfig DEFAULT = new StyleConfig();

    private final ISet<StyleType> styleTypes;
    private final String formatPattern;
    private final short indention;
    private final short fontSize;

    private StyleConfig() {
        this(new Builder());
    }

    private StyleConfig(Builder builder) {
        // All four values are read from the builder when build() runs.
        this.styleTypes = ISet.ofAll(builder.styleTypes);
        this.formatPattern = builder.formatPattern;
        this.indention = builder.indention;
        this.fontSize = builder.fontSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StyleConfig that = (StyleConfig) o;
        // All four fields take part; style types are compared as a set, so the order in which
        // withStyle received them does not matter.
        return indention == that.indention &&
                fontSize == that.fontSize &&
                Objects.equals(styleTypes, that.styleTypes) &&
                Objects.equals(formatPattern, that.formatPattern);
    }

    @Override
    public int hashCode() {
        return Objects.hash(styleTypes, formatPattern, indention, fontSize);
    }

    @Override
    public String toString() {
        return "StyleConfig{" +
                "styleTypes=" + styleTypes +
                ", formatPattern='" + formatPattern + '\'' +
                ", indention=" + indention +
                ", fontSize=" + fontSize +
                '}';
    }

    @NotNull
    ISet<StyleType> getStyleTypes() {
        return styleTypes;
    }

    /**
     * @return the format pattern or {@link Optional#empty()} if no pattern is configured
     */
    @NotNull
    Optional<String> getFormatPattern() {
        // A builder that never received a pattern yields an empty Optional here.
        return Optional.ofNullable(formatPattern);
    }

    short getIndention() {
        return indention;
    }

    short getFontSize() {
        return fontSize;
    }

    @EnhancedBySuperJava
    public static final class Builder {

        /**
         * The builder is mutable, and each build() creates a new config from its state at that
         * moment.
         */
        private final ISetBuilder<StyleType> styleTypes = ISetBuilder.of();
        private String formatPattern;
        private short indention;
        private short fontSize;

        @NotNull
        public Builder withStyle(@NotNull StyleType style, @NotNull StyleType... styleTypes) {
            // The separate first parameter forces at least one style type per call.
            this.styleTypes.present(style);
            for (StyleType styleType : styleTypes) {
                this.styleTypes.present(styleType);
            }
            return this;
        }

        @NotNull
        public Builder withFormatPattern(@NotNull String formatPattern) {
            this.formatPattern = formatPattern;
            return this;
        }

        @NotNull
        public Builder withIndention(short indention) {
            // Only values of 1 or more pass; to have no indentation, leave this method uncalled so
            // the value stays 0.
            Checks.checkArgument(indention > 0, "Negative value not allowed!");
            this.indention = indention;
            return this;
        }

        @NotNull
        public Builder withFontSize(short fontSize) {
            // Only values of 1 or more pass; leaving this method uncalled keeps 0, which leaves
            // the workbook font at its default height.
            Checks.checkArgument(fontSize > 0, "Negative value not allowed!");
            this.fontSize = fontSize;
            return this;
        }

        @NotNull
        public StyleConfig build() {
            return new StyleConfig(this);
        }
    }
}
