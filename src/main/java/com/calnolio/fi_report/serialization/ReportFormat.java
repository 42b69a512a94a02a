/*
 * Holds a major.minor.patch version for report data. It is ordered field by field and written as
 * the fixed-size header that the serialization factory puts before each payload. Equality and
 * hashing use the same three fields as the ordering, so sorted sets of formats agree with equals.
 */
package com.calnolio.fi_report.serialization;

import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.nio.ByteBuffer;
import java.util.Comparator;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class ReportFormat implements Comparable<ReportFormat> {

    private final int major;
    private final int minor;
    private final int patch;

    public ReportFormat(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public int compareTo(@NotNull final ReportFormat other) {
        // Compares major first, then minor, then patch; for example 1.2.9 sorts before 1.3.0
        // because the minor values differ.
        return Comparator.comparingInt((final ReportFormat o) -> o.major)
                .thenComparingInt(o -> o.minor)
                .thenComparingInt(o -> o.patch)
                .compare(this, other);
    }

    @Override
    public String toString() {
        return "ReportFormat: " + major + "." + minor + "." + patch;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final ReportFormat that = (ReportFormat) o;
        return major == that.major && minor == that.minor && patch == that.patch;
    }

    @Override
    public int hashCode() {
        return Objects.hash(major, minor, patch);
    }

    byte[] toBytes() {
        // Twelve bytes, each int big-endian as ByteBuffer writes by default, in the order the
        // factory reads them back.
        final ByteBuffer buf = ByteBuffer.allocate(3 * Integer.BYTES);
        buf.putInt(major);
        buf.putInt(minor);
        buf.putInt(patch);
        return buf.array();
    }

}
