/*
 * Registers the serialization definitions for the report data types with the beam framework.
 * getManagedBeamIds returns the ids this agent answers for, and load turns one id into a
 * BeamableDef. For each type, load chains a superclass, typed fields, a constructor reference for
 * reading and a static $write call for writing. Some nested and plain types are registered with
 * only their info and name. Any id that matches no case gives null.
 */
package com.calnolio.fi_report;

import com.calnolio.base.collection.list.IByteList;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.map.WMap;
import com.calnolio.base.misc.Uuid;
import com.calnolio.base.scotty.FacelessBeamableValue;
import com.calnolio.base.scotty.underthehood.BeamableDef;
import com.calnolio.base.scotty.underthehood.PersistentBeamableObject;
import com.calnolio.base.scotty.underthehood.PersistentBeamableValue;
import com.calnolio.base.scotty.underthehood.ScottysAgent;
import com.calnolio.base.scotty.underthehood.Type;
import com.calnolio.base.scotty.underthehood.Types;
import com.calnolio.base.string.Name;
import com.calnolio.base.string.Text;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.base.time.Instant;
import com.calnolio.base.time.MonthOfYearInterval;
import com.calnolio.fi_api.adjustment_level.AdjustmentLevelRef;
import com.calnolio.fi_api.common.NamedRef;
import com.calnolio.fi_api.common.Ref;
import com.calnolio.fi_api.datalevel.DataLevelRef;
import com.calnolio.fi_api.relation.CombinationType;

/**
 * Stateless agent: both methods build fresh results on every call, so one instance can serve any
 * number of lookups.
 */
@GeneratedBySuperJava
public final class _ScottysAgent implements ScottysAgent {
  /**
   * A new array is built on each call, so a caller that changes the returned array does not affect
   * later calls.
   */
  @Override
  public long[] getManagedBeamIds() {
    return new long[]{ 
       3345779528968L, // Report
       3345779528971L, // Overview
       3345779528972L, // Table
       3345779528973L, // Row
       3345779528974L, // Row.Status
       3345779528975L, // Timeframe
       3345779528976L, // ValueEntry
       3345779528977L, // Overview.MandatoryField
       3345779528978L, // RowType
       3345779528979L, // ValueEntry.Type
       3345779529185L, // Column
       3345779529186L, // FigureType
       3345779529220L, // ReportMetaData
       3345779529406L, // ReportContainerImpl
       3345779529474L, // NameRowLabel
       3345779529475L, // NamedRefRowLabel
       3345779529476L, // RelationRowLabel
    };
  }

  /**
   * Maps one beam id to its definition by first splitting the id into two ints with
   * ScottysAgent.splitBeamId.
   */
  @Override
  public BeamableDef<?> load(long beamId) {
    int[] parts = ScottysAgent.splitBeamId(beamId);
    int pool = parts[0];
    int item = parts[1];
    // Dispatch is two-level: the outer switch picks on the first part, the inner one on the
    // second. A pair that hits no case leaves both switches and reaches the null return.
    switch(pool) {
      case 779: {
        switch(item) {
          case 5384: { // com.calnolio.fi_report.Report
            // Each chain starts from register with the type's BEAM_INFO and its simple name. It
            // then names the superclass by beam id and declares the fields by name and type. It
            // ends with read (a constructor reference) and write (the type's static $write), so
            // reading and writing both go through the type itself.
            return ScottysAgent.register(
            	Report.BEAM_INFO, "Report")
            	.superClass(PersistentBeamableValue.BEAM_INFO.beamId())
            	.field(0, "overview", Overview.BEAM_INFO.type)
            	.field(0, "table", Table.BEAM_INFO.type)
            	.field(0, "reportingCurrencyRef", NamedRef.BEAM_INFO.type)
            	.read(Report::new)
            	.write((o, writer) -> Report.$write(o, writer));
          }
          // Of the eleven fields, only periodType is wrapped in Types.nullable. optionalEntries is
          // declared as a WMap with two STRING type arguments, and description as a plain STRING.
          case 5387: { // com.calnolio.fi_report.Overview
            return ScottysAgent.register(
            	Overview.BEAM_INFO, "Overview")
            	.superClass(PersistentBeamableValue.BEAM_INFO.beamId())
            	.field(0, "consolidationScope", NamedRef.BEAM_INFO.type)
            	.field(0, "dataLevel", NamedRef.BEAM_INFO.type)
            	.field(0, "basisAdjustmentLevelGroup", NamedRef.BEAM_INFO.type)
            	.field(0, "targetAdjustmentLevel", NamedRef.BEAM_INFO.type)
            	.field(0, "currency", NamedRef.BEAM_INFO.type)
            	.field(0, "user", Text.BEAM_INFO.type)
            	.field(0, "creationTime", Instant.BEAM_INFO.type)
            	.field(0, "period", MonthOfYearInterval.BEAM_INFO.type)
            	.field(0, "periodType", Types.nullable(Text.BEAM_INFO.type))
            	.field(0, "optionalEntries", Types.generified(WMap.BEAM_INFO.type, new Type[]{Types.STRING, Types.STRING}))
            	.field(0, "description", Types.STRING)
            	.read(Overview::new)
            	.write((o, writer) -> Overview.$write(o, writer));
          }
          // rows is declared by the interface name "WTree" rather than by a concrete BEAM_INFO
          // type. fractionDigits is a primitive INT.
          case 5388: { // com.calnolio.fi_report.Table
            return ScottysAgent.register(
            	Table.BEAM_INFO, "Table")
            	.superClass(PersistentBeamableValue.BEAM_INFO.beamId())
            	.field(0, "rows", Types.ofInterface("WTree"))
            	.field(0, "period", MonthOfYearInterval.BEAM_INFO.type)
            	.field(0, "timeframe", Timeframe.BEAM_INFO.type)
            	.field(0, "fractionDigits", Types.INT)
            	.read(Table::new)
            	.write((o, writer) -> Table.$write(o, writer));
          }
          // partner and total are nullable; id, status, type and rowLabel are not.
          // transactionValues and ytdValues are both IList generified over ValueEntry. rowLabel is
          // declared by the interface name "RowLabel".
          case 5389: { // com.calnolio.fi_report.Row
            return ScottysAgent.register(
            	Row.BEAM_INFO, "Row")
            	.superClass(PersistentBeamableValue.BEAM_INFO.beamId())
            	.field(0, "id", Uuid.BEAM_INFO.type)
            	.field(0, "status", Row.Status.BEAM_INFO.type)
            	.field(0, "type", RowType.BEAM_INFO.type)
            	.field(0, "rowLabel", Types.ofInterface("RowLabel"))
            	.field(0, "partner", Types.nullable(NamedRef.BEAM_INFO.type))
            	.field(0, "transactionValues", Types.generified(IList.BEAM_INFO.type, new Type[]{ValueEntry.BEAM_INFO.type}))
            	.field(0, "ytdValues", Types.generified(IList.BEAM_INFO.type, new Type[]{ValueEntry.BEAM_INFO.type}))
            	.field(0, "total", Types.nullable(ValueEntry.BEAM_INFO.type))
            	.read(Row::new)
            	.write((o, writer) -> Row.$write(o, writer));
          }
          // A nested type is registered under its binary name with a '$' separator. Like the other
          // bare registrations, it declares no superclass, fields or read/write hooks.
          case 5390: { // com.calnolio.fi_report.Row.Status
            return ScottysAgent.register(
            	Row.Status.BEAM_INFO, "Row$Status");
          }
          case 5391: { // com.calnolio.fi_report.Timeframe
            return ScottysAgent.register(
            	Timeframe.BEAM_INFO, "Timeframe");
          }
          // value is a nullable DOUBLE, so an entry can carry a type and figure type with no
          // number.
          case 5392: { // com.calnolio.fi_report.ValueEntry
            return ScottysAgent.register(
            	ValueEntry.BEAM_INFO, "ValueEntry")
            	.superClass(PersistentBeamableValue.BEAM_INFO.beamId())
            	.field(0, "value", Types.nullable(Types.DOUBLE))
            	.field(0, "type", ValueEntry.Type.BEAM_INFO.type)
            	.field(0, "figureType", FigureType.BEAM_INFO.type)
            	.read(ValueEntry::new)
            	.write((o, writer) -> ValueEntry.$write(o, writer));
          }
          case 5393: { // com.calnolio.fi_report.Overview.MandatoryField
            return ScottysAgent.register(
            	Overview.MandatoryField.BEAM_INFO, "Overview$MandatoryField");
          }
          case 5394: { // com.calnolio.fi_report.RowType
            return ScottysAgent.register(
            	RowType.BEAM_INFO, "RowType");
          }
          case 5395: { // com.calnolio.fi_report.ValueEntry.Type
            return ScottysAgent.register(
            	ValueEntry.Type.BEAM_INFO, "ValueEntry$Type");
          }
          case 5601: { // com.calnolio.fi_report.Column
            return ScottysAgent.register(
            	Column.BEAM_INFO, "Column")
            	.superClass(PersistentBeamableValue.BEAM_INFO.beamId())
            	.field(0, "title", Text.BEAM_INFO.type)
            	.field(0, "type", FigureType.BEAM_INFO.type)
            	.read(Column::new)
            	.write((o, writer) -> Column.$write(o, writer));
          }
          case 5602: { // com.calnolio.fi_report.FigureType
            return ScottysAgent.register(
            	FigureType.BEAM_INFO, "FigureType");
          }
          // The only registration here whose superclass is FacelessBeamableValue rather than a
          // Persistent* base.
          case 5636: { // com.calnolio.fi_report.ReportMetaData
            return ScottysAgent.register(
            	ReportMetaData.BEAM_INFO, "ReportMetaData")
            	.superClass(FacelessBeamableValue.BEAM_INFO.beamId())
            	.field(0, "name", Name.BEAM_INFO.type)
            	.field(0, "dataLevelRef", DataLevelRef.BEAM_INFO.type)
            	.field(0, "consolidationScopeRef", Ref.BEAM_INFO.type)
            	.field(0, "targetAdjustmentLevelRef", AdjustmentLevelRef.BEAM_INFO.type)
            	.field(0, "monthRange", MonthOfYearInterval.BEAM_INFO.type)
            	.read(ReportMetaData::new)
            	.write((o, writer) -> ReportMetaData.$write(o, writer));
          }
          // report is stored as an IByteList, not as a Report beam type, alongside a Name.
          case 5822: { // com.calnolio.fi_report.ReportContainerImpl
            return ScottysAgent.register(
            	ReportContainerImpl.BEAM_INFO, "ReportContainerImpl")
            	.superClass(PersistentBeamableValue.BEAM_INFO.beamId())
            	.field(0, "report", IByteList.BEAM_INFO.type)
            	.field(0, "name", Name.BEAM_INFO.type)
            	.read(ReportContainerImpl::new)
            	.write((o, writer) -> ReportContainerImpl.$write(o, writer));
          }
          // The three row-label types use PersistentBeamableObject as their superclass, unlike the
          // value types above.
          case 5890: { // com.calnolio.fi_report.NameRowLabel
            return ScottysAgent.register(
            	NameRowLabel.BEAM_INFO, "NameRowLabel")
            	.superClass(PersistentBeamableObject.BEAM_INFO.beamId())
            	.field(0, "name", Name.BEAM_INFO.type)
            	.read(NameRowLabel::new)
            	.write((o, writer) -> NameRowLabel.$write(o, writer));
          }
          case 5891: { // com.calnolio.fi_report.NamedRefRowLabel
            return ScottysAgent.register(
            	NamedRefRowLabel.BEAM_INFO, "NamedRefRowLabel")
            	.superClass(PersistentBeamableObject.BEAM_INFO.beamId())
            	.field(0, "namedRef", NamedRef.BEAM_INFO.type)
            	.read(NamedRefRowLabel::new)
            	.write((o, writer) -> NamedRefRowLabel.$write(o, writer));
          }
          // Holds two NamedRef partners plus a CombinationType.
          case 5892: { // com.calnolio.fi_report.RelationRowLabel
            return ScottysAgent.register(
            	RelationRowLabel.BEAM_INFO, "RelationRowLabel")
            	.superClass(PersistentBeamableObject.BEAM_INFO.beamId())
            	.field(0, "partner1", NamedRef.BEAM_INFO.type)
            	.field(0, "partner2", NamedRef.BEAM_INFO.type)
            	.field(0, "combinationType", CombinationType.BEAM_INFO.type)
            	.read(RelationRowLabel::new)
            	.write((o, writer) -> RelationRowLabel.$write(o, writer));
          }
        }
      }
    }
    // Reached for every id whose parts match no case above.
    return null;
  }
}
