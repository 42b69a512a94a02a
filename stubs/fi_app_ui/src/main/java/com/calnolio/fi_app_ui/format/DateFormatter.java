// Stand-in for fi_app_ui's DateFormatter: the texts shown for months, month intervals and points in time.
package com.calnolio.fi_app_ui.format;

import com.calnolio.base.time.MonthOfYear;
import com.calnolio.base.time.MonthOfYearInterval;

import java.time.LocalDateTime;

public interface DateFormatter {
    String format(MonthOfYear month);

    String format(MonthOfYearInterval interval);

    String format(LocalDateTime dateTime);
}
