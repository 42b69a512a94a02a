/*
 * Handles format 1.0.0 by encoding a Report object graph with the Scotty transporter in binary
 * form and decoding it back with a materializer. Its supported set holds one entry and is handed
 * out read-only, so callers cannot change which versions it claims.
 */
package com.calnolio.fi_report.serialization._internal;

import com.calnolio.base.io.ram.RamTunnels;
import com.calnolio.base.scotty.SafeMaterializer;
import com.calnolio.base.scotty.Scotty;
import com.calnolio.base.scotty.TransporterSettings;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.Report;
import com.calnolio.fi_report.serialization.ReportFormat;
import com.calnolio.fi_report.serialization.ReportSerializationException;
import com.calnolio.fi_report.serialization.ReportSerializationHandler;

import java.io.IOException;
import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

@EnhancedBySuperJava
public final class ReportV1 implements ReportSerializationHandler {

    private final TreeSet<ReportFormat> formats = new TreeSet<>();

    public ReportV1() {
        this.formats.add(new ReportFormat(1, 0, 0));
    }

    @Override
    public SortedSet<ReportFormat> supportedFormats() {
        return Collections.unmodifiableSortedSet(this.formats);
    }

    @Override
    public byte[] toByteArray(Object data) {
        // Casts the argument to Report, so any other type fails with a ClassCastException.
        return Scotty.beam(TransporterSettings.Version.V9, TransporterSettings.Encoding.BINARY, (Report) data);
    }

    @Override
    public Report fromByteArray(byte[] data) {
        try {
            final SafeMaterializer materializer = Scotty.newMaterializer(RamTunnels.wrap(data));
            // Sets the materializer's virtual-bytes limit to 30 MB before any object is read, so
            // the limit covers the whole graph.
            materializer.counter().virtualBytesLimitMB(30);
            return materializer.materializeObjectGraph(Report.class);
        } catch (IOException e) {
            // The IOException is rewrapped as the unchecked ReportSerializationException, keeping
            // it as the cause.
            throw new ReportSerializationException(
                    "Could not deserialize the report object from the given data.", e);
        }
    }

}
