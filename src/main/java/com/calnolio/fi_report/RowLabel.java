/*
 * Formats a row's label into display text for a given ReportUIContext; implementations must also
 * be Beamable.
 */
package com.calnolio.fi_report;

import com.calnolio.base.scotty.Beamable;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
@FunctionalInterface
public interface RowLabel extends Beamable {
  @NotNull
  String format(@NotNull ReportUIContext uiContext);
}
