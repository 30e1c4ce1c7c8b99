/*
 * Gson-mapped schedule for one weekday that holds that day's time ranges and matches itself
 * against a given weekday number.
 */
package com.obteza.child.appusage.model

import com.google.gson.annotations.SerializedName

class TimeRangeItem {
    @SerializedName("WeekDay") var weekDay: Int = 0

    @SerializedName("StartToEndTos") var startToEndTos: List<TimeRangeItemTo> = emptyList()

    fun isToday(nTodayWeekDay: Int): Boolean {
        return weekDay == nTodayWeekDay
    }
}
