/*
 * Lists the kinds of report rows; Table uses ROOT for the top node it creates itself. BEAM_INFO
 * gives the enum its serialization identity, which beamId() returns.
 */
package com.calnolio.fi_report;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.BeamableEnum;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;

@EnhancedBySuperJava
public enum RowType implements BeamableEnum {
  PAIR_RELATION, IC_RELATION, CONSOLIDATION_UNIT, ACCOUNT, DIFFERENCE_ACCOUNT, ROOT;

  public static final BeamInfo<RowType> BEAM_INFO = BeamInfo.ofEnum(RowType.class, 779, 5394);

  @GeneratedBySuperJava
  public BeamId beamId() {
    return BEAM_INFO.beamId();
  }
}
