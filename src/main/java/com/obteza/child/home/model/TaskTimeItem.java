package com.obteza.child.home.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 周期任务中某一天（1=周一 … 7=周日）的时间点列表
 */
public final class TaskTimeItem {
    private int WeekDay;
    private List<TaskTimeItemTo> Times = new ArrayList<>();

    public boolean isToday(int day) {
        return WeekDay == day;
    }

    public int getWeekDay() {
        return WeekDay;
    }

    public void setWeekDay(int weekDay) {
        WeekDay = weekDay;
    }

    public List<TaskTimeItemTo> getTimes() {
        return Times;
    }

    public void setTimes(List<TaskTimeItemTo> times) {
        Times = times;
    }
}
