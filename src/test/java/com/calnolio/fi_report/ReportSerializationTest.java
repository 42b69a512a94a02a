/*
 * Checks that reports survive saving and loading through ReportSerializationFactory, and that
 * loading refuses data in an unknown format or with a damaged payload. It also checks that the
 * container, the metadata and the export config beam through Scotty and come back equal. The saved
 * bytes begin with three int values giving the format, which loading reads before the payload.
 */
package com.calnolio.fi_report;

import static com.calnolio.fi_report.SampleReports.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnolio.base.collection.list.IByteList;
import com.calnolio.base.io.ram.RamTunnels;
import com.calnolio.base.scotty.Beamable;
import com.calnolio.base.scotty.Scotty;
import com.calnolio.base.scotty.TransporterSettings;
import com.calnolio.base.string.Name;
import com.calnolio.fi_api.adjustment_level.AdjustmentLevelRef;
import com.calnolio.fi_api.common.Ref;
import com.calnolio.fi_api.datalevel.DataLevelRef;
import com.calnolio.fi_report.export.ExportConfig;
import com.calnolio.fi_report.export.ExportTypeDefaults;
import com.calnolio.fi_report.serialization.ReportFormat;
import com.calnolio.fi_report.serialization.ReportSerializationException;
import com.calnolio.fi_report.serialization.ReportSerializationFactory;
import com.calnolio.file.DirectoryPath;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ReportSerializationTest {

    @Test
    void savesAndLoadsAReport() {
        for (Report report : new Report[]{ytd(), consolidation()}) {
            IByteList data = ReportSerializationFactory.saveDataInCurrentFormat(report);
            // ByteBuffer reads big-endian by default, so the first twelve bytes give the format
            // 1.0.0.
            ByteBuffer format = ByteBuffer.wrap(data.toArray());
            assertEquals(new ReportFormat(1, 0, 0), new ReportFormat(format.getInt(), format.getInt(), format.getInt()));

            Report loaded = (Report) ReportSerializationFactory.fromData(data);
            assertEquals(report.overview, loaded.overview);
            assertEquals(report.table, loaded.table);
            assertEquals(report.overview.periodType(), loaded.overview.periodType());
        }
    }

    @Test
    void refusesAnUnknownFormatAndADamagedPayload() {
        byte[] data = ReportSerializationFactory.saveDataInCurrentFormat(ytd()).toArray();
        byte[] otherFormat = data.clone();
        // Byte 3 is the low byte of the first big-endian int, so setting it to 2 turns major
        // version 1 into 2.
        otherFormat[3] = 2;
        assertEquals("Unknown format: ReportFormat: 2.0.0",
            assertThrows(ReportSerializationException.class, () -> ReportSerializationFactory.fromData(IByteList.of(otherFormat))).getMessage());
        byte[] garbage = Arrays.copyOf(data, data.length);
        // Keeps the twelve format bytes and fills the rest with 7, so the format is known but the
        // payload is unreadable. The other case cuts off the last nine bytes.
        Arrays.fill(garbage, 12, garbage.length, (byte) 7);
        for (byte[] damaged : new byte[][]{Arrays.copyOf(data, data.length - 9), garbage}) {
            assertThrows(ReportSerializationException.class, () -> ReportSerializationFactory.fromData(IByteList.of(damaged)));
        }
    }

    @Test
    void beamsTheContainerTheMetaDataAndTheExportConfig() throws IOException {
        ReportContainerImpl container = new ReportContainerImpl(ytd(), Name.of("Q1 reconciliation"));
        // The container holds the report as saved data, which loads back to the same overview.
        assertEquals(ytd().overview, ((Report) ReportSerializationFactory.fromData(container.getReportData())).overview);
        assertEquals(Name.of("Q1 reconciliation"), container.getReportName());
        assertEquals(container, roundTrip(container, ReportContainerImpl.class));

        ReportMetaData metaData = new ReportMetaData(Name.of("Q1"), DataLevelRef.of(2), Ref.of(1), AdjustmentLevelRef.of(4), Q1);
        assertEquals(metaData, roundTrip(metaData, ReportMetaData.class));

        ExportConfig config = ExportConfig.of(DirectoryPath.of(Path.of("reports")), ExportTypeDefaults.EXCEL);
        assertEquals(config, roundTrip(config, ExportConfig.class));
    }

    private static <T extends Beamable> T roundTrip(T object, Class<T> type) throws IOException {
        // Beams the object with version 9 binary settings, then materializes it from the in-memory
        // bytes as the given type.
        byte[] bytes = Scotty.beam(TransporterSettings.Version.V9, TransporterSettings.Encoding.BINARY, object);
        return Scotty.newMaterializer(RamTunnels.wrap(bytes)).materializeObjectGraph(type);
    }
}
