package com.app.child.common.utils

import java.util.Calendar

/**
 * 日期工具
 */
object DateUtils {
    /** 今天是周几：1=周一 … 7=周日（与规则里的 WeekDay 一致） */
    fun getToday(): Int = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
}
