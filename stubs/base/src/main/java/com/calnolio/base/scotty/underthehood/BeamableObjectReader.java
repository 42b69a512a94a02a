// Stand-in for Scotty's BeamableObjectReader: hands a reading constructor the values of its fields.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.BeamInfo;

import java.io.IOException;

public final class BeamableObjectReader {
    private final ValueReader values;
    private final BeamableDef<?> definition;

    BeamableObjectReader(ValueReader values, BeamableDef<?> definition) {
        this.values = values;
        this.definition = definition;
    }

    // the values, from the first field on (fields are written in the order of the definition)
    public ValueReader position(String firstField) throws IOException {
        if (!definition.fields.keySet().stream().findFirst().map(firstField::equals).orElse(false)) {
            throw new IOException(definition.name + " does not start with the field " + firstField + ".");
        }
        return values;
    }

    public void validate(Object object, BeamInfo<?> info) throws IOException {
        if (info != definition.info || object.getClass() != info.beamClass) {
            throw new IOException("A " + object.getClass().getSimpleName() + " was read for " + definition.name + ".");
        }
    }
}
