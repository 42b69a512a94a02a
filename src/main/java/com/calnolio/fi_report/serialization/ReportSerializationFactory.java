/*
 * Turns report objects into byte lists and back, choosing a handler by the format version stored
 * in front of the payload. Writing puts the twelve-byte ReportFormat header first and then the
 * handler's bytes. Reading takes three ints off the front, finds the handler that lists that exact
 * format, and passes it the remaining bytes. Handlers sit in a static list filled once when the
 * class loads.
 */
package com.calnolio.fi_report.serialization;

import com.calnolio.base.collection.list.IByteList;
import com.calnolio.base.collection.list.IByteListBuilder;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.fi_report.serialization._internal.ReportV1;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

@EnhancedBySuperJava
public final class ReportSerializationFactory {

    /**
     * Searched in insertion order, so if two handlers claim the same format the earlier one wins.
     */
    private static final List<ReportSerializationHandler> handlers = new ArrayList<>();

    static {
        handlers.add(new ReportV1());
    }

    private ReportSerializationFactory() {
        // Do nothing
    }

    public static Object fromData(IByteList data) {
        final ByteBuffer buf = ByteBuffer.wrap(data.toArray());
        // Read in the order ReportFormat.toBytes writes them: major, minor, patch.
        final int major = buf.getInt();
        final int minor = buf.getInt();
        final int patch = buf.getInt();

        final ReportSerializationHandler handler = findHandler(new ReportFormat(major, minor, patch));
        final byte[] payload = new byte[buf.remaining()];
        buf.get(payload);

        return handler.fromByteArray(payload);
    }

    public static IByteList saveDataInCurrentFormat(Object data) {
        try {
            // The current format is the highest last entry across all handlers' sorted sets; with
            // only ReportV1 registered this is 1.0.0.
            Optional<ReportSerializationHandler> maxVersionHandler = handlers.stream()
                    .max(Comparator.comparing(o -> o.supportedFormats().last()));
            if (maxVersionHandler.isPresent()) {
                return saveData(maxVersionHandler.get().supportedFormats().last(), data);
            } else {
                throw new ReportSerializationException("Could not find a ReportSerializationHandler.");
            }
        } catch (ReportSerializationException ex) {
            throw ex;
        }
    }

    public static IByteList saveData(ReportFormat format, Object data) {
        final IByteListBuilder builder = IByteListBuilder.of();
        builder.inject(format.toBytes());
        builder.inject(findHandler(format).toByteArray(data));
        return builder.build();
    }

    private static ReportSerializationHandler findHandler(final ReportFormat format) {
        try {
            final Optional<ReportSerializationHandler> handler = handlers.stream()
                    .filter(h -> h.supportedFormats().contains(format))
                    .findFirst();

            if (handler.isPresent()) {
                return handler.get();
            } else {
                throw new ReportSerializationException("Unknown format: " + format.toString());
            }

        } catch (ReportSerializationException ex) {
            throw ex;
        }
    }

}
