/*
 * Decides, when the foreground app changes, whether to show the intervention screen for that app,
 * and wraps the rule and log database calls the rest of the feature uses. checkAndShowIntervention
 * records the new package as current, loads its enabled rule on the IO dispatcher and first
 * honours any pending delay-reminder deadline by posting a main-thread Runnable. Otherwise it
 * evaluates the rule's restriction type and calls OnesecInterventionView.setupIntervention. The
 * singleton shares currentPackageName and pendingRunnable across callers, and each package change
 * removes the pending Runnable, so at most one delayed display is queued. Intervention logs are
 * stored with day, week and month keys that the stats query later reads.
 */
package com.obteza.child.onesec.manager

import android.os.Handler
import android.os.Looper
import com.obteza.child.appdata.AppTimeDataManager
import com.app.child.common.utils.PackageUtils
import com.obteza.child.login.manager.AppDb
import com.obteza.child.login.manager.LogDb
import com.obteza.child.onesec.model.OnesecInterventionLogEntity
import com.obteza.child.onesec.model.OnesecRuleEntity
import com.obteza.child.onesec.view.OnesecInterventionView
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.DateUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 一秒干预管理器
 */
object OnesecManager {

    // 延时自启主线程 Handler
    private val handler = Handler(Looper.getMainLooper())

    // 延时自启待执行的任务
    private var pendingRunnable: Runnable? = null

    // 当前正在使用的应用包名
    private var currentPackageName: String = ""

    /**
     * 更新当前包名
     * 
     * 逻辑说明：
     * - 当包名发生变化时，清除旧的 pendingRunnable
     * - 保证同一时间只有一个延时显示任务在执行
     */
    fun updateCurrentPackage(packageName: String) {
        // 如果包名没有变化，什么都不做
        if (packageName == currentPackageName) return

        // 忽略空包名
        if (packageName.isEmpty()) return

        // 如果包名变化了，清除旧的 pendingRunnable
        if (packageName != currentPackageName) {
            // Removing the queued callback before switching stops a delayed intervention scheduled
            // for the previous app from firing while a different app is in front.
            pendingRunnable?.let { handler.removeCallbacks(it) }
            currentPackageName = packageName
        }
    }

    /**
     * 检查并显示干预界面（核心判断逻辑）
     * <p>
     * - 未找到启用的规则时不干预
     * - 在延时期间不干预，延时到期后再次执行拦截
     * - 否则根据限制类型判断是否需要干预
     *
     * @param packageName 当前应用包名
     * @return 不干预的情况返回 false，其余返回 true
     */
    suspend fun checkAndShowIntervention(packageName: String): Boolean {
        // 如果还是当前应用，不需要干预
        if (packageName == currentPackageName) return false

        // 判断包名是否为空
        if (packageName.isEmpty()) return false

        // Because of the early return above, a package already recorded by updateCurrentPackage
        // gets no check here and the method returns false at once.
        try {
            // 如果包名发生变化，清除旧的 pendingRunnable
            if (packageName != currentPackageName) {
                pendingRunnable?.let { handler.removeCallbacks(it) }
                currentPackageName = packageName
            }

            // findRuleForPackage swallows database errors and returns null, so a failed lookup is
            // treated the same as having no rule: nothing is shown.
            val onesecRuleEntity = findRuleForPackage(packageName)
            if (onesecRuleEntity == null) {
                LogUtils.logDebug(
                    "OnesecManager", "一秒干预: 未找到匹配的规则 packageName=$packageName"
                )
                return false
            }

            // 检查是否在延时期间
            val now = System.currentTimeMillis()
            // delayReminderTime is an absolute millisecond deadline, and 0 or a past value means
            // no delay. For example, a deadline of now + 300000 gives delayRemaining 300000, which
            // is logged as 300s, and the Runnable is posted five minutes later.
            if (onesecRuleEntity.delayReminderTime > 0 && now < onesecRuleEntity.delayReminderTime) {
                val delayRemaining = onesecRuleEntity.delayReminderTime - now
                LogUtils.logDebug(
                    "OnesecManager",
                    "一秒干预: 在延时期间，不显示干预 packageName=${packageName}, delayRemaining=${delayRemaining / 1000}s"
                )

                // 取消之前的任务
                pendingRunnable?.let { handler.removeCallbacks(it) }
                // 在延时结束后再次执行检查
                pendingRunnable = Runnable {
                    // This runs on the main looper, and the log reads currentPackageName as it is
                    // at fire time, not as it was when the Runnable was scheduled.
                    LogUtils.logInfo(
                        "OnesecManager",
                        "一秒干预: 延时到期，再次执行拦截 packageName=$currentPackageName, ruleId=${onesecRuleEntity.id}"
                    )
                    // Each firing launches in a fresh MainScope on the IO dispatcher, persists the
                    // cleared delay through saveRule (which also stamps updateTime), then switches
                    // to Main to touch the view.
                    MainScope().launch(Dispatchers.IO) {
                        // Zeroing the deadline before saving means the next check for this package
                        // skips the delay branch and evaluates the restriction type normally.
                        onesecRuleEntity.delayReminderTime = 0L
                        saveRule(onesecRuleEntity)

                        withContext(Dispatchers.Main) {
                            // 再次检查当前应用是否还是需要干预的应用
                            if (currentPackageName == packageName) {
                                val appName = PackageUtils.getInstance().getAppLabel(packageName)
                                LogUtils.logInfo(
                                    "OnesecManager",
                                    "一秒干预: 延时到期显示干预页面 ruleId=${onesecRuleEntity.id}, packageName=$packageName, appName=$appName"
                                )
                                OnesecInterventionView.setupIntervention(onesecRuleEntity.id, packageName, appName)
                            }
                        }
                    }
                }
                // The non-null assertion holds because pendingRunnable was assigned just above.
                // The method returns false because nothing is shown now; any later display happens
                // asynchronously.
                handler.postDelayed(pendingRunnable!!, delayRemaining)
                return false
            }

            // 根据限制类型处理
            onesecRuleEntity.handleData()

            // shouldShow starts false, so each branch must opt in. reason is used only in log
            // text.
            var shouldShow = false
            var reason = ""

            // This value identifies today and is matched against each rule item's isToday, both in
            // the branches below and in the two range helpers.
            val currentTime = DateUtils.weekDay()
            when (onesecRuleEntity.restrictionType) {
                // 始终干预
                OnesecRuleEntity.RESTRICTION_TYPE_ALWAYS -> {
                    // Always mode ignores usage and time ranges entirely.
                    shouldShow = true
                    reason = "始终干预模式"
                    LogUtils.logDebug(
                        "OnesecManager", "一秒干预: $reason"
                    )
                }

                // 可用时长
                OnesecRuleEntity.RESTRICTION_TYPE_USAGE_TIME -> {
                    // 检查今日使用时间是否超过时间限制
                    val usedToday =
                        AppTimeDataManager.getAppTimeUsedToday(packageName)
                    // Only the first item matching today is used. With no such item, timeLimit
                    // falls back to 0, remaining is at most 0, and the app is intervened.
                    val todayItem =
                        onesecRuleEntity.timeLimitItems.find { it.isToday(currentTime) }
                    // Minutes are converted to milliseconds and usedToday is subtracted in the
                    // same unit. For example, a 30-minute limit gives 1800000, and 1200000 already
                    // used leaves 600000, so there is no intervention.
                    val timeLimit = todayItem?.timeLimitMinutes?.times(60 * 1000) ?: 0L
                    val remaining = timeLimit - usedToday
                    // A remaining value of exactly 0 counts as exhausted and falls into the
                    // intervention branch.
                    if (remaining > 0) {
                        LogUtils.logDebug(
                            "OnesecManager",
                            "一秒干预: 可用时长内不干预 timeLimit=$timeLimit, todayUsage=$usedToday, remain=$remaining"
                        )
                    } else {
                        shouldShow = true
                        reason = "已超出可用时长"
                        LogUtils.logDebug(
                            "OnesecManager", "一秒干预: $reason，需要干预"
                        )
                    }
                }

                // 时间段
                OnesecRuleEntity.RESTRICTION_TYPE_USAGE_RANGE -> {
                    // 检查是否在停用时间段
                    val timeRangeRemaining: Long
                    // The two modes give opposite meanings to a positive result. In available
                    // mode, positive means now lies inside an allowed segment; in disabled mode,
                    // positive means now lies outside every blocked segment.
                    if (onesecRuleEntity.isAvailableTimeRange) {
                        // 可用时间范围：检查当前时间是否在任何可用时间段内
                        timeRangeRemaining =
                            getAvailableDurationMillis(onesecRuleEntity, currentTime)
                    } else {
                        // 禁用时间范围：检查当前时间是否在任何禁用时间段内
                        timeRangeRemaining =
                            getNextDurationMillis(onesecRuleEntity, currentTime)
                    }
                    // Both helpers return 0 when the condition for intervening holds, so only a
                    // positive value lets the app run.
                    if (timeRangeRemaining > 0) {
                        LogUtils.logDebug(
                            "OnesecManager",
                            "一秒干预: 在不干预时间段内 timeRangeRemain=$timeRangeRemaining"
                        )
                    } else {
                        // The reason text depends on the mode, because a zero result means
                        // "outside allowed time" in one mode and "inside blocked time" in the
                        // other.
                        shouldShow = true
                        reason = if (onesecRuleEntity.isAvailableTimeRange) "当前不在可用时间段内" else "当前在停用时间段内"
                        LogUtils.logDebug(
                            "OnesecManager", "一秒干预: $reason，需要干预"
                        )
                    }
                }

                // 可用时长 + 时间段
                OnesecRuleEntity.RESTRICTION_TYPE_USAGE_TIME_RANGE -> {
                    // 同时检查两套规则：
                    // 1. 是否超过今日可用时长
                    // 2. 是否在停用时间段内
                    val usedToday =
                        AppTimeDataManager.getAppTimeUsedToday(packageName)
                    // This is the same today-item lookup and millisecond conversion as the
                    // usage-time branch, so a missing item again forces timeLimitRemaining to be
                    // at most 0.
                    val todayItem =
                        onesecRuleEntity.timeLimitItems.find { it.isToday(currentTime) }
                    val timeLimit = todayItem?.timeLimitMinutes?.times(60 * 1000) ?: 0L
                    val timeLimitRemaining = timeLimit - usedToday

                    // 检查是否在停用时间段
                    val timeRangeRemaining: Long
                    // The range result is computed exactly as in the time-range branch, using the
                    // same helpers.
                    if (onesecRuleEntity.isAvailableTimeRange) {
                        timeRangeRemaining =
                            getAvailableDurationMillis(onesecRuleEntity, currentTime)
                    } else {
                        timeRangeRemaining =
                            getNextDurationMillis(onesecRuleEntity, currentTime)
                    }
                    // Both budgets must be positive to skip the intervention; failing either one
                    // alone triggers it.
                    if (timeLimitRemaining > 0 && timeRangeRemaining > 0) {
                         /*
                          * timeLimitRemaining: 正数表示还有可用时长
                          * timeRangeRemaining: 正数表示不在干预时间段内
                          */
                        LogUtils.logDebug(
                            "OnesecManager",
                            "一秒干预: 可用时长内且在不干预时间段内 timeLimitRemain=$timeLimitRemaining, timeRangeRemain=$timeRangeRemaining"
                        )
                    } else {
                        shouldShow = true
                        // When both conditions fail, the reason reports the exceeded time limit,
                        // since that test is checked first.
                        reason = if (timeLimitRemaining <= 0) "已超出可用时长" else if (onesecRuleEntity.isAvailableTimeRange) "当前不在可用时间段内" else "当前在停用时间段内"
                        LogUtils.logDebug(
                            "OnesecManager", "一秒干预: $reason" + "，需要干预 timeLimitRemain=" + timeLimitRemaining + ", timeRangeRemain=" + timeRangeRemaining
                        )
                    }
                }

                // 其他限制类型按需要干预处理
                else -> shouldShow = true
            }

            // Only reaching this line with shouldShow still false returns false; all paths past it
            // return true.
            if (!shouldShow) return false

            // 显示干预页面
            val appName = PackageUtils.getInstance().getAppLabel(packageName)
            // This logs the reason chosen by the matched branch, or an empty reason for
            // restriction types handled by the else branch.
            LogUtils.logInfo(
                "OnesecManager",
                "一秒干预: 显示干预页面 ruleId=${onesecRuleEntity.id}, packageName=$packageName, appName=$appName, reason=$reason"
            )
            // This is the same view entry point the delayed Runnable uses, keyed by rule id,
            // package and app label.
            OnesecInterventionView.setupIntervention(onesecRuleEntity.id, packageName, appName)
            return true

        } catch (e: Exception) {
            LogUtils.logError("OnesecManager", "一秒干预 error: " + e.message)
        }

        // Any exception in the evaluation is logged and then reaches here, so an error is reported
        // to the caller as true, the same as an intervention.
        return true
    }

    /**
     * 查找今日时间段中第一个包含当前时间的时间段，返回其可用时长
     *
     * @param rule        干预规则
     * @param currentTime 今日标识
     * @return 可用时间内的时长（毫秒），没有包含当前时间的时间段返回 0
     */
    private fun getAvailableDurationMillis(
        rule: OnesecRuleEntity, currentTime: Int
    ): Long {
        // Only the first item for today and, within it, the first segment whose isInDurationNoEnd
        // holds are considered. That segment's canUseDuration is returned; with no item or no
        // matching segment, the result is 0.
        val todayItem = rule.timeRangeItems.find { it.isToday(currentTime) }
        val availableDuration =
            todayItem?.startToEndTos?.find { it.isInDurationNoEnd() }?.canUseDuration() ?: 0L
        return availableDuration
    }

    /**
     * 当前时间不在今日任何时间段内时，返回距下一个时间段的时长（毫秒）
     *
     * @param rule        干预规则
     * @param currentTime 今日标识
     * @return 当前时间在某个时间段内返回 0；没有下一个时间段时返回距今日结束的时长
     */
    private fun getNextDurationMillis(
        rule: OnesecRuleEntity, currentTime: Int
    ): Long {
        // With no item for today, startToEndTos is null, and the method falls through to the time
        // left until end of day.
        val todayItem = rule.timeRangeItems.find { it.isToday(currentTime) }
        val startToEndTos = todayItem?.startToEndTos
        if (startToEndTos != null) {
            // 当前时间包含在某个时间段里，返回 0
            if (startToEndTos.find { it.isInDurationNoEnd() } != null) return 0
            // The method is reached only when no segment contains now. It returns the
            // nextCanUseDuration of the first segment that reports a positive value, which is not
            // necessarily the nearest one.
            val nextDuration = startToEndTos.find { it.nextCanUseDuration() > 0 }?.nextCanUseDuration()
            // 有下一个时间段，返回距其开始的毫秒数
            if (nextDuration != null) return nextDuration
        }
        // The fallback is always positive before midnight, so in disabled mode a day with no
        // upcoming segment means no intervention for the rest of the day.
        return DateUtils.getEndOfDayMillis() - System.currentTimeMillis()
    }

    /**
     * 获取日期（yyyyMMdd）
     */
    private fun getDateKey(calendar: Calendar): Int {
        // Calendar.MONTH is zero-based, hence the +1. The packed integer sorts in calendar order,
        // which suits range queries on the logs.
        return calendar.get(Calendar.YEAR) * 10000 +
                (calendar.get(Calendar.MONTH) + 1) * 100 +
                calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 获取周（年份 * 100 + 年内周数）
     */
    private fun getWeekKey(calendar: Calendar): Int {
        // WEEK_OF_YEAR follows the default locale's week rules; weekYear is the year that week belongs to.
        return calendar.weekYear * 100 + calendar.get(Calendar.WEEK_OF_YEAR)
    }

    /**
     * 获取月份（yyyyMM）
     */
    private fun getMonthKey(calendar: Calendar): Int {
        // The month is again shifted from zero-based. Year times 100 plus month keeps the keys in
        // chronological order.
        return calendar.get(Calendar.YEAR) * 100 + (calendar.get(Calendar.MONTH) + 1)
    }

/*
====================
 数据库操作：一秒干预规则管理
====================
*/

    /**
     * 记录干预日志
     *
     * @param ruleId 规则ID
     * @param packageName 应用包名
     * @param appName 应用名称
     * @param result 干预结果
     * @param waitDuration 倒计时时长
     * @param isDelayed 是否选择延时提醒
     * @param delayMinutes 延时时长（分钟）
     * @param savedMinutes 节省时间（分钟）
     * @return 插入的日志ID，失败返回 -1
     */
    suspend fun logIntervention(
        ruleId: Long,
        packageName: String,
        appName: String,
        result: Int,
        waitDuration: Int = 0,
        isDelayed: Boolean = false,
        delayMinutes: Int = 0,
        savedMinutes: Int = 0
    ): Long {
        // All the work runs on the IO dispatcher, and a failure returns -1 instead of propagating
        // to the caller.
        return withContext(Dispatchers.IO) {
            try {
                val timeMillis = System.currentTimeMillis()
                // One timestamp feeds interventionTime and all three keys, so they agree even when
                // the call straddles midnight.
                val calendar: Calendar = Calendar.getInstance().apply {
                    timeInMillis = timeMillis
                }
                val log = OnesecInterventionLogEntity()
                log.ruleId = ruleId
                log.packageName = packageName
                log.appName = appName
                log.interventionTime = timeMillis
                log.result = result
                log.waitDuration = waitDuration
                log.isDelayed = isDelayed
                log.delayMinutes = delayMinutes
                log.savedMinutes = savedMinutes
                // 时间索引
                log.recordDate = getDateKey(calendar)
                log.recordWeek = getWeekKey(calendar)
                log.recordMonth = getMonthKey(calendar)

                // The DAO's insert result is returned as the new log id.
                val insert = LogDb.onesecInterventionLogDao().insertLog(log)
                insert

            } catch (e: Exception) {
                LogUtils.logError("OnesecManager", "logIntervention error: " + e.message)
                -1L
            }
        }
    }

    /**
     * 保存/更新规则
     */
    suspend fun saveRule(rule: OnesecRuleEntity): Long {
        return withContext(Dispatchers.IO) {
            try {
                // updateTime is written onto the caller's object itself, so the caller sees the
                // new stamp too. Both creating and updating a rule go through insertRule.
                rule.updateTime = System.currentTimeMillis()
                AppDb.onesecRuleDao().insertRule(rule)
            } catch (e: Exception) {
                LogUtils.logError("OnesecManager", "saveRule error: " + e.message)
                -1L
            }

        }
    }

    /**
     * 根据ID获取规则
     */
    suspend fun getRuleById(id: Long): OnesecRuleEntity? {
        return withContext(Dispatchers.IO) {
            try {
                AppDb.onesecRuleDao().getRuleById(id)
            } catch (e: Exception) {
                LogUtils.logError("OnesecManager", "getRuleById error: " + e.message)
                null
            }
        }
    }

    /**
     * 删除规则及其干预日志
     */
    suspend fun deleteRule(id: Long): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // The rule and its logs live in two databases with no shared transaction. If the
                // log delete throws, the rule is already gone and false is returned.
                AppDb.onesecRuleDao().deleteRuleById(id)
                LogDb.onesecInterventionLogDao().deleteLogsByRuleId(id)
                true
            } catch (e: Exception) {
                LogUtils.logError("OnesecManager", "deleteRule error: " + e.message)
                false
            }
        }
    }

    /**
     * 查找包名对应且已启用的规则
     */
    suspend fun findRuleForPackage(packageName: String): OnesecRuleEntity? {
        return withContext(Dispatchers.IO) {
            try {
                // Results are filtered again in memory by exact package and isEnabled. If several
                // rules match, only the first is used.
                AppDb.onesecRuleDao().getEnabledRulesByPackage(packageName).find {
                    it.packageName == packageName && it.isEnabled
                }
            } catch (e: Exception) {
                LogUtils.logError("OnesecManager", "findRuleForPackage error: ${e.message}")
                null
            }
        }
    }

    /**
     * 获取所有规则
     */
    suspend fun getAllRules(): List<OnesecRuleEntity> {
        return withContext(Dispatchers.IO) {
            try {
                // On failure this returns an empty list, which callers cannot tell apart from
                // having no rules.
                AppDb.onesecRuleDao().getAllRules()
            } catch (e: Exception) {
                LogUtils.logError("OnesecManager", "getAllRules error: " + e.message)
                emptyList()
            }
        }
    }

   /**
    * 获取今日统计 - 用于前端展示
    * 
    * @param ruleId 规则ID
    * @return 包含干预次数、节省时间、总时长的 TodayStats
    */
    suspend fun getTodayStats(ruleId: Long): TodayStats {
        return withContext(Dispatchers.IO) {
            try {
                // Both counts cover logs from the start of today up to now for this one rule.
                val todayDate = DateUtils.getTodayStart()
                val interventionCount =
                    LogDb.onesecInterventionLogDao().getInterventionCountSince(ruleId, todayDate)
                val savedMinutes = LogDb.onesecInterventionLogDao().getSavedMinutesSince(ruleId, todayDate)
                // totalMinutes is three times savedMinutes; for example, 10 saved minutes gives
                // 30.
                val totalMinutes = savedMinutes * 3
                TodayStats(interventionCount, savedMinutes, totalMinutes)
            } catch (e: Exception) {
                LogUtils.logError("OnesecManager", "get24HourStats error: " + e.message)
                // Any query failure yields all-zero stats rather than an error.
                TodayStats(0, 0, 0)
            }

        }
    }

}
