/*
 * Turns StyleConfig values into Apache POI CellStyles for one workbook and caches them per config.
 * This lets cells with equal configs share one workbook style instead of creating a style and font
 * for each cell. The cache relies on StyleConfig's value equality. Cached styles belong to the
 * workbook given at construction.
 */
package com.calnolio.fi_report.export._excel.styles;

import com.calnolio.base.collection.map.WMap;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Workbook;
import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
final class CachingCellStyleHandler implements CellStyleHandler {

    private final Workbook workbook;
    /**
     * Keyed by StyleConfig's equals and hashCode, so two separately built but equal configs map to
     * one entry; nothing here ever removes an entry.
     */
    private final WMap<StyleConfig, CellStyle> styleCache;

    CachingCellStyleHandler(@NotNull Workbook workbook) {
        this.workbook = workbook;
        this.styleCache = WMap.of();
    }

    @Override
    public void applyStyle(@NotNull Cell cell, @NotNull StyleConfig config) {
        cell.setCellStyle(styleCache.presentReturningValue(config, () -> createCellStyle(config)));
    }

    private CellStyle createCellStyle(StyleConfig config) {
        // Create cell style at first!
        final CellStyle style = workbook.createCellStyle();

        // Prepare font
        final Font cellFont = workbook.createFont();

        // Setup styling depending on style-type
        for (StyleType styleType : config.getStyleTypes()) {
            // Style types are applied in the set's iteration order; where two types set the same
            // property, such as two font colours, the later one overwrites the earlier.
            styleType.apply(style, cellFont);
        }

        // Apply format pattern (if provided)
        config.getFormatPattern().ifPresent(pattern -> {
            final DataFormat dataFormat = workbook.createDataFormat();
            short format = dataFormat.getFormat(pattern);
            style.setDataFormat(format);
        });

        // Apply indention (if provided)
        final short indention = config.getIndention();
        // Zero is the builder's unset value, so the indentation is written only when a positive
        // value was configured.
        if (indention > 0) {
            style.setIndention(indention);
        }

        // Apply font-size (if provided)
        final short fontSize = config.getFontSize();
        // A zero font size leaves the newly created font at its default height.
        if (fontSize > 0) {
            cellFont.setFontHeightInPoints(fontSize);
        }

        // Apply font
        style.setFont(cellFont);

        return style;
    }
}
