/*
 * Contract for one report byte layout: the versions it claims and conversion in both directions.
 */
package com.calnolio.fi_report.serialization;

import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.SortedSet;

@EnhancedBySuperJava
public interface ReportSerializationHandler {

    SortedSet<ReportFormat> supportedFormats();

    byte[] toByteArray(Object data);

    Object fromByteArray(final byte[] data);

}
