package com.calnolio.fi_report.export._excel.styles;

import com.calnolio.base.superjava.EnhancedBySuperJava;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.jetbrains.annotations.NotNull;

/**
 * Each type changes either the CellStyle (alignment) or the Font (weight, colour). RED, GREEN and
 * BLUE all set the font colour, and CENTER and RIGHT both set the alignment. So combining two of
 * the same kind leaves whichever is applied last.
 */
@EnhancedBySuperJava
public enum StyleType {

    BOLD {
        @Override
        void apply(@NotNull CellStyle style, @NotNull Font cellFont) {
            // Select bold typeface
            cellFont.setBold(true);
        }
    },
    CENTER {
        @Override
        void apply(@NotNull CellStyle style, @NotNull Font cellFont) {
            style.setAlignment(HorizontalAlignment.CENTER);
        }
    },
    RIGHT {
        @Override
        void apply(@NotNull CellStyle style, @NotNull Font cellFont) {
            style.setAlignment(HorizontalAlignment.RIGHT);
        }
    },
    RED {
        @Override
        void apply(@NotNull CellStyle style, @NotNull Font cellFont) {
            // Set font color to Red
            cellFont.setColor(IndexedColors.RED.index);
        }
    },
    GREEN {
        @Override
        void apply(@NotNull CellStyle style, @NotNull Font cellFont) {
            // Set font color to Green
            cellFont.setColor(IndexedColors.GREEN.index);
        }
    },
    BLUE {
        @Override
        void apply(@NotNull CellStyle style, @NotNull Font cellFont) {
            // Set font color to Blue
            cellFont.setColor(IndexedColors.BLUE.index);
        }
    };

    /**
     * Either changes the <code>style</code> or the <code>cellFont</code> with this given style-type.
     *
     * @param style    the {@link CellStyle} of the current cell
     * @param cellFont the {@link Font} of the current cell
     */
    abstract void apply(@NotNull CellStyle style, @NotNull Font cellFont);
}
