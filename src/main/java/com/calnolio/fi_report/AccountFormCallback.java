/*
 * Defines a single-method callback that receives the account, consolidation unit, data level,
 * target adjustment level, currency, reporting currency and partner references plus a
 * month-of-year interval. As a functional interface, it can be supplied as a lambda.
 */
package com.calnolio.fi_report;

import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.time.MonthOfYearInterval;
import com.calnolio.fi_api.common.NamedRef;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
@EnhancedBySuperJava
public interface AccountFormCallback {
    void display(@NotNull NamedRef accountRef, @NotNull NamedRef consolidationUnitRef, @NotNull NamedRef dataLevelRef, @NotNull NamedRef targetAdjustmentLevelRef,
            @NotNull NamedRef currencyRef, @NotNull NamedRef reportingCurrencyRef, @NotNull NamedRef partnerRef,
            @NotNull MonthOfYearInterval reportTimeInterval);
}
