/*
 * Row label naming a pair of partners joined by a combination type, shown as the first partner's
 * formatted name, the type's delimiter, then the second partner's. Labels are built directly from
 * NamedRefs or through of() from Referenceable objects, and persisted through BEAM_INFO, with the
 * reader constructor and $write handling the three fields in the same order. Equality and hashing
 * depend on partner order.
 */
package com.calnolio.fi_report;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.PersistentBeamableObject;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.base.superjava.NoSuperJava;
import com.calnolio.fi_api.common.NamedRef;
import com.calnolio.fi_api.common.Referenceable;
import com.calnolio.fi_api.relation.CombinationType;
import com.calnolio.fi_app_ui.ModelLocaleFormatter;

import java.io.IOException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class RelationRowLabel extends PersistentBeamableObject implements RowLabel {

    @NotNull
    public static RelationRowLabel of(@NotNull Referenceable<?> partner1, @NotNull Referenceable<?> partner2,
                               @NotNull CombinationType combinationType) {
        // Reduces each partner to a NamedRef built from its ref() and name field, so the label
        // holds no reference to the Referenceable itself.
        return new RelationRowLabel(NamedRef.of(partner1.ref(), partner1.name), NamedRef.of(partner2.ref(), partner2.name), combinationType);
    }

    public static final BeamInfo<RelationRowLabel> BEAM_INFO = BeamInfo.of(RelationRowLabel.class, 779, 5892);

    @GeneratedBySuperJava
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }

    private final NamedRef partner1;
    private final NamedRef partner2;
    private final CombinationType combinationType;

    @EnhancedBySuperJava
    public RelationRowLabel(@NotNull NamedRef partner1, @NotNull NamedRef partner2,
                             @NotNull CombinationType combinationType) {
        this.partner1 = partner1;
        this.partner2 = partner2;
        this.combinationType = combinationType;

        // Runs after all three fields are assigned, so the check sees the complete object.
        BEAM_INFO.validate(this);
    }

    @GeneratedBySuperJava
    protected RelationRowLabel(BeamableObjectReader reader) throws IOException {
        super(reader);
        // Positions at partner1 and then reads values in sequence; the reads must stay in the same
        // order as the writes in $write.
        ValueReader valueReader = reader.position("partner1");
        partner1 = valueReader.readBeamable(NamedRef.class);
        partner2 = valueReader.readBeamable(NamedRef.class);
        combinationType = valueReader.readBeamable(CombinationType.class);
        reader.validate(this, BEAM_INFO);
    }

    @GeneratedBySuperJava
    protected static void $write(RelationRowLabel label, ValueWriter writer) throws IOException {
        writer.writeBeamable(label.partner1).writeBeamable(label.partner2).writeBeamable(label.combinationType);
    }

    @NotNull
    @Override
    public String format(@NotNull ReportUIContext reportUIContext) {
        ModelLocaleFormatter modelLocaleFormatter = reportUIContext.modelLocaleFormatter().get();

        // For partners formatted as A and B and a delimiter of " / ", this gives "A / B"; the
        // delimiter comes from the combination type, not the formatter.
        return modelLocaleFormatter.format(partner1) + combinationType.getDelimiter()
                + modelLocaleFormatter.format(partner2);
    }

    @NoSuperJava
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RelationRowLabel that = (RelationRowLabel) o;
        // Order-sensitive: a label for (A, B) does not equal one for (B, A), and the combination
        // type is compared by reference.
        return partner1.equals(that.partner1) &&
                partner2.equals(that.partner2) && combinationType == that.combinationType;
    }

    @NoSuperJava
    @Override
    public int hashCode() {
        return Objects.hash(partner1, partner2, combinationType);
    }
}
