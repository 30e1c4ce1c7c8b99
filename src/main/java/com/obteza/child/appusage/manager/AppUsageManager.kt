/*
 * Decides whether the foreground package must be locked under either a screen-wide rule or a
 * per-app rule, and otherwise schedules a lock for when its time runs out. checkScreenLimit and
 * checkAppLimit each load a matching enabled rule from AppDb. They compute the remaining
 * milliseconds from today's time-limit item, from today's time-range slots, or from the smaller of
 * the two. They then either show AppUsageLockWindow at once or post a delayed Runnable on a
 * main-thread Handler. Each check keeps its own last package and pending task, so repeat calls for
 * one package are skipped and a package switch cancels the old countdown. The other functions wrap
 * rule and lock-log storage on Dispatchers.IO and return a fallback value when an exception is
 * caught.
 */
package com.obteza.child.appusage.manager

import android.os.Handler
import com.obteza.child.AppApplication
import com.obteza.child.R
import com.obteza.child.appdata.AppTimeDataManager
import com.obteza.child.appdata.model.WarnType
import com.obteza.child.appusage.model.AppUsageRuleEntity
import com.obteza.child.appusage.model.AppUsageTimeLimitLogEntity
import com.obteza.child.appusage.view.AppUsageLockWindow
import com.obteza.child.login.manager.AppDb
import com.obteza.child.login.manager.LogDb
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.DateUtils
import app.ui.getAppString
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 屏幕使用限制管理器。
 * 管理应用/屏幕使用限制规则逻辑。
 */
object AppUsageManager {

    private const val TAG = "AppUsageManager"

    /**
     * Bound to the application's main looper, so delayed lock tasks run on the main thread
     * whatever dispatcher the suspend check ran on.
     */
    private val mainHandler = Handler(AppApplication.getContext().mainLooper)

    /**
     * The queued countdown for the screen rule, kept so that a package change can cancel it with
     * removeCallbacks.
     */
    private var pendingScreenLockTask: Runnable? = null
    private var pendingAppLockTask: Runnable? = null
    /**
     * Last package handled by checkScreenLimit or setScreenLockPackage. It starts empty, so a
     * first call with an empty package returns at the duplicate check.
     */
    private var screenLockLastPackageName: String = ""
    private var appLockLastPackageName: String = ""

    // =====================
    // 屏幕使用限制
    // =====================

    /**
     * 检查屏幕使用限制。
     * @param packageName 触发事件的包名
     * @return 当前是否已锁屏（true=锁屏中）
     */
    suspend fun checkScreenLimit(packageName: String): Boolean {
        try {
            // A repeat check for the same package returns false without re-evaluating, which
            // leaves any countdown already posted for it running.
            if (packageName == screenLockLastPackageName) return false
            // Cancelling before the new package is recorded means a countdown armed for the
            // previous package cannot fire after the switch.
            pendingScreenLockTask?.let { mainHandler.removeCallbacks(it) }
            screenLockLastPackageName = packageName
            // An empty package still clears the countdown and is recorded, so switching back to
            // the earlier package later gets a fresh evaluation.
            if (packageName.isEmpty()) return false

            // 查找屏幕使用限制规则
            val rule = AppDb.appUsageRuleDao().getEnabledScreenRule() ?: run {
                LogUtils.logDebug(TAG, "\u5c4f\u5e55\u4f7f\u7528\u9650\u5236: \u672a\u627e\u5230\u5339\u914d\u7684\u89c4\u5219 packageName=$packageName")
                return false
            }

            // 直接检查白名单：如果应用在白名单中，始终可用，不需要锁屏
            if (packageName in rule.packageNameList) {
                LogUtils.logInfo(TAG, "\u5c4f\u5e55\u4f7f\u7528\u9650\u5236: \u5e94\u7528\u5728\u767d\u540d\u5355\uff0c\u59cb\u7ec8\u53ef\u7528 packageName=$packageName")
                return false
            }

            // handleData runs before timeLimitItems, timeRangeItems or the range-mode text are
            // read in the branches below.
            rule.handleData()

            val today = DateUtils.weekDay()
            var lockReason = ""
            var mRemainTime: Long = 0

            when (rule.restrictionType) {
                AppUsageRuleEntity.RESTRICTION_TYPE_TIME_LIMIT -> {
                    // The screen rule measures total usage since the start of today, not the usage
                    // of this package.
                    val currentUsedTime = AppTimeDataManager.getCurrentAppUsageTime(DateUtils.getTodayStart())
                    val timeLimitItem = rule.timeLimitItems.firstOrNull { it.isToday(today) }
                    // Minutes become milliseconds, and a missing item for today gives a limit of
                    // 0, so the screen locks at once. For example, 90 minutes gives 5,400,000 ms;
                    // with 5,000,000 ms used, 400,000 ms remain and the lock is posted about 6.7
                    // minutes out.
                    val timeLimit = (timeLimitItem?.timeLimitMinutes ?: 0L) * 60 * 1000L
                    mRemainTime = timeLimit - currentUsedTime
                    lockReason = "今日【${rule.ruleName}】使用时长已达限制（${timeLimit / 1000 / 60}分钟）"
                    LogUtils.logDebug(TAG, "\u5c4f\u5e55\u4f7f\u7528\u9650\u5236: \u65f6\u957f\u9650\u5236timeLimit=$timeLimit,mRemainTime = $mRemainTime")
                }

                AppUsageRuleEntity.RESTRICTION_TYPE_RANGE_LIMIT -> {
                    // When the ranges are allowed windows, the remainder is the time left in the
                    // slot that contains now. When they are blocked windows,
                    // getOutOfRangeRemaining measures the time until the next allowed point.
                    if (rule.isAvailableTimeRange) {
                        lockReason = "【${rule.ruleName}】当前不在可用时间段内"
                        mRemainTime = getInRangeRemaining(rule, today)
                    } else {
                        lockReason = "【${rule.ruleName}】当前在停用时间段内"
                        mRemainTime = getOutOfRangeRemaining(rule, today)
                    }
                    LogUtils.logDebug(TAG, "\u5c4f\u5e55\u4f7f\u7528\u9650\u5236: \u65f6\u95f4\u6bb5\u9650\u5236${rule.getAvailableTimeRangeModeText()} timeRangeRemain=$mRemainTime")
                }

                AppUsageRuleEntity.RESTRICTION_TYPE_TIME_RANGE_LIMIT -> {
                    val currentUsedTime = AppTimeDataManager.getCurrentAppUsageTime(DateUtils.getTodayStart())
                    val timeLimitItem = rule.timeLimitItems.firstOrNull { it.isToday(today) }
                    val timeLimit = (timeLimitItem?.timeLimitMinutes ?: 0L) * 60 * 1000L
                    val timeLimitRemain = timeLimit - currentUsedTime

                    var timeRangeRemain: Long
                    if (rule.isAvailableTimeRange) {
                        lockReason = "【${rule.ruleName}】当前不在可用时间段内"
                        timeRangeRemain = getInRangeRemaining(rule, today)
                    } else {
                        lockReason = "【${rule.ruleName}】当前在停用时间段内"
                        timeRangeRemain = getOutOfRangeRemaining(rule, today)
                    }
                    // Whichever budget runs out first sets the delay. With 20 minutes of limit
                    // left and 45 minutes of range left, the delay is 20 minutes and the reason
                    // switches to the duration text. On a tie, the range reason is kept.
                    mRemainTime = minOf(timeLimitRemain, timeRangeRemain)
                    if (timeLimitRemain < timeRangeRemain) {
                        lockReason = "【${rule.ruleName}】" + getAppString(R.string.ban_reached_duration)
                    }
                    LogUtils.logDebug(TAG, "\u5c4f\u5e55\u4f7f\u7528\u9650\u5236: \u65f6\u957f\u9650\u5236timeLimit=$timeLimit,timeLimitRemain = $timeLimitRemain, \u65f6\u95f4\u6bb5\u9650\u5236${rule.getAvailableTimeRangeModeText()} timeRangeRemain=$timeRangeRemain,mRemainTime = $mRemainTime")
                }
            }

            // A zero or negative remainder locks immediately, and this is the only path on which
            // checkScreenLimit returns true.
            if (mRemainTime <= 0) {
                LogUtils.logInfo(TAG, "\u5c4f\u5e55\u4f7f\u7528\u9650\u5236: \u7acb\u5373\u9501\u5c4f packageName=$packageName, lockReason=$lockReason")
                AppUsageLockWindow.showLock(packageName, rule.id, lockReason)
                return true
            } else {
                LogUtils.logDebug(TAG, "\u5c4f\u5e55\u4f7f\u7528\u9650\u5236: \u8fd8\u6709\u5269\u4f59\u65f6\u95f4 mRemainTime=$mRemainTime, packageName=$packageName")
                pendingScreenLockTask?.let { mainHandler.removeCallbacks(it) }
                val rr = mRemainTime
                // The task captures packageName, rule.id and lockReason from this evaluation and
                // does not re-read the rule when it fires.
                val task = Runnable {
                    LogUtils.logInfo(TAG, "屏幕使用限制 到达倒计时 mAppUsageLockLastPkgName = $appLockLastPackageName, reason = $lockReason")
                    AppUsageLockWindow.showLock(packageName, rule.id, lockReason)
                }
                pendingScreenLockTask = task
                // mRemainTime is positive on this branch and is used directly as the postDelayed
                // delay in milliseconds.
                mainHandler.postDelayed(task, rr)
            }
            return false
        } catch (e: Exception) {
            // The package was already recorded, so after a failure the same package is not checked
            // again until a different one arrives.
            LogUtils.logError(TAG, "应用使用限制 error: ${e.message}")
            return false
        }
    }

    // =====================
    // 应用使用限制
    // =====================

    fun setScreenLockPackage(packageName: String) {
        // Updates the duplicate state without evaluating any rule. It cancels the screen countdown
        // and records the package, so a following checkScreenLimit for that package returns early.
        if (packageName == screenLockLastPackageName) return
        pendingScreenLockTask?.let { mainHandler.removeCallbacks(it) }
        screenLockLastPackageName = packageName
    }

    fun setAppLockPackage(packageName: String) {
        // This does the same for the app-rule state, which is separate from the screen state so
        // that the two checks do not cancel each other's countdowns.
        if (packageName == appLockLastPackageName) return
        pendingAppLockTask?.let { mainHandler.removeCallbacks(it) }
        appLockLastPackageName = packageName
    }

    /**
     * 检查应用使用限制。
     * @param packageName 触发事件的包名
     * @param warnType 提醒类型
     * @return 当前是否已锁屏
     */
    suspend fun checkAppLimit(packageName: String, warnType: WarnType): Boolean {
        try {
            // This uses the same duplicate and cancel steps as the screen check, but on the
            // app-rule fields.
            if (packageName == appLockLastPackageName) return false
            pendingAppLockTask?.let { mainHandler.removeCallbacks(it) }
            appLockLastPackageName = packageName
            if (packageName.isEmpty()) return false

            // The first enabled app rule that contains the package wins, in whatever order the DAO
            // returns the rules.
            val rule = AppDb.appUsageRuleDao().getEnabledAppRules()
                .firstOrNull { it.containsPackage(packageName) }
            if (rule == null) {
                LogUtils.logDebug(TAG, "\u5e94\u7528\u4f7f\u7528\u9650\u5236: \u672a\u627e\u5230\u5339\u914d\u7684\u5e94\u7528\u89c4\u5219 packageName=$packageName")
                return false
            }

            // A disabled app locks at once, before handleData, and no countdown is armed.
            if (rule.restrictionType == AppUsageRuleEntity.RESTRICTION_TYPE_DISABLED) {
                LogUtils.logInfo(TAG, "应用使用限制: 应用已被禁用 packageName=$packageName")
                AppUsageLockWindow.showLock(packageName, rule.id, "该应用已被禁用")
                return true
            }

            rule.handleData()

            val today = DateUtils.weekDay()
            var lockReason = ""
            var mRemainTime: Long = 0

            when (rule.restrictionType) {
                AppUsageRuleEntity.RESTRICTION_TYPE_TIME_LIMIT -> {
                    // In shared mode, today's usage is summed over every package in the rule, so
                    // those apps draw on one budget. Otherwise only this package's usage counts.
                    val currentUsedTime = if (rule.timeLimitMode == AppUsageRuleEntity.TIME_LIMIT_MODE_SHARED) {
                        AppTimeDataManager.getAppCategoryTimeUsedToday(rule.packageNameList)
                    } else {
                        AppTimeDataManager.getAppTimeUsedToday(packageName)
                    }
                    val timeLimitItem = rule.timeLimitItems.firstOrNull { it.isToday(today) }
                    val timeLimit = ((timeLimitItem?.timeLimitMinutes ?: 0L) * 60 * 1000)
                    mRemainTime = (timeLimit - currentUsedTime)
                    lockReason = "今日【${rule.ruleName}】使用时长已达限制（${timeLimit / 1000 / 60}分钟）"
                    LogUtils.logDebug(TAG, "\u5e94\u7528\u4f7f\u7528\u9650\u5236: \u65f6\u957f\u9650\u5236timeLimit=$timeLimit,mRemainTime = $mRemainTime")
                }

                AppUsageRuleEntity.RESTRICTION_TYPE_RANGE_LIMIT -> {
                    if (rule.isAvailableTimeRange) {
                        lockReason = "【${rule.ruleName}】当前不在可用时间段内"
                        mRemainTime = getInRangeRemaining(rule, today)
                    } else {
                        lockReason = "【${rule.ruleName}】当前在停用时间段内"
                        mRemainTime = getOutOfRangeRemaining(rule, today)
                    }
                    LogUtils.logDebug(TAG, "\u5e94\u7528\u4f7f\u7528\u9650\u5236: \u65f6\u95f4\u6bb5\u9650\u5236${rule.getAvailableTimeRangeModeText()} timeRangeRemain=$mRemainTime")
                }

                AppUsageRuleEntity.RESTRICTION_TYPE_TIME_RANGE_LIMIT -> {
                    val currentUsedTime = if (rule.timeLimitMode == AppUsageRuleEntity.TIME_LIMIT_MODE_SHARED) {
                        AppTimeDataManager.getAppCategoryTimeUsedToday(rule.packageNameList)
                    } else {
                        AppTimeDataManager.getAppTimeUsedToday(packageName)
                    }
                    val timeLimitItem = rule.timeLimitItems.firstOrNull { it.isToday(today) }
                    // A missing item for today again yields a limit of 0, which forces
                    // timeLimitRemain to zero or below.
                    val timeLimit = ((timeLimitItem?.timeLimitMinutes ?: 0L) * 60 * 1000)
                    val timeLimitRemain = (timeLimit - currentUsedTime)

                    var timeRangeRemain: Long
                    if (rule.isAvailableTimeRange) {
                        lockReason = "【${rule.ruleName}】当前不在可用时间段内"
                        timeRangeRemain = getInRangeRemaining(rule, today)
                    } else {
                        lockReason = "【${rule.ruleName}】当前在停用时间段内"
                        timeRangeRemain = getOutOfRangeRemaining(rule, today)
                    }
                    mRemainTime = minOf(timeLimitRemain, timeRangeRemain)
                    if (timeLimitRemain < timeRangeRemain) {
                        // When the duration budget runs out first, the reason shows the time
                        // already used, formatted by formatDuration.
                        lockReason = "已用:${currentUsedTime.formatDuration()}，" + getAppString(R.string.ban_reached_duration)
                    }
                    LogUtils.logDebug(TAG, "\u5e94\u7528\u4f7f\u7528\u9650\u5236: \u65f6\u957f\u9650\u5236timeLimit=$timeLimit,timeLimitRemain = $timeLimitRemain, \u65f6\u95f4\u6bb5\u9650\u5236${rule.getAvailableTimeRangeModeText()} timeRangeRemain=$timeRangeRemain,mRemainTime = $mRemainTime")
                }
            }

            // The outcomes match the screen check: lock now and return true, or post a countdown
            // and return false.
            if (mRemainTime <= 0) {
                LogUtils.logInfo(TAG, "应用使用限制: 立即锁屏 packageName=$packageName, lockReason=$lockReason")
                AppUsageLockWindow.showLock(packageName, rule.id, lockReason)
                return true
            } else {
                LogUtils.logDebug(TAG, "应用使用限制: 还有剩余时间 mRemainTime=$mRemainTime, packageName=$packageName")
                // Any queued app countdown is replaced, so at most one is pending for app rules.
                pendingAppLockTask?.let { mainHandler.removeCallbacks(it) }
                val rr = mRemainTime
                val task = Runnable {
                    LogUtils.logInfo(TAG, "应用使用限制 到达倒计时 mAppUsageLockLastPkgName = $appLockLastPackageName, reason = $lockReason")
                    AppUsageLockWindow.showLock(packageName, rule.id, lockReason)
                }
                pendingAppLockTask = task
                mainHandler.postDelayed(task, rr)
            }
            return false
        } catch (e: Exception) {
            LogUtils.logError(TAG, "应用使用限制 error: ${e.message}")
            return false
        }
    }

    private fun getInRangeRemaining(rule: AppUsageRuleEntity, today: Int): Long {
        // Finds today's range item, then the first slot that contains now, and returns that slot's
        // canUseDuration. A missing item or no containing slot yields 0, which locks immediately.
        return rule.timeRangeItems.firstOrNull { it.isToday(today) }
            ?.startToEndTos?.firstOrNull { it.isInDurationNoEnd() }
            ?.canUseDuration() ?: 0
    }

    private fun getOutOfRangeRemaining(rule: AppUsageRuleEntity, today: Int): Long {
        // Used when the slots are blocked windows. Being inside one returns 0, so the lock is
        // immediate; otherwise the first slot with a positive nextCanUseDuration sets the delay.
        val todayItem = rule.timeRangeItems.firstOrNull { it.isToday(today) }
        val items = todayItem?.startToEndTos
        if (items != null) {
            if (items.any { it.isInDurationNoEnd() }) return 0  // 还在时段内
            val nextItem = items.firstOrNull { it.nextCanUseDuration() > 0 }
            if (nextItem != null) return nextItem.nextCanUseDuration()
        }
        // Without today's item or any upcoming slot, the countdown runs until
        // DateUtils.getEndOfDayMillis().
        return DateUtils.getEndOfDayMillis() - System.currentTimeMillis()
    }

    /**
     * 查询屏幕使用限制规则详情
     */
    suspend fun getRuleById(ruleId: Long): AppUsageRuleEntity? = withContext(Dispatchers.IO) {
        try {
            // Returns null both when no row matches and when the query throws.
            AppDb.appUsageRuleDao().getRuleById(ruleId)
        } catch (e: Exception) {
            LogUtils.logError(TAG, "getRuleById error: ${e.message}")
            null
        }
    }

    /**
     * 删除屏幕使用限制规则
     */
    suspend fun deleteRule(ruleId: Long): Boolean = withContext(Dispatchers.IO) {
        try {
            // Reports true whenever the DAO call returns without throwing, whether or not a row
            // existed.
            AppDb.appUsageRuleDao().deleteRuleById(ruleId)
            true
        } catch (e: Exception) {
            LogUtils.logError(TAG, "deleteRule error: ${e.message}")
            false
        }
    }

    /**
     * 保存屏幕使用限制规则
     */
    suspend fun saveRule(rule: AppUsageRuleEntity): Long = withContext(Dispatchers.IO) {
        try {
            // updateTime is stamped just before the insert, and the DAO's return value is passed
            // through, with -1 on failure.
            rule.updateTime = System.currentTimeMillis()
            AppDb.appUsageRuleDao().insertRule(rule)
        } catch (e: Exception) {
            LogUtils.logError(TAG, "saveRule error: ${e.message}")
            -1L
        }
    }

    /**
     * 查询全部使用限制规则
     */
    suspend fun getAllRules(): List<AppUsageRuleEntity> = withContext(Dispatchers.IO) {
        try {
            AppDb.appUsageRuleDao().getAllRules()
        } catch (e: Exception) {
            LogUtils.logError(TAG, "getAllRules error: ${e.message}")
            emptyList()
        }
    }

    /**
     * 查询规则的时长限制锁定统计
     */
    suspend fun getTimeLimitStatsToday(ruleId: Long): TimeLimitStats = withContext(Dispatchers.IO) {
        try {
            val startTime = DateUtils.getTodayStart()

            // Both figures count only logs since the start of today for this rule. The count of
            // lock logs is passed as usedTime.
            val savedTime = LogDb.appUsageTimeLimitDao().sumSavedMinutesSince(ruleId, startTime)
            val usedTime = LogDb.appUsageTimeLimitDao().countLogsSince(ruleId, startTime)
            TimeLimitStats(savedTime, usedTime)
        } catch (e: Exception) {
            LogUtils.logError(TAG, "getTimeLimitStatsToday error: ${e.message}")
            // Zeros are returned on error, so callers cannot tell a failure from a day with no
            // locks.
            TimeLimitStats(0, 0)
        }
    }

    /**
     * 记录一次限制触发
     */
    suspend fun logTimeLimitLock(ruleId: Long, packageName: String, appName: String, lockReason: String): Long = withContext(Dispatchers.IO) {
        try {
            val now = System.currentTimeMillis()
            // One Calendar set to now feeds all three keys, so the day, week and month keys
            // describe the same instant as lockTime.
            val cal = Calendar.getInstance().apply { timeInMillis = now }
            val log = AppUsageTimeLimitLogEntity().apply {
                this.ruleId = ruleId
                this.packageName = packageName
                this.appName = appName
                this.lockTime = now
                this.lockReason = lockReason
                // Each lock adds this amount to the per-day sum that getTimeLimitStatsToday reads.
                this.savedMinutes = 3 // 每次锁定记为节省3分钟
                this.recordDate = dayKey(cal)
                this.recordWeek = weekKey(cal)
                this.recordMonth = monthKey(cal)
            }
            LogDb.appUsageTimeLimitDao().insertLog(log)
        } catch (e: Exception) {
            LogUtils.logError(TAG, "logTimeLimitLock error: ${e.message}")
            -1L
        }
    }

    private fun dayKey(cal: Calendar): Int {
        // Calendar.MONTH is zero-based, hence the +1. Month index 0 and day 5 give year × 10000 +
        // 105, and keys sort numerically in calendar order.
        return cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH)
    }
    private fun weekKey(cal: Calendar): Int {
        // WEEK_OF_YEAR follows the default locale. weekYear is the year that week belongs to, so a
        // late-December day in week 1 counts to the next year.
        return cal.weekYear * 100 + cal.get(Calendar.WEEK_OF_YEAR)
    }
    private fun monthKey(cal: Calendar): Int {
        // Year × 100 + month, with the same +1 correction for the zero-based month.
        return cal.get(Calendar.YEAR) * 100 + (cal.get(Calendar.MONTH) + 1)
    }

    private fun Long.formatDuration(): String {
        // Truncates to whole minutes. For example, 5,430,000 ms is 90 minutes and gives "1 小时 30
        // 分钟", 3,600,000 ms gives "1 小时", and anything under a minute gives "0 分钟".
        val mins = this / 1000 / 60
        val hours = mins / 60
        val remainderMins = mins % 60
        return when {
            hours > 0 && remainderMins > 0 -> "$hours 小时 $remainderMins 分钟"
            hours > 0 -> "$hours 小时"
            else -> "$remainderMins 分钟"
        }
    }

}
