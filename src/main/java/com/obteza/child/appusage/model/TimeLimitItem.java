package com.obteza.child.appusage.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class TimeLimitItem {
    public static final int $stable = 8;

    // 应用每日限制时间：分钟
    private long timeLimitMinutes;
    private int WeekDay;

    /**
     * This is an exact match with no range check, so callers must use the same day numbering as
     * setWeekDay.
     */
    public boolean isToday(int day) {
        return WeekDay == day;
    }


    public long getTimeLimitMinutes() {
        return timeLimitMinutes;
    }

    public int getWeekDay() {
        return WeekDay;
    }

    public void setTimeLimitMinutes(long timeLimitMinutes) {
        this.timeLimitMinutes = timeLimitMinutes;
    }

    public void setWeekDay(int weekDay) {
        WeekDay = weekDay;
    }
}
