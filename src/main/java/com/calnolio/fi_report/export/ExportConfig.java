/*
 * Holds one export setting, pairing a target directory with an export format, as a deeply
 * immutable value that can be persisted. `ReportExporter` runs one export for each such value. The
 * reader constructor, `$write` and the index-based field accessors must agree on field order:
 * outputDirectory first, exportType second.
 */
package com.calnolio.fi_report.export;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.PersistentDeeplyImmutableBeamableValue;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.base.superjava.NoSuperJava;
import com.calnolio.file.DirectoryPath;

import java.io.IOException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class ExportConfig extends PersistentDeeplyImmutableBeamableValue {
    private final @NotNull DirectoryPath outputDirectory;
    private final @NotNull ExportType   exportType;

    public static ExportConfig of(final @NotNull DirectoryPath outputDirectory, final @NotNull ExportType exportType) {
        return new ExportConfig(outputDirectory, exportType);
    }

    @EnhancedBySuperJava
    private ExportConfig(final @NotNull DirectoryPath outputDirectory, final @NotNull ExportType exportType) {
        this.outputDirectory = outputDirectory;
        this.exportType = exportType;
        // Validation runs only after both fields are assigned, so it sees the complete object.
        BEAM_INFO.validate(this);
    }

    public @NotNull DirectoryPath getOutputDirectory() {
        return outputDirectory;
    }

    public @NotNull ExportType getExportType() {
        return exportType;
    }

    /**
     * Two configs are equal when directory and type are equal. A set of configs therefore holds at
     * most one entry per directory–type pair.
     */
    @Override
    @NoSuperJava
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final ExportConfig that = (ExportConfig) o;
        return Objects.equals(outputDirectory, that.outputDirectory) &&
               Objects.equals(exportType, that.exportType);
    }

    @Override
    @NoSuperJava
    public int hashCode() {
        return Objects.hash(outputDirectory, exportType);
    }

    @Override
    public String toString() {
        return "ExportConfig{" +
               "outputDirectory=" + outputDirectory +
               ", exportType=" + exportType +
               '}';
    }

    @GeneratedBySuperJava
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }

    /**
     * Both fields are read in sequence from the one value reader opened at "outputDirectory".
     * Reading them in a different order than `$write` writes them would swap or corrupt the
     * values.
     */
    @GeneratedBySuperJava
    protected ExportConfig(final BeamableObjectReader reader) throws IOException {
        super(reader);
        final ValueReader valueReader = reader.position("outputDirectory");
        outputDirectory = valueReader.readBeamableParticle(DirectoryPath.BEAM_INFO);
        exportType = valueReader.readBeamable(ExportType.class);
        reader.validate(this, BEAM_INFO);
    }

    @GeneratedBySuperJava
    protected static void $write(final ExportConfig config, final ValueWriter writer) throws IOException {
        // Writes the directory first and then the type, matching the reader constructor and the
        // field order registered by the agent.
        writer.writeBeamableParticle(config.outputDirectory).writeBeamable(config.exportType);
    }

    /**
     * Own fields are numbered after the superclass fields. For example, index `SUPER_FIELD_COUNT +
     * 1` returns `exportType`.
     */
    @Override
    @GeneratedBySuperJava
    public Object _getFieldValue(final int index) {
        if (index < SUPER_FIELD_COUNT) {
            return super._getFieldValue(index);
        }
        switch (index - SUPER_FIELD_COUNT) {
            case 0:
                return outputDirectory;
            case 1:
                return exportType;
            default:
                throw new IllegalStateException("Error in SuperJava Objectbase component. Unreachable code");
        }
    }

    @Override
    @GeneratedBySuperJava
    public void _setFieldValue(final int index, final Object value) {
        if (index < SUPER_FIELD_COUNT) {
            super._setFieldValue(index, value);
            return;
        }
        switch (index - SUPER_FIELD_COUNT) {
            case 0:
                throw new IllegalStateException("can't change final field 'outputDirectory'");
            case 1:
                throw new IllegalStateException("can't change final field 'exportType'");
            default:
                throw new IllegalStateException("Error in SuperJava Objectbase component. Unreachable code");
        }
    }

    /**
     * Domain 779 and id 5633 must match the case in the package's agent that registers this class.
     */
    public static final BeamInfo<ExportConfig> BEAM_INFO = BeamInfo.of(ExportConfig.class, 779, 5633);

    /* number of fields declared by the superclass; own field indices start after them */
    @GeneratedBySuperJava
    private static final int SUPER_FIELD_COUNT = PersistentDeeplyImmutableBeamableValue._txn_staticFieldCount();
}
