// Stand-in for fi_api's ReportContainer: a report kept with a posting, as serialized bytes and a name.
package com.calnolio.fi_api.values.posting;

import com.calnolio.base.collection.list.IByteList;
import com.calnolio.base.string.Name;

public interface ReportContainer {
    IByteList getReportData();

    Name getReportName();
}
