// Stand-in for fi_app_ui's SimpleDateFormatter: fixed patterns through java.time.format.DateTimeFormatter.
package com.calnolio.fi_app_ui.format;

import com.calnolio.base.time.MonthOfYear;
import com.calnolio.base.time.MonthOfYearInterval;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class SimpleDateFormatter implements DateFormatter {
    // no space in a month's text: a YTD column title "<month> (YTD)" is split at its first space
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MM/yyyy");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    public SimpleDateFormatter() {
    }

    // "03/2024"
    @Override
    public String format(MonthOfYear month) {
        return MONTH.format(month.toYearMonth());
    }

    // "01/2024 - 03/2024", or the one month alone
    @Override
    public String format(MonthOfYearInterval interval) {
        if (interval.first().equals(interval.last())) {
            return format(interval.first());
        }
        return format(interval.first()) + " - " + format(interval.last());
    }

    // "2024-03-31 17:05"
    @Override
    public String format(LocalDateTime dateTime) {
        return DATE_TIME.format(dateTime);
    }
}
