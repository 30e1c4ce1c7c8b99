package com.obteza.child.onesec.manager

/**
 * 一秒干预规则的今日统计：干预次数、节省分钟数、总分钟数
 */
class TodayStats(val interceptCount: Int, val minutes: Int, val totalMinutes: Int)
