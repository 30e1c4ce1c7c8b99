package com.obteza.child.appdata

import android.app.usage.UsageStatsManager
import com.obteza.child.AppApplication
import com.drabelia.mkbase.utils.DateUtils

/**
 * 应用使用时长（毫秒），来自系统 UsageStatsManager 的每日统计
 */
object AppTimeDataManager {

    /** 最近一次查询：起始时间、查询时间和各应用前台时长；10 秒内同一起点直接复用 */
    private var cacheSince = 0L
    private var cacheTime = 0L
    private var cache: Map<String, Long> = emptyMap()

    /** 自 since 起各应用的前台时长 */
    fun getScreenTimeline(since: Long): Map<String, Long> {
        val now = System.currentTimeMillis()
        if (since == cacheSince && now - cacheTime < 10 * 1000L) return cache
        val usm = AppApplication.getContext().getSystemService(UsageStatsManager::class.java)
        val stats = usm?.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, since, now).orEmpty()
        cache = stats.groupBy { it.packageName }
            .mapValues { (_, list) -> list.sumOf { it.totalTimeInForeground } }
            .filterValues { it > 0 }
        cacheSince = since
        cacheTime = now
        return cache
    }

    fun resetCache() {
        cacheTime = 0L
        cache = emptyMap()
    }

    /** 自 todayStart 起整机（全部应用）的使用时长 */
    fun getCurrentAppUsageTime(todayStart: Long): Long = getScreenTimeline(todayStart).values.sum()

    /** 该应用今日的使用时长 */
    fun getAppTimeUsedToday(packageName: String): Long =
        getScreenTimeline(DateUtils.getTodayStart())[packageName] ?: 0L

    /** 一组应用今日的使用时长之和 */
    fun getAppCategoryTimeUsedToday(packageNames: List<String>): Long =
        getScreenTimeline(DateUtils.getTodayStart()).filterKeys { it in packageNames }.values.sum()
}
