// Part of the base library stand-in: the Scotty definitions of the base types that the report beams.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.collection.list.IByteList;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.map.WMap;
import com.calnolio.base.collection.tree.RNode;
import com.calnolio.base.collection.tree.WBranch;
import com.calnolio.base.collection.tree.WTree;
import com.calnolio.base.misc.Uuid;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.string.Name;
import com.calnolio.base.string.Text;
import com.calnolio.base.time.Instant;
import com.calnolio.base.time.MonthOfYear;
import com.calnolio.base.time.MonthOfYearInterval;
import com.calnolio.file.DirectoryPath;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BaseScottysAgent implements ScottysAgent {
    private static final List<BeamInfo<?>> MANAGED = List.of(IList.BEAM_INFO, IByteList.BEAM_INFO, WMap.BEAM_INFO,
        WTree.BEAM_INFO, Text.BEAM_INFO, Name.BEAM_INFO, Uuid.BEAM_INFO, MonthOfYearInterval.BEAM_INFO, Instant.BEAM_INFO,
        DirectoryPath.BEAM_INFO);

    @Override
    public long[] getManagedBeamIds() {
        return MANAGED.stream().mapToLong(info -> info.beamId().value).toArray();
    }

    @Override
    @SuppressWarnings("unchecked")
    public BeamableDef<?> load(long beamId) {
        BeamInfo<?> info = MANAGED.stream().filter(managed -> managed.beamId().value == beamId).findFirst().orElse(null);
        if (info == IList.BEAM_INFO) {
            return ScottysAgent.register(IList.BEAM_INFO, "IList").container(
                (reader, elementReaders) -> IList.ofAll(readElements(reader, elementReaders[0])),
                (list, writer, elementWriters) -> {
                    writer.writeInt(list.size());
                    for (Object element : list) {
                        ((GenericWriter<Object>) elementWriters[0]).write(writer, element);
                    }
                });
        } else if (info == WMap.BEAM_INFO) {
            return ScottysAgent.register(WMap.BEAM_INFO, "WMap").container(
                (reader, elementReaders) -> {
                    WMap<Object, Object> map = WMap.of();
                    for (int i = reader.readSize(); i > 0; i--) {
                        map.inject(elementReaders[0].read(reader), elementReaders[1].read(reader));
                    }
                    return map;
                },
                (map, writer, elementWriters) -> {
                    writer.writeInt((int) map.count());
                    for (Object entry : map) {
                        ((GenericWriter<Object>) elementWriters[0]).write(writer, ((WMap.Entry<?, ?>) entry).key());
                        ((GenericWriter<Object>) elementWriters[1]).write(writer, ((WMap.Entry<?, ?>) entry).value());
                    }
                });
        } else if (info == WTree.BEAM_INFO) {
            return ScottysAgent.register(WTree.BEAM_INFO, "WTree").container(
                (reader, elementReaders) -> WTree.of(readBranch(reader, elementReaders[0])),
                (tree, writer, elementWriters) -> writeBranch(tree.root(), writer, (GenericWriter<Object>) elementWriters[0]));
        } else if (info == IByteList.BEAM_INFO) {
            return ScottysAgent.register(IByteList.BEAM_INFO, "IByteList").field(0, "bytes", Types.ofInterface("byte[]"))
                .read(reader -> IByteList.of(reader.position("bytes").readBytes()))
                .write((bytes, writer) -> writer.writeBytes(bytes.toArray()));
        } else if (info == Text.BEAM_INFO) {
            return ScottysAgent.register(Text.BEAM_INFO, "Text").field(0, "value", Types.STRING)
                .read(reader -> Text.of(reader.position("value").readString()))
                .write((text, writer) -> writer.writeString(text.value));
        } else if (info == Name.BEAM_INFO) {
            return ScottysAgent.register(Name.BEAM_INFO, "Name").field(0, "value", Types.STRING)
                .read(reader -> Name.of(reader.position("value").readString()))
                .write((name, writer) -> writer.writeString(name.value));
        } else if (info == Uuid.BEAM_INFO) {
            return ScottysAgent.register(Uuid.BEAM_INFO, "Uuid").field(0, "value", Types.ofInterface("UUID"))
                .read(reader -> {
                    ValueReader values = reader.position("value");
                    return Uuid.of(new UUID(values.readLong(), values.readLong()));
                })
                .write((uuid, writer) -> writer.writeLong(uuid.value.getMostSignificantBits()).writeLong(uuid.value.getLeastSignificantBits()));
        } else if (info == MonthOfYearInterval.BEAM_INFO) {
            return ScottysAgent.register(MonthOfYearInterval.BEAM_INFO, "MonthOfYearInterval")
                .field(0, "first", Types.ofInterface("MonthOfYear")).field(0, "last", Types.ofInterface("MonthOfYear"))
                .read(reader -> {
                    ValueReader values = reader.position("first");
                    return MonthOfYearInterval.of(readMonth(values), readMonth(values));
                })
                .write((interval, writer) -> writeMonth(writeMonth(writer, interval.first()), interval.last()));
        } else if (info == Instant.BEAM_INFO) {
            return ScottysAgent.register(Instant.BEAM_INFO, "Instant").field(0, "epochMilli", Types.ofInterface("long"))
                .read(reader -> Instant.ofEpochMilli(reader.position("epochMilli").readLong()))
                .write((instant, writer) -> writer.writeLong(instant.epochMilli));
        } else if (info == DirectoryPath.BEAM_INFO) {
            return ScottysAgent.register(DirectoryPath.BEAM_INFO, "DirectoryPath").field(0, "path", Types.STRING)
                .read(reader -> DirectoryPath.of(Path.of(reader.position("path").readString())))
                .write((directory, writer) -> writer.writeString(directory.toString()));
        }
        return null;
    }

    private static List<Object> readElements(ValueReader reader, GenericReader<?> elementReader) throws IOException {
        List<Object> elements = new ArrayList<>();
        for (int i = reader.readSize(); i > 0; i--) {
            elements.add(elementReader.read(reader));
        }
        return elements;
    }

    private static WBranch<Object> readBranch(ValueReader reader, GenericReader<?> payloadReader) throws IOException {
        WBranch<Object> branch = WBranch.of(payloadReader.read(reader));
        for (int i = reader.readSize(); i > 0; i--) {
            branch.children().inject(readBranch(reader, payloadReader));
        }
        return branch;
    }

    private static void writeBranch(RNode<Object> node, ValueWriter writer, GenericWriter<Object> payloadWriter) throws IOException {
        payloadWriter.write(writer, node.payload());
        writer.writeInt(node.children().size());
        for (RNode<Object> child : node.children()) {
            writeBranch(child, writer, payloadWriter);
        }
    }

    private static MonthOfYear readMonth(ValueReader values) throws IOException {
        return MonthOfYear.of(values.readInt(), values.readInt());
    }

    private static ValueWriter writeMonth(ValueWriter writer, MonthOfYear month) throws IOException {
        return writer.writeInt(month.toYearMonth().getYear()).writeInt(month.toYearMonth().getMonthValue());
    }
}
