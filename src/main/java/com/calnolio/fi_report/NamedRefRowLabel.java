package com.calnolio.fi_report;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.underthehood.PersistentBeamableObject;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.NoSuperJava;
import com.calnolio.fi_api.common.NamedRef;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class NamedRefRowLabel extends PersistentBeamableObject implements RowLabel {
    public static final BeamInfo<NamedRefRowLabel> BEAM_INFO = BeamInfo.of(NamedRefRowLabel.class, 779, 5891);

    private final NamedRef namedRef;

    @EnhancedBySuperJava
    public NamedRefRowLabel(@NotNull NamedRef namedRef) {
        this.namedRef = namedRef;
        BEAM_INFO.validate(this);
    }

    @NotNull
    @Override
    public String format(@NotNull ReportUIContext uiContext) {
        return uiContext.modelLocaleFormatter().get().format(namedRef);
    }

    @NotNull
    public NamedRef getNamedRef() {
        return namedRef;
    }

    @Override
    @NoSuperJava
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NamedRefRowLabel that = (NamedRefRowLabel) o;
        return namedRef.equals(that.namedRef);
    }

    @Override
    @NoSuperJava
    public int hashCode() {
        return Objects.hash(namedRef);
    }
}
