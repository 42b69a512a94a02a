package com.calnolio.fi_report;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.time.MonthOfYearInterval;
import com.calnolio.fi_api.common.NamedRef;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
@EnhancedBySuperJava
public interface AccountFormCallback {
    void display(@NotNull NamedRef reportRef, @NotNull NamedRef languageRef, @NotNull NamedRef localeRef, @NotNull NamedRef numberFormatRef,
            @NotNull NamedRef dateFormatRef, @NotNull NamedRef reportSettingsRef, @NotNull NamedRef reportSettingsFolderRef,
            @NotNull MonthOfYearInterval reportTimeInterval);
}
