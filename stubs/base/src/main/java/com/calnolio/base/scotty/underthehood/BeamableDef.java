// Stand-in for Scotty's BeamableDef: how one beamable class is read and written.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BeamableDef<T> {
    @FunctionalInterface
    public interface Reader<T> {
        T read(BeamableObjectReader reader) throws IOException;
    }

    @FunctionalInterface
    public interface Writer<T> {
        void write(T object, ValueWriter writer) throws IOException;
    }

    // generic containers (IList, WMap, WTree) read and write their elements with the element readers and writers
    @FunctionalInterface
    interface ContainerReader<T> {
        T read(ValueReader reader, GenericReader<?>[] elementReaders) throws IOException;
    }

    @FunctionalInterface
    interface ContainerWriter<T> {
        void write(T container, ValueWriter writer, GenericWriter<?>[] elementWriters) throws IOException;
    }

    final BeamInfo<T> info;
    final String name;
    final Map<String, Type> fields = new LinkedHashMap<>();
    BeamId superClass;
    Reader<T> reader;
    Writer<T> writer;
    ContainerReader<T> containerReader;
    ContainerWriter<T> containerWriter;

    BeamableDef(BeamInfo<T> info, String name) {
        this.info = info;
        this.name = name;
    }

    public BeamableDef<T> superClass(BeamId superClass) {
        this.superClass = superClass;
        return this;
    }

    public BeamableDef<T> field(int flags, String name, Type type) {
        fields.put(name, type);
        return this;
    }

    public BeamableDef<T> read(Reader<T> reader) {
        this.reader = reader;
        return this;
    }

    public BeamableDef<T> write(Writer<T> writer) {
        this.writer = writer;
        return this;
    }

    BeamableDef<T> container(ContainerReader<T> reader, ContainerWriter<T> writer) {
        this.containerReader = reader;
        this.containerWriter = writer;
        return this;
    }
}
