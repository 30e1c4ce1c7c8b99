package com.drabelia.mkbase.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /** 按 pattern 格式化毫秒时间戳 */
    fun formatDate(millis: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    fun getCurrentTime(): Long = System.currentTimeMillis()

    /** 今天0点的毫秒时间戳 */
    fun getTodayStart(): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** 今天最后一毫秒（23:59:59.999） */
    fun getEndOfDayMillis(): Long = getTodayStart() + 24 * 60 * 60 * 1000L - 1

    /** 今天星期几：1=周一 ... 7=周日 */
    fun weekDay(): Int = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
}
