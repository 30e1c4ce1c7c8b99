package com.obteza.child.appusage.manager

/**
 * 规则今日的限时统计：节省分钟数与锁定次数
 */
class TimeLimitStats(val savedTimeMinutes: Int, val limitCount: Int)
