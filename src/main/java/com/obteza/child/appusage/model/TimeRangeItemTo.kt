/*
 * Holds one allowed-use window read from JSON as HH:mm strings. handleData must run first: it
 * turns start and end into timestamps for today, and the query methods compare those timestamps
 * with the current clock.
 */
package com.obteza.child.appusage.model

import com.google.gson.annotations.SerializedName
import java.util.Calendar

class TimeRangeItemTo {
    @SerializedName("StartToEnd") var startToEnd: String = ""

    @SerializedName("Start") var start: String = ""
    @SerializedName("End") var end: String = ""

    /**
     * Both stay 0 until handleData succeeds, and a parse failure keeps their earlier values.
     */
    var StartTime: Long = 0
    var EndTime: Long = 0

    /**
     * 处理数据：将 Start/End（HH:mm）转换为当天的时间戳
     */
    fun handleData() {
        try {
            // For example, "08:30" splits into ["08","30"], giving hour 8 and minute 30. A missing
            // minute part throws, and the catch below handles it.
            val arr = start.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val nStartHour = arr[0].toInt()
            val nStartMinute = arr[1].toInt()
            val calendarStart = getCalendarByTime(nStartHour, nStartMinute)

            val arr2 = end.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val nEndHour = arr2[0].toInt()
            val nEndMinute = arr2[1].toInt()
            val calendarEnd = getCalendarByTime(nEndHour, nEndMinute)

            StartTime = calendarStart.getTimeInMillis()
            EndTime = calendarEnd.getTimeInMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 查询当前是否在允许使用的时间内,没有容错
     */
    fun isInDurationNoEnd(): Boolean {
        val now = System.currentTimeMillis()
        // The range is half-open, so at exactly EndTime the window already counts as closed.
        val isInRange = (now in StartTime..<EndTime)

        //剩余秒数
        val dse = (EndTime - now) / 1000.0
        //向上取整
        val nDutrationSeconds = kotlin.math.ceil(dse).toInt()

        if (isInRange && nDutrationSeconds > 0) {
            return true
        }
        return false
    }

    /**
     * 计算当前剩余时间,单位毫秒(ms）
     */
    fun canUseDuration(): Long {
        if (isInDurationNoEnd()) {
            val now = System.currentTimeMillis()

            var endTimeFinal: Long = EndTime
            if ("23:59" == end) {
                //结束时间为23:59时多给2秒，跨过当天结束
                endTimeFinal += (2 * 1000).toLong()
            }

            var lDuration = endTimeFinal - now
            if (lDuration < 0) {
                lDuration = 0
            }
            return lDuration
        }

        return 0
    }

    /**
     * 计算下次可用时间（当前不可用时用）,单位毫秒（ms)
     */
    fun nextCanUseDuration(): Long {
        val now = System.currentTimeMillis()

        // Negative when today's start time has already passed.
        val lDuration = StartTime - now
        return lDuration
    }

    fun getCalendarByTime(hour: Int, minute: Int): Calendar {
        // MILLISECOND is left at the current value, so both timestamps keep the sub-second part of
        // the moment they were built.
        val c = Calendar.getInstance()
        // Any hour of 24, as well as 23:59, maps to 23:59:59 on the same day, so an end of "24:00"
        // never rolls over to the next day.
        if (hour == 24 || (hour == 23 && minute == 59)) {
            c[Calendar.HOUR_OF_DAY] = 23
            c[Calendar.MINUTE] = 59
            c[Calendar.SECOND] = 59
        } else {
            c[Calendar.HOUR_OF_DAY] = hour
            c[Calendar.MINUTE] = minute
            c[Calendar.SECOND] = 0
        }
        return c
    }
}
