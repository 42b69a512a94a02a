/*
 * Unchecked exception raised by the report serialization code for an unknown format, a missing
 * handler or a failed read.
 */
package com.calnolio.fi_report.serialization;

import com.calnolio.base.superjava.EnhancedBySuperJava;

@EnhancedBySuperJava
public final class ReportSerializationException extends RuntimeException {

    public ReportSerializationException(final String message) {
        super(message);
    }

    public ReportSerializationException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
