// Part of the Scotty stand-in: the BeamableDefs that the ScottysAgent services register (java.util.ServiceLoader),
// found by beam id when reading and by class when writing.
package com.calnolio.base.scotty.underthehood;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

final class Definitions {
    private static Map<Long, BeamableDef<?>> byBeamId;
    private static Map<Class<?>, BeamableDef<?>> byClass;

    private Definitions() {
    }

    static BeamableDef<?> find(long beamId) throws IOException {
        return found(load().get(beamId), "beam id " + beamId);
    }

    static BeamableDef<?> find(Object beamable) throws IOException {
        load();
        Class<?> beamClass = beamable instanceof Enum ? ((Enum<?>) beamable).getDeclaringClass() : beamable.getClass();
        return found(byClass.get(beamClass), beamClass.getName());
    }

    private static BeamableDef<?> found(BeamableDef<?> definition, String what) throws IOException {
        if (definition == null) {
            throw new IOException("No beamable is registered for " + what + ".");
        }
        return definition;
    }

    private static synchronized Map<Long, BeamableDef<?>> load() {
        if (byBeamId == null) {
            byBeamId = new HashMap<>();
            byClass = new HashMap<>();
            ServiceLoader.load(ScottysAgent.class).forEach(agent -> {
                for (long beamId : agent.getManagedBeamIds()) {
                    BeamableDef<?> definition = agent.load(beamId);
                    if (definition != null) {
                        byBeamId.put(beamId, definition);
                        byClass.put(definition.info.beamClass, definition);
                    }
                }
            });
        }
        return byBeamId;
    }
}
