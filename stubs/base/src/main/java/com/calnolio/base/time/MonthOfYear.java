// Stand-in for the base library's MonthOfYear: a month of a year over java.time.YearMonth.
package com.calnolio.base.time;

import java.time.YearMonth;

public final class MonthOfYear implements Comparable<MonthOfYear> {
    private final YearMonth yearMonth;

    private MonthOfYear(YearMonth yearMonth) {
        this.yearMonth = yearMonth;
    }

    public static MonthOfYear of(int year, int month) {
        return new MonthOfYear(YearMonth.of(year, month));
    }

    public MonthOfYear plus(int months) {
        return new MonthOfYear(yearMonth.plusMonths(months));
    }

    public YearMonth toYearMonth() {
        return yearMonth;
    }

    @Override
    public int compareTo(MonthOfYear other) {
        return yearMonth.compareTo(other.yearMonth);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MonthOfYear && yearMonth.equals(((MonthOfYear) o).yearMonth);
    }

    @Override
    public int hashCode() {
        return yearMonth.hashCode();
    }

    @Override
    public String toString() {
        return yearMonth.toString();
    }
}
