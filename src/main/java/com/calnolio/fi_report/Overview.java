/*
 * Holds the values that describe a report: consolidation scope, data level, basis and target
 * adjustment levels, currency, creating user and time, period, an optional period type, a
 * description and free-form string entries. It is a persistent beamable value, and its accessors
 * reach these values only by index through txn_get and txn_set. Each index is txnFieldBase plus an
 * offset; _getFieldValue and _setFieldValue map offsets to the backing fields, and the reader
 * constructor and $write persist the values in that offset order. validate checks that the
 * mandatory values are present, and the nested MandatoryField enum turns each value into a
 * labelled string through a ReportUIContext.
 */
package com.calnolio.fi_report;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.map.IMap;
import com.calnolio.base.collection.map.WMap;
import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.BeamableEnum;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.GenericWriter;
import com.calnolio.base.scotty.underthehood.PersistentBeamableValue;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.string.Text;
import com.calnolio.base.sugar.Checks;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.base.time.Instant;
import com.calnolio.base.time.MonthOfYearInterval;
import com.calnolio.document.locale.UIText;
import com.calnolio.fi_api.common.NamedRef;

import java.io.IOException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Accessors, equals, hashCode and $write go through txn_get/txn_set rather than the fields, so all
 * reads and writes pass through the indexed field access; optionalEntries is the only field these
 * members touch directly.
 */
@EnhancedBySuperJava
public final class Overview extends PersistentBeamableValue {

    /**
     * Type descriptor for the beaming framework; beamId() returns its id, and both constructors
     * validate the instance against it.
     */
    public static final BeamInfo<Overview> BEAM_INFO = BeamInfo.of(Overview.class, 779, 5387);

    @GeneratedBySuperJava
    private final static int txnFieldBase = _txn_staticFieldCount();
    /**
     * Offsets 0 to 10 must match the switch cases in _getFieldValue and _setFieldValue; offset 9
     * is optionalEntries, which has no constant because it is accessed directly. DESCRIPTION is
     * declared first but sits at offset 10, the last value persisted.
     */
    private static final int DESCRIPTION = txnFieldBase + 10;
    private static final int CONSOLIDATION_SCOPE = txnFieldBase + 0;
    private static final int DATA_LEVEL = txnFieldBase + 1;
    private static final int BASIS_ADJUSTMENT_LEVEL_GROUP = txnFieldBase + 2;
    private static final int TARGET_ADJUSTMENT_LEVEL = txnFieldBase + 3;
    private static final int CURRENCY = txnFieldBase + 4;
    private static final int USER = txnFieldBase + 5;
    private static final int CREATION_TIME = txnFieldBase + 6;
    private static final int PERIOD = txnFieldBase + 7;
    private static final int PERIOD_TYPE = txnFieldBase + 8;

    /**
     * Backing fields read only by index, e.g. consolidationScope() calls txn_get(txnFieldBase +
     * 0), which reaches this field through case 0 of _getFieldValue.
     */
    private NamedRef consolidationScope;
    private NamedRef dataLevel;
    private NamedRef basisAdjustmentLevelGroup;
    private NamedRef targetAdjustmentLevel;
    private NamedRef currency;
    private Text user;
    private Instant creationTime;
    private MonthOfYearInterval period;
    /**
     * The only value validate does not require; the reader constructor accepts it as null and
     * MandatoryField.PERIOD_TYPE formats it as null.
     */
    @Nullable
    private Text periodType;
    private String description;

    @EnhancedBySuperJava
    Overview() {

        optionalEntries = WMap.of();
        BEAM_INFO.validate(this);
    }

    /**
     * Free-form string entries, included in equals and hashCode and persisted between periodType
     * and description; being final, it makes _setFieldValue reject offset 9.
     */
    private final WMap<String, String> optionalEntries;

    /**
     * Returns an IMap built from the entries rather than the mutable WMap itself.
     */
    public IMap<String, String> optionalEntries() {
        return IMap.ofAll(optionalEntries);
    }

    /**
     * Adds the pair to the map directly, not through txn_set.
     */
    public void injectOptionalEntry(final String key, final String value) {
        optionalEntries.inject(key, value);
    }

    public String description() {
        return (String) (txn_get(DESCRIPTION));
    }

    public NamedRef consolidationScope() {
        return (NamedRef) (txn_get(CONSOLIDATION_SCOPE));
    }

    public void consolidationScope(final NamedRef param) {
        txn_set(param, CONSOLIDATION_SCOPE);
    }

    public NamedRef dataLevel() {
        return (NamedRef) (txn_get(DATA_LEVEL));
    }

    public void dataLevel(final NamedRef param) {
        txn_set(param, DATA_LEVEL);
    }

    public NamedRef basisAdjustmentLevelGroup() {
        return (NamedRef) (txn_get(BASIS_ADJUSTMENT_LEVEL_GROUP));
    }

    public void basisAdjustmentLevelGroup(final NamedRef param) {
        txn_set(param, BASIS_ADJUSTMENT_LEVEL_GROUP);
    }

    public NamedRef targetAdjustmentLevel() {
        return (NamedRef) (txn_get(TARGET_ADJUSTMENT_LEVEL));
    }

    public void targetAdjustmentLevel(final NamedRef param) {
        txn_set(param, TARGET_ADJUSTMENT_LEVEL);
    }

    public NamedRef currency() {
        return (NamedRef) (txn_get(CURRENCY));
    }

    public void currency(final NamedRef param) {
        txn_set(param, CURRENCY);
    }

    public Text user() {
        return (Text) (txn_get(USER));
    }

    public void user(final Text param) {
        txn_set(param, USER);
    }

    public Instant creationTime() {
        return (Instant) (txn_get(CREATION_TIME));
    }

    public void creationTime(final Instant param) {
        txn_set(param, CREATION_TIME);
    }

    public MonthOfYearInterval period() {
        return (MonthOfYearInterval) (txn_get(PERIOD));
    }

    public void period(final MonthOfYearInterval param) {
        this.txn_set(param, PERIOD);
    }

    public Text periodType() {
        return (Text) (txn_get(PERIOD_TYPE));
    }

    public void periodType(final Text param) {
        txn_set(param, PERIOD_TYPE);
    }

    public void description(final String param) {
        txn_set(param, DESCRIPTION);
    }

    // Ensures that all mandatory values are present
    void validate() {
        Checks.checkState(txn_get(DESCRIPTION) != null, "The necessary description text was not set.");
        Checks.checkState(txn_get(CONSOLIDATION_SCOPE) != null, "Field not set: " + MandatoryField.CONSOLIDATION_SCOPE);
        Checks.checkState(txn_get(DATA_LEVEL) != null, "Field not set: " + MandatoryField.DATA_LEVEL);
        Checks.checkState(txn_get(BASIS_ADJUSTMENT_LEVEL_GROUP) != null, "Field not set: " + MandatoryField.BASIS_ADJUSTMENT_LEVEL_GROUP);
        Checks.checkState(txn_get(TARGET_ADJUSTMENT_LEVEL) != null, "Field not set: " + MandatoryField.TARGET_ADJUSTMENT_LEVEL);
        Checks.checkState(txn_get(PERIOD) != null, "Field not set: " + MandatoryField.PERIOD);
        Checks.checkState(txn_get(CURRENCY) != null, "Field not set: " + MandatoryField.CURRENCY);
        Checks.checkState(txn_get(CREATION_TIME) != null && txn_get(USER) != null, "Field not set: " + MandatoryField.CREATION);
    }

    @Override
    @GeneratedBySuperJava
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || this.getClass() != obj.getClass())
            return false;
        final Overview other = (Overview) obj;
        return Objects.equals(txn_get(CONSOLIDATION_SCOPE), other.txn_get(CONSOLIDATION_SCOPE)) &&
            Objects.equals(txn_get(DATA_LEVEL), other.txn_get(DATA_LEVEL)) &&
            Objects.equals(txn_get(BASIS_ADJUSTMENT_LEVEL_GROUP), other.txn_get(BASIS_ADJUSTMENT_LEVEL_GROUP)) &&
            Objects.equals(txn_get(TARGET_ADJUSTMENT_LEVEL), other.txn_get(TARGET_ADJUSTMENT_LEVEL)) &&
            Objects.equals(txn_get(CURRENCY), other.txn_get(CURRENCY)) &&
            Objects.equals(txn_get(USER), other.txn_get(USER)) &&
            Objects.equals(txn_get(CREATION_TIME), other.txn_get(CREATION_TIME)) &&
            Objects.equals(txn_get(PERIOD), other.txn_get(PERIOD)) &&
            Objects.equals(txn_get(PERIOD_TYPE), other.txn_get(PERIOD_TYPE)) &&
            Objects.equals(optionalEntries, other.optionalEntries) &&
            Objects.equals(txn_get(DESCRIPTION), other.txn_get(DESCRIPTION));
    }

    @Override
    @GeneratedBySuperJava
    public int hashCode() {
        return Objects.hash(txn_get(CONSOLIDATION_SCOPE), txn_get(DATA_LEVEL), txn_get(BASIS_ADJUSTMENT_LEVEL_GROUP), txn_get(TARGET_ADJUSTMENT_LEVEL),
            txn_get(CURRENCY), txn_get(USER), txn_get(CREATION_TIME), txn_get(PERIOD), txn_get(PERIOD_TYPE), optionalEntries, txn_get(DESCRIPTION));
    }

    @GeneratedBySuperJava
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }
    @SuppressWarnings("unchecked")
    @GeneratedBySuperJava
    protected Overview(final BeamableObjectReader reader) throws IOException {
        super(reader);
        final ValueReader r = reader.position("consolidationScope");

        this.consolidationScope = r.readBeamable(NamedRef.class);
        this.dataLevel = r.readBeamable(NamedRef.class);
        this.basisAdjustmentLevelGroup = r.readBeamable(NamedRef.class);
        this.targetAdjustmentLevel = r.readBeamable(NamedRef.class);
        this.currency = r.readBeamable(NamedRef.class);
        this.user = r.readBeamableParticle(Text.BEAM_INFO);
        this.creationTime = r.readBeamableParticle(Instant.BEAM_INFO);
        this.period = r.readBeamable(MonthOfYearInterval.class);
        // Read through readNullable, so a stored null yields a null period type.
        this.periodType = r.readNullable(v -> v.readBeamableParticle(Text.BEAM_INFO));
        // Keys and values are both read as strings, matching the single string writer that $write
        // uses for both.
        this.optionalEntries = r.readBeamable(WMap.class, ValueReader::readString, ValueReader::readString);
        this.description = r.readString();

        reader.validate(this, BEAM_INFO);
    }

    @SuppressWarnings("unchecked")
    @GeneratedBySuperJava
    protected static void $write(final Overview obj, final ValueWriter w) throws IOException {

        w.writeBeamable((NamedRef) (obj.txn_get(CONSOLIDATION_SCOPE)));
        w.writeBeamable((NamedRef) (obj.txn_get(DATA_LEVEL)));
        w.writeBeamable((NamedRef) (obj.txn_get(BASIS_ADJUSTMENT_LEVEL_GROUP)));
        w.writeBeamable((NamedRef) (obj.txn_get(TARGET_ADJUSTMENT_LEVEL)));
        w.writeBeamable((NamedRef) (obj.txn_get(CURRENCY)));
        w.writeBeamableParticle((Text) (obj.txn_get(USER)));
        w.writeBeamableParticle((Instant) (obj.txn_get(CREATION_TIME)));
        w.writeBeamable((MonthOfYearInterval) (obj.txn_get(PERIOD)));
        w.writeBeamableParticle((Text) (obj.txn_get(PERIOD_TYPE)));

        // One lambda serves as the writer for both keys and values of the map.
        final GenericWriter<String> stringWriter = (final ValueWriter v, final String z) -> v.writeString(z);
        w.writeBeamable(obj.optionalEntries, stringWriter, stringWriter);
        w.writeString((String) (obj.txn_get(DESCRIPTION)));

    }

    // Field indices are relative to txnFieldBase, in the order the values are persisted
    @Override
    @GeneratedBySuperJava
    public Object _getFieldValue(final int i) {
        if (i < txnFieldBase) {
            return super._getFieldValue(i);
        }
        switch (i - txnFieldBase) {
            case 0:
                return consolidationScope;
            case 1:
                return dataLevel;
            case 2:
                return basisAdjustmentLevelGroup;
            case 3:
                return targetAdjustmentLevel;
            case 4:
                return currency;
            case 5:
                return user;
            case 6:
                return creationTime;
            case 7:
                return period;
            case 8:
                return periodType;
            case 9:
                return optionalEntries;
            case 10:
                return description;
            default:
                throw new IllegalStateException("Error in SuperJava Objectbase component. Unreachable code");
        }
    }

    @Override
    @GeneratedBySuperJava
    public void _setFieldValue(final int i, final Object v) {

        if (i < txnFieldBase) {
            super._setFieldValue(i, v);
            return;
        }
        switch (i - txnFieldBase) {
            case 0:
                consolidationScope = (NamedRef) v;
                return;
            case 1:
                dataLevel = (NamedRef) v;
                return;
            case 2:
                basisAdjustmentLevelGroup = (NamedRef) v;
                return;
            case 3:
                targetAdjustmentLevel = (NamedRef) v;
                return;
            case 4:
                currency = (NamedRef) v;
                return;
            case 5:
                user = (Text) v;
                return;
            case 6:
                creationTime = (Instant) v;
                return;
            case 7:
                period = (MonthOfYearInterval) v;
                return;
            case 8:
                periodType = (Text) v;
                return;
            case 9:
                throw new IllegalStateException("can't change final field 'optionalEntries'");
            case 10:
                description = (String) v;
                return;
            default:
        }
        throw new IllegalStateException("Error in SuperJava Objectbase component. Unreachable code");
    }

    @EnhancedBySuperJava
    public enum MandatoryField implements BeamableEnum {

        CONSOLIDATION_SCOPE("Consolidation area:", true) {
            @NotNull
            @Override
            public String getFormattedValue(@NotNull final Overview overview, @NotNull final ReportUIContext ctx) {
                // Named references go through the model-locale formatter, while PERIOD and
                // CREATION use the date formatter instead.
                return ctx.modelLocaleFormatter().get().format(overview.consolidationScope());
            }
        },
        DATA_LEVEL("Data level:", true) {
            @NotNull
            @Override
            public String getFormattedValue(@NotNull final Overview overview, @NotNull final ReportUIContext ctx) {
                return ctx.modelLocaleFormatter().get().format(overview.dataLevel());
            }
        },
        BASIS_ADJUSTMENT_LEVEL_GROUP("Basis:", true) {
            @NotNull
            @Override
            public String getFormattedValue(@NotNull final Overview overview, @NotNull final ReportUIContext ctx) {
                return ctx.modelLocaleFormatter().get().format(overview.basisAdjustmentLevelGroup());
            }
        },
        TARGET_ADJUSTMENT_LEVEL("Target:", true) {
            @NotNull
            @Override
            public String getFormattedValue(@NotNull final Overview overview, @NotNull final ReportUIContext ctx) {
                return ctx.modelLocaleFormatter().get().format(overview.targetAdjustmentLevel());
            }
        },
        PERIOD("Period:", true) {
            @NotNull
            @Override
            public String getFormattedValue(@NotNull final Overview overview, @NotNull final ReportUIContext ctx) {
                return ctx.dateFormatter().get().format(overview.period());
            }
        },
        CURRENCY("Currency:", true) {
            @NotNull
            @Override
            public String getFormattedValue(@NotNull final Overview overview, @NotNull final ReportUIContext ctx) {
                return ctx.modelLocaleFormatter().get().format(overview.currency());
            }
        },
        PERIOD_TYPE("Period type:", false) {
            @Nullable
            @Override
            public String getFormattedValue(@NotNull final Overview overview, @NotNull final ReportUIContext ctx) {
                // Returns the raw text value without any formatter, or null when no period type is
                // set, which is why this override is marked Nullable.
                return overview.periodType() == null ? null : overview.periodType().value;
            }
        },
        CREATION("Created on:", true) {
            @NotNull
            @Override
            public String getFormattedValue(@NotNull final Overview overview, @NotNull final ReportUIContext ctx) {
                // The instant is converted to a local date-time before formatting, then placed
                // into the translated pattern with the user's text, so a date D and user U give "D
                // by U" in English.
                final String date = ctx.dateFormatter().get().format(overview.creationTime().toLocalDateTime());
                return ctx.translate_en("%1$s by %2$s", IList.of((date), overview.user().value));
            }
        };

        /**
         * Separate descriptor so the enum constants can be beamed; its beamId() mirrors the one on
         * Overview.
         */
        public final static BeamInfo<MandatoryField> BEAM_INFO = BeamInfo.ofEnum(MandatoryField.class, 779, 5393);

        /**
         * English formatted label.
         */
        @UIText(UIText.Language.EN)
        public final String label;
        /**
         * Set per constant through the constructor; PERIOD_TYPE is the only constant that passes
         * false.
         */
        private final boolean required;

        MandatoryField(@UIText(UIText.Language.EN) final String label, final boolean required) {
            this.label = label;
            this.required = required;
        }

        /**
         * Every constant overrides this; PERIOD_TYPE is the only override marked Nullable, and all
         * the others are marked NotNull.
         */
        @Nullable
        public abstract String getFormattedValue(@NotNull Overview overview, @NotNull ReportUIContext ctx);

        @GeneratedBySuperJava
        public BeamId beamId() {
            return BEAM_INFO.beamId();
        }
    }
}
