/*
 * Keeps the lock-strictness mode (0 beginner, 1 normal, 2 strict), a timer value, a penalty level
 * and the first-launch time in preference-backed properties. recordFirstLaunch must run before
 * beginner expiry can ever be reported. promptIfDue shows the seven-day dialog. Confirming it
 * opens the upgrade dialog, and either button there ends in switchToNormalMode. Only the confirm
 * button first starts upgradeLooseModeTasks, which rewrites loose-intensity lock tasks in the
 * database off the main thread.
 */
package com.obteza.child.me.manager

import android.app.Activity
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.login.manager.AppDb
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.PreferenceDelegate
import com.app.child.common.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.valvavex.ValvaVexDialog

/**
 * 严格模式管理类
 * 管理新手模式、普通模式、严格模式的切换和配置
 */
class StrictModeMgr private constructor() {
    
    companion object {
        /**
         * Synchronized lazy init creates exactly one instance, even when first accessed from
         * several threads.
         */
        val instance: StrictModeMgr by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StrictModeMgr() }

        private fun confirmBeginnerModeOff(mgr: StrictModeMgr, activity: Activity) {
            // Confirming does not switch yet. The mode changes only when the upgrade dialog
            // reports completion.
            mgr.showUpgradeDialog(activity) { switchToNormalMode(mgr) }
        }

        private fun switchToNormalMode(mgr: StrictModeMgr) {
            // This runs whether or not tasks were upgraded, and it stores the mode through the
            // preference delegate.
            mgr.strictModeType = 1
            ToastUtils.show("已切换到普通模式")
            LogUtils.logInfo("StrictModeMgr", "User closed beginner mode")
        }

        private fun remindLater() {
            LogUtils.logInfo("StrictModeMgr", "User chose to be reminded later")
        }

        private fun upgradeAndContinue(mgr: StrictModeMgr, activity: Activity, onComplete: () -> Unit) {
            // upgradeLooseModeTasks only launches a coroutine and returns, so onComplete, and with
            // it the mode switch, runs before the database updates finish.
            mgr.upgradeLooseModeTasks(activity)
            onComplete()
        }

        private fun skipUpgrade(onComplete: () -> Unit) {
            LogUtils.logInfo("StrictModeMgr", "User chose not to upgrade loose mode tasks")
            // Declining the upgrade still calls onComplete, so the mode still switches to normal.
            onComplete()
        }
    }
    
    private val strictModeTypeStore = PreferenceDelegate("strictModeType", 0)
    private val strictModeTimerStore = PreferenceDelegate("strictModeTimer", 5)
    /**
     * The default level 3 gives 21 penalty days through getPenaltyDays.
     */
    private val penaltyLevelStore = PreferenceDelegate("strictModePenaltyLevel", 3)
    private val firstLaunchTimeStore = PreferenceDelegate("firstLaunchTime", 0L)
    
    /**
     * 获取当前严格模式类型
     * @return 0=新手模式, 1=普通模式, 2=严格模式
     */
    var strictModeType by strictModeTypeStore
    
    /**
     * 获取严格模式定时器
     */
    var strictModeTimer by strictModeTimerStore
    
    /**
     * 获取严格模式惩罚等级
     */
    var strictModePenaltyLevel by penaltyLevelStore
    
    /**
     * 获取首次启动时间
     */
    var firstLaunchTime by firstLaunchTimeStore
    
    /**
     * 检查是否为新手模式
     */
    fun isBeginnerMode(): Boolean {
        return strictModeType == 0
    }
    
    /**
     * 检查新手模式是否已到期（7天）
     */
    fun isBeginnerExpired(): Boolean {
        // A first-launch time of 0L means none was recorded, so beginner mode never expires.
        if (firstLaunchTime == 0L) {
            return false
        }
        val currentTime = System.currentTimeMillis()
        // Integer division truncates: 6 days 23 hours gives 6, which is false, and exactly 7 days
        // is true. A clock set back gives a negative count, also false.
        val daysPassed = (currentTime - firstLaunchTime) / (1000 * 60 * 60 * 24)
        return daysPassed >= 7
    }
    
    /**
     * 检查是否为严格模式
     */
    fun isStrictMode(): Boolean {
        return strictModeType == 2
    }
    
    /**
     * 获取模式名称
     */
    fun getModeName(): String {
        return when (strictModeType) {
            0 -> "新手模式"
            1 -> "普通模式"
            2 -> "严格模式"
            else -> "未知模式"
        }
    }
    
    /**
     * 获取惩罚天数
     */
    fun getPenaltyDays(): Int {
        // One week per level, e.g. level 3 is 21 days.
        return getPenaltyLevel() * 7
    }

    /**
     * 获取惩罚等级
     */
    fun getPenaltyLevel(): Int {
        return strictModePenaltyLevel
    }
    
    /**
     * 获取惩罚等级字符串
     */
    fun getPenaltyLevelKey(): String {
        // Builds the key from the stored number, e.g. "PENALTY_LEVEL_3".
        return "PENALTY_LEVEL_$strictModePenaltyLevel"
    }
    
    /**
     * 初始化首次启动时间
     */
    fun recordFirstLaunch() {
        // Only the first call writes, so later calls never restart the seven-day count.
        if (firstLaunchTime == 0L) {
            firstLaunchTime = System.currentTimeMillis()
        }
    }

    fun promptIfDue(activity: Activity) {
        // "稍后" only logs, so every later call shows the dialog again until the mode leaves 0.
        if (isBeginnerMode() && isBeginnerExpired()) {
            showBeginnerEndDialog(activity)
        }
    }

    fun showBeginnerEndDialog(activity: Activity) {
        val tipDialog = ValvaVexDialog(activity)
        tipDialog.showContent(
            "温馨提示",
            "您已使用7天，是否关闭新手模式？\n关闭后可以使用更多功能。",
            "稍后",
            "关闭新手模式"
        )

        tipDialog.setOnConfirmListener {
            confirmBeginnerModeOff(this@StrictModeMgr, activity)
        }
        tipDialog.setOnCancelListener {
            remindLater()
        }
    }

    fun showUpgradeDialog(activity: Activity, onComplete: () -> Unit) {
        val tipDialog = ValvaVexDialog(activity)
        tipDialog.showContent(
            "提示",
            "是否将专注任务模板和定时任务中的宽松模式自动升级到普通模式？",
            "取消",
            "确定"
        )

        tipDialog.setOnConfirmListener {
            upgradeAndContinue(this@StrictModeMgr, activity, onComplete)
        }
        tipDialog.setOnCancelListener {
            skipUpgrade(onComplete)
        }
    }

    fun upgradeLooseModeTasks(activity: Activity) {
        // The coroutine runs on MainScope so the toasts run on the main thread, while the database
        // work moves to IO.
        MainScope().launch {
            try {
                val upgradedCount = withContext(Dispatchers.IO) {
                    val lockTaskDao = AppDb.lockTaskDao()
                    val allTasks = lockTaskDao.getAll()
                    // Tasks in any other state keep their loose intensity.
                    val allowedStates = listOf("template", "pending", "active", "paused")
                    
                    // 筛选出锁定强度为宽松模式且处于允许状态的任务
                    val tasksToUpgrade = allTasks.filter { task ->
                        task.lockIntensity == LockTaskConfig.LOCK_INTENSITY_LOOSE &&
                        allowedStates.contains(task.taskState)
                    }
                    
                    // 将筛选出的任务升级到普通模式
                    tasksToUpgrade.forEach { task ->
                        task.lockIntensity = LockTaskConfig.LOCK_INTENSITY_NORMAL
                        // Each task is written separately. An exception partway through keeps the
                        // updates already written and still shows the failure toast.
                        lockTaskDao.update(task)
                    }
                    tasksToUpgrade.size
                }

                if (upgradedCount > 0) {
                    ToastUtils.show("已升级${upgradedCount}个任务到普通模式")
                    LogUtils.logInfo("StrictModeMgr", "Upgraded $upgradedCount loose mode tasks to normal mode")
                } else {
                    ToastUtils.show("没有需要升级的宽松模式任务")
                    LogUtils.logInfo("StrictModeMgr", "No loose mode tasks to upgrade")
                }
            } catch (e: Exception) {
                // Any exception from the database block lands here, and no count toast is shown.
                LogUtils.logError("StrictModeMgr", "Failed to upgrade loose mode tasks: ${e.message}")
                e.printStackTrace()
                ToastUtils.show("升级任务失败")
            }
        }
    }
}
