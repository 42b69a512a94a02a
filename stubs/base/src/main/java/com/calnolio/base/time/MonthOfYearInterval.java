// Stand-in for the base library's MonthOfYearInterval: the months from a first to a last one; beamable.
package com.calnolio.base.time;

import com.calnolio.base.collection.iterate.ObjectIterable;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;
import com.calnolio.base.sugar.Checks;

import java.time.temporal.ChronoUnit;
import java.util.Iterator;
import java.util.Objects;
import java.util.stream.Stream;

public final class MonthOfYearInterval implements ObjectIterable<MonthOfYear>, Beamable {
    public static final BeamInfo<MonthOfYearInterval> BEAM_INFO = BeamInfo.of(MonthOfYearInterval.class, 1, 40);

    private final MonthOfYear first;
    private final MonthOfYear last;

    private MonthOfYearInterval(MonthOfYear first, MonthOfYear last) {
        Checks.checkArgument(first.compareTo(last) <= 0, "The first month %s is after the last month %s.", first, last);
        this.first = first;
        this.last = last;
    }

    public static MonthOfYearInterval of(MonthOfYear first, MonthOfYear last) {
        return new MonthOfYearInterval(first, last);
    }

    public static MonthOfYearInterval of(MonthOfYear month) {
        return new MonthOfYearInterval(month, month);
    }

    public MonthOfYear first() {
        return first;
    }

    public MonthOfYear last() {
        return last;
    }

    public int size() {
        return (int) ChronoUnit.MONTHS.between(first.toYearMonth(), last.toYearMonth()) + 1;
    }

    @Override
    public Iterator<MonthOfYear> iterator() {
        return Stream.iterate(first, month -> month.plus(1)).limit(size()).iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MonthOfYearInterval && first.equals(((MonthOfYearInterval) o).first)
            && last.equals(((MonthOfYearInterval) o).last);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, last);
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
