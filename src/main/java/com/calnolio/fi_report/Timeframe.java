/*
 * Selects how a table lays out its figures: YTD rows carry per-column YTD status values,
 * CONSOLIDATION rows a single totals entry.
 */
package com.calnolio.fi_report;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.BeamableEnum;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;

@EnhancedBySuperJava
public enum Timeframe implements BeamableEnum {
	YTD,
	CONSOLIDATION;

	public static final BeamInfo<Timeframe> BEAM_INFO = BeamInfo.ofEnum(Timeframe.class, 779, 5391);

	@GeneratedBySuperJava
	public BeamId beamId() {
		return BEAM_INFO.beamId();
	}
}
