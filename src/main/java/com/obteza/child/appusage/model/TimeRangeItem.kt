package com.obteza.child.appusage.model

class TimeRangeItem {
    var WeekDay: Int = 0

    var StartToEndTos: List<TimeRangeItemTo> = emptyList()

    /**
     * True only on an exact match with WeekDay, with no range or wrap-around.
     */
    fun isToday(nTodayWeekDay: Int): Boolean {
        return WeekDay == nTodayWeekDay
    }
}
