/*
 * Turns single value entries of a report row into Excel cell objects, for the figure providers
 * that extend this class. The constructor translates the OK label once through the context.
 * toExportObject asks the style utility for a style from the entry type and row type, then emits
 * either that translated text or a number cell. Subclasses decide which entries of a row are
 * passed in, and in what order.
 */
package com.calnolio.fi_report.export._excel.data.providers;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.document.locale.UIText;
import com.calnolio.fi_report.ReportUIContext;
import com.calnolio.fi_report.RowType;
import com.calnolio.fi_report.ValueEntry;
import com.calnolio.fi_report.export._excel.common.ExcelExportObject;
import com.calnolio.fi_report.export._excel.common.NumberExcelExportObject;
import com.calnolio.fi_report.export._excel.common.TextExcelExportObject;
import com.calnolio.fi_report.export._excel.styles.StyleConfig;
import com.calnolio.fi_report.export._excel.styles.StyleUtility;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
abstract class BaseFiguresProvider implements FiguresProvider {

    @UIText(UIText.Language.EN)
    private static final String okLabel = "OK";

    private final StyleUtility styleUtility;
    private final String okText;

    BaseFiguresProvider(@NotNull ReportUIContext context, @NotNull StyleUtility styleUtility) {
        this.styleUtility = styleUtility;
        // The label is translated at construction, so every OK text cell built by this provider
        // reuses one string instead of calling the translator per entry.
        this.okText = context.translate_en(okLabel);
    }

    @NotNull
    ExcelExportObject toExportObject(@NotNull ValueEntry entry, @NotNull RowType rowType) {
        var type = entry.getType();

        // The style is looked up before the branch, so text and number cells for the same entry
        // and row type get the same style.
        StyleConfig config = styleUtility.getFigureStyle(type, rowType);

        if (isTextEntry(type, rowType)) {
            return TextExcelExportObject.of(okText, config);
        }
        // This covers every entry that is not an OK entry on a relation row, including OK entries
        // on any other row type.
        return NumberExcelExportObject.ofNullable(entry.value(), config);
    }

    // relation rows show "OK" entries as text instead of a number
    private boolean isTextEntry(@NotNull ValueEntry.Type type, @NotNull RowType rowType) {
        return type == ValueEntry.Type.OK && (rowType == RowType.IC_RELATION || rowType == RowType.PAIR_RELATION);
    }
}
