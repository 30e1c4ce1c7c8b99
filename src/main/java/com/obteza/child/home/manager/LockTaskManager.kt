/*
 * Decides whether a foreground app must be blocked by a running lock task, and moves each stored
 * task through its pending, active, paused and completed states. Two timers drive the same state
 * changes. A HandlerThread posts delayed runnables for starts and ends due within five minutes. A
 * once-a-minute TimeTickMgr listener activates or completes whatever has come due and rebuilds
 * those runnables. All scheduling reads and writes run on one single-thread dispatcher, and
 * handler callbacks only hop back onto it. startManager must run before runnables can be posted.
 * Each state change posts an EventBus message, and activation also shows the lock window on the
 * main thread.
 */
package com.obteza.child.home.manager

import android.os.Handler
import android.os.HandlerThread
import com.obteza.child.common.manager.TimeTickMgr
import com.app.child.common.utils.DeviceActiveUtils
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.home.view.TaskLockWindow
import com.obteza.child.login.manager.AppDb
import com.obteza.child.permission.model.MessageEvent
import com.drabelia.mkbase.logger.LogUtils
import com.yqjc.common.Yqjclib
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 任务锁管理器：负责应用拦截与任务调度
 * - 双重定时机制：Handler精确到毫秒 + TimeTickMgr每分钟兜底
 */
class LockTaskManager {
    private val tag = "LockTaskManager"
    /**
     * Fetched once when the singleton is built, and every query below goes through this one DAO.
     */
    private val taskDao = AppDb.lockTaskDao()
    // 各轮调度在同一线程依次执行：分钟节拍的到期处理与完成调度不会同时完成同一任务（周期任务否则多记一条历史）
    private val serial = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Coroutines launched here already run on the serial thread, so the withContext(serial) inside
     * each launch does not switch threads. A launch made from inside a running round is queued
     * behind that round on the same single thread rather than running alongside it.
     */
    private val scope = CoroutineScope(serial)
    /**
     * Both stay null until ensureHandlerThread runs, and become null again after stopManager.
     * Posting and removing use safe calls, so while handler is null a runnable is still recorded
     * in its map but never posted.
     */
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    // 待执行任务的启动Handler（taskId -> Runnable）
    private val startRunnables = mutableMapOf<Long, Runnable>()
    // 执行中任务的完成Handler（taskId -> Runnable）
    private val completeRunnables = mutableMapOf<Long, Runnable>()

    /**
     * Cached gate for starting tasks: true only when DeviceActiveUtils.isNewbie is false and
     * Yqjclib.a() returns true. It is read at construction and refreshed only by onEvent. It stops
     * activation, but not completion, and not blocking apps for tasks that are already active.
     */
    private var userInfoEnabled: Boolean = !DeviceActiveUtils.isNewbie && Yqjclib.a()
    
    // Handler时间窗口：只在此窗口内才创建Handler，窗口外交给TimeTickMgr每分钟检查（5分钟）
    private val scheduleWindowMs = 5 * 60 * 1000L

    /**
     * Registers the singleton so onEvent receives updates. The isRegistered check avoids a second
     * registration, which EventBus rejects with an exception.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /** 单例持有者 */
    private object Holder {
        /**
         * Holder is initialized once by the JVM, so concurrent first accesses still construct a
         * single manager.
         */
        val sharedManager: LockTaskManager = LockTaskManager()
    }

    companion  object {
        /**
         * Every caller shares this instance, so the runnable maps, handler and listener field hold
         * process-wide scheduling state.
         */
        val instance: LockTaskManager = Holder.sharedManager
    }

    /**
     * Delivered on the main thread. Start runnables that were already posted are not rescheduled
     * when the gate changes; activateTaskById checks the gate again when they fire.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        if (messageEvent.id == "msg:update_UserInfo") {
            val checkPermission = !DeviceActiveUtils.isNewbie && Yqjclib.a()
            userInfoEnabled = checkPermission
            LogUtils.logDebug(tag,  "会员状态变化 isUserInfoEnable = ${checkPermission}")
        }
    }

    fun onForegroundPackage(packageName: String) {
        // 暂不处理
    }

    /**
     * 专注任务：检测应用是否需要拦截，命中时显示锁屏窗口
     */
    suspend fun checkPackageLocked(packageName: String) : Boolean {
        // Returns true only when some active task blocks packageName and its window was shown. An
        // empty name, no active tasks, or any exception from the DAO or the window returns false.
        try {
            if (packageName.isEmpty()) {
                return false
            }
            val tasks = taskDao.getActiveTasks()
            if (tasks.isEmpty()) {
                return false
            }
            // 番茄任务仅在专注阶段拦截
            val currentTask = tasks.firstOrNull { config ->
                if (config.endTimeType == LockTaskConfig.END_TIME_TYPE_TOMATO) {
                    // A tomato task blocks only while in its focus state "active", so a tomato
                    // task in its paused rest phase lets every app through. All other end types
                    // block by list whatever their state.
                    if(config.taskState == "active") {
                        shouldBlockPackage(config, packageName)
                    }else{
                        false
                    }
                }else{
                    shouldBlockPackage(config, packageName)
                }
            }
            // When several tasks would block the same app, only the first match in DAO order
            // decides which window is shown.
            if (currentTask != null) {
                LogUtils.logInfo(tag, "检测到正在执行的任务: ${currentTask.taskName} (id=${currentTask.id}), 拦截应用: $packageName")
                // Unlike activateTask, this shows the window on whatever dispatcher the caller
                // uses, without switching to Main.
                TaskLockWindow.show(currentTask, onClosed = null)
                return true
            }
        } catch (e: Exception) {
            LogUtils.logError(tag, "专注任务 error: ${e.message}")
        }
        return false
    }

    /**
     * 判断包名是否根据任务配置需要锁定
     * @param config 任务配置
     * @param packageName 待判断的包名
     * @return true表示应该锁定（拦截），false表示允许使用
     */
    private fun shouldBlockPackage(config: LockTaskConfig, packageName: String): Boolean {
        // Matching is exact string equality against the task's list. Example: whitelist [a.b] with
        // package c.d gives true, and with package a.b gives false. So an empty whitelist blocks
        // every package, and an empty blacklist blocks none.
        when (config.lockType) {
            LockTaskConfig.LOCK_TYPE_WHITELIST -> {
                // 白名单模式：不在白名单中的应用需要锁定（拦截）
                val whitelist = config.getWhitelistPackageList()
                val isInWhitelist = whitelist.contains(packageName)
                val shouldBlock = !isInWhitelist
                LogUtils.logDebug(tag, "白名单模式: packageName=$packageName, shouldBlock=$shouldBlock")
                return shouldBlock
            }
            LockTaskConfig.LOCK_TYPE_BLACKLIST -> {
                // 黑名单模式：在黑名单中的应用需要锁定（拦截）
                val blacklist = config.getBlacklistPackageList()
                val isInBlacklist = blacklist.contains(packageName)
                LogUtils.logDebug(tag, "黑名单模式: packageName=$packageName, shouldBlock=$isInBlacklist")
                return isInBlacklist
            }
            else -> {
                // 未知的锁机制类型，默认不拦截
                LogUtils.logWarn(tag, "未知的锁机制类型: ${config.lockType}, 默认不拦截")
                return false
            }
        }
    }
    
    /**
     * 启动管理器：
     * 1. 创建Handler线程并注册TimeTickMgr（每分钟触发）
     * 2. 调度待执行任务启动Handler
     * 3. 调度执行中任务完成Handler
     */
    fun startManager() {
        LogUtils.logInfo(tag, "启动 LockTaskManager (TimeTickMgr + Handler 双重定时)")
        // The handler thread has to exist before the two schedule rounds post anything. Calling
        // startManager again keeps a live thread and an existing listener, and only queues fresh
        // schedule rounds.
        ensureHandlerThread()
        // 注册TimeTickMgr监听器（每分钟处理兜底）
        registerTimeTick()
        // 立即调度待执行任务启动Handler
        scheduleStartHandlers()
        // 立即调度执行中任务完成Handler
        scheduleCompleteHandlers()
    }

    /**
     * 注册TimeTickMgr监听器（每分钟触发）
     */
    private fun registerTimeTick() {
        // Prevents a second startManager from creating another listener. After unregisterTimeTick
        // clears the field, a new one is created.
        if (timeTickListener != null) return
        // Each tick queues the catch-up round first and then the two rebuild rounds. The single
        // thread runs them in that order, so rescheduling sees the states the catch-up wrote.
        timeTickListener = object : TimeTickMgr.TickListener {
            override fun onTick() {
                processExpiredTasks()
                scheduleStartHandlers()
                scheduleCompleteHandlers()
            }
        }
        TimeTickMgr.getInstance().setListener(timeTickListener)
        LogUtils.logInfo(tag, "已注册 TimeTickMgr 监听器（每分钟触发）")
    }

    /**
     * Declared below its first use, but it is still set to null during construction, before
     * registerTimeTick can run.
     */
    private var timeTickListener: TimeTickMgr.TickListener? = null

    /**
     * 手动刷新调度
     */
    fun refreshSchedule() {
        // Both rounds also act at once on anything already past its time, so a refresh activates
        // or completes overdue tasks as well as rebuilding runnables.
        LogUtils.logInfo(tag, "手动刷新任务调度")
        scheduleStartHandlers()
        scheduleCompleteHandlers()
    }

    /**
     * 完成任务并刷新调度
     */
    fun completeAndRefresh(task: LockTaskConfig) {
        // now is taken before blocking, so the recorded completion time is the moment of the call,
        // not the moment the serial thread becomes free.
        val now = System.currentTimeMillis()
        // completeTask runs on the serial thread against the stored row, DAO write included, while
        // the caller waits. It does nothing unless the task is "active" or "paused".
        runBlocking(serial) {
            // The passed task supplies only its id, and the fresh row is the one completed; a
            // missing row does nothing. completeTask is called directly, so a tomato task finishes
            // as a whole here rather than advancing one phase.
            taskDao.getById(task.id)?.let { completeTask(it, now) }
        }
        // Runs after the write, so a completed one-shot task loses its complete runnable, and a
        // reset cycle task is picked up as pending again.
        refreshSchedule()
    }

    /**
     * 停止管理器
     */
    fun stopManager() {
        LogUtils.logInfo(tag, "停止 LockTaskManager")
        unregisterTimeTick()
        // The runnable maps are only touched on the serial thread. quitSafely drops delayed
        // messages that are not yet due.
        scope.launch {
            withContext(serial) {
                cancelAllHandlers()
            }
        }
        // quitSafely still runs messages that are already due. Their runnables queue activation or
        // completion on the serial thread, which keeps running after stop.
        handlerThread?.quitSafely()
        // Clearing both lets a later startManager build a new thread and handler.
        handlerThread = null
        handler = null
    }

    /**
     * 注销TimeTickMgr监听器
     */
    private fun unregisterTimeTick() {
        TimeTickMgr.getInstance().setListener(null)
        timeTickListener = null
        LogUtils.logInfo(tag, "已注销 TimeTickMgr 监听器")
    }

    /**
     * 确保Handler线程存在
     */
    private fun ensureHandlerThread() {
        // A live thread is reused, while a null or finished one is replaced. handler is bound
        // inside apply after start(), because the looper exists only once the thread has started.
        if (handlerThread?.isAlive == true) return
        handlerThread = HandlerThread("LockTaskHandler").apply {
            start()
            handler = Handler(looper)
        }
    }

    /**
     * 调度待执行任务的启动Handler（精确到毫秒，超过5分钟交给TimeTickMgr每分钟处理）
     * 供 startManager、refreshSchedule 和 onTick 等调用
     */
    private fun scheduleStartHandlers() {
        // Rebuilds every start runnable from the pending rows. After cancelling all of them, each
        // task is either activated now, posted as a runnable, or left for a later tick.
        scope.launch {
            withContext(serial) {
                val now = System.currentTimeMillis()
                val pendingTasks = taskDao.getPending()
                // 完全重新调度：取消所有现有Handler
                cancelStartHandlers()
                if (pendingTasks.isEmpty()) {
                    LogUtils.logDebug(tag, "没有待执行任务")
                    return@withContext
                }
                var imminentCount = 0
                var scheduledCount = 0
                var overdueCount = 0
                // 遍历待执行任务，Handler调度延迟执行
                for (task in pendingTasks) {
                    // 动态计算周期任务的下次开始时间并更新
                    val nextStart = if (task.startTimeType == LockTaskConfig.START_TIME_TYPE_CYCLE) {
                        // A cycle task with no stored start gets one computed and saved. A stored
                        // positive start is used as is, even when it is already past, and is then
                        // activated below.
                        if(task.startTime<=0) {
                            val calculated = task.calculateNextCycleStartTime()
                            if (calculated > 0) {
                                // 更新数据库中的startTime字段
                                task.startTime = calculated
                                taskDao.update(task)
                                LogUtils.logInfo(tag, "更新周期任务开始时间: ${task.taskName} (id=${task.id}), startTime=$calculated")
                                calculated
                            } else {
                                // 0 means no next start could be computed, so the task is skipped
                                // this round.
                                0L
                            }
                        }else{
                            task.startTime
                        }
                    } else {
                        task.startTime
                    }
                    // Non-cycle tasks with startTime 0 are skipped here as well.
                    if (nextStart > 0) {
                        // Example: nextStart = now + 180000 gives 180000 ms, which is inside the
                        // 300000 ms window, so a runnable is posted. nextStart = now + 360000 is
                        // left for a later tick, which posts it once it is within five minutes.
                        val delayMs = nextStart - now
                        if (delayMs > 0) {
                            // 混合策略：超过5分钟的任务交给TimeTickMgr每分钟处理，不创建Handler
                            if (delayMs > scheduleWindowMs) {
                                // Counts tasks beyond the window, not tasks that are past due.
                                overdueCount++
                                continue
                            }
                            // 未到点：Handler调度延迟启动
                            schedule(task, delayMs)
                            scheduledCount++
                        } else {
                            // 已到点：立即激活
                            if(isUserInfoEnabled()) {
                                LogUtils.logInfo(tag, "任务已到期，立即激活: ${task.taskName} (id=${task.id})")
                                // This writes active, saves the row and shows the window. The
                                // complete runnable comes from a later scheduleCompleteHandlers
                                // round, such as the one that startManager, refreshSchedule and
                                // each tick queue right after this round.
                                activateTask(task, now)
                                imminentCount++
                            } else {
                                // The task stays pending and is tried again on every round until
                                // the gate turns on.
                                LogUtils.logWarn(tag, "任务已到期但会员无效，不激活: ${task.taskName} (id=${task.id})")
                            }
                        }
                    }
                }
                LogUtils.logInfo(tag, "调度启动完成: 立即=$imminentCount, Handler=$scheduledCount, 远期=$overdueCount")
            }
        }
    }

    fun isUserInfoEnabled() =  userInfoEnabled
 
    /**
     * 通过Handler延迟调度任务激活（毫秒精度）
     */
    private fun schedule(task: LockTaskConfig, delayMs: Long) {
        // The runnable captures only the id. activateTaskById reloads the row on the serial thread
        // when it fires, so edits made in between are seen.
        val startRunnable = Runnable {
            LogUtils.logInfo(tag, "Handler 触发任务启动: ${task.taskName} (id=${task.id})")
            activateTaskById(task.id)
        }
        // 使用Handler.postDelayed精确延迟
        handler?.postDelayed(startRunnable, delayMs)
        // 保存Runnable引用，支持取消操作
        startRunnables[task.id] = startRunnable
        LogUtils.logDebug(tag, "Handler 调度启动: ${task.taskName} (id=${task.id}), 延迟=${delayMs / 1000}秒")
    }
    /**
     * 调度执行中任务的完成Handler（精确到毫秒，超过5分钟交给TimeTickMgr每分钟处理）
     * 供 startManager、refreshSchedule 和 onTick 等调用
     */
    private fun scheduleCompleteHandlers() {
        // Rebuilds every complete runnable from active and paused rows, filling in missing end
        // times first.
        scope.launch {
            withContext(serial) {
                val now = System.currentTimeMillis()
                // Paused rows are included because a tomato task rests in paused, and the end of
                // its rest is a phase end that also needs scheduling.
                val tasks = taskDao.getActiveTasks() + taskDao.getPausedTasks()
                // 取消所有旧的完成Runnable
                cancelCompleteHandlers()
                if (tasks.isEmpty()) {
                    LogUtils.logDebug(tag, "没有执行中任务")
                    return@withContext
                }
                var overdueCount = 0
                var scheduledCount = 0
                var farFutureCount = 0
                for (task in tasks) {
                    // 统一规范化时间（确保结束时间已正确计算）
                    normalizeTaskTimes(task, now)
                    // 估算完成时间
                    val completeTime = when (task.endTimeType) {
                        // Countdown, time-point and cycle tasks use the task end. Tomato tasks use
                        // only the current phase end, so each focus or rest phase gets its own
                        // runnable.
                        LockTaskConfig.END_TIME_TYPE_COUNTDOWN, LockTaskConfig.END_TIME_TYPE_TIMEPOINT, LockTaskConfig.END_TIME_TYPE_CYCLE -> task.endTime
                        LockTaskConfig.END_TIME_TYPE_TOMATO -> task.currentPhaseEndTime
                        else -> 0L
                    }
                    // A task with no computable end, such as a countdown with endTime 0 and
                    // endTiming 0, gets no runnable. completeDueTasks skips it too, so no timer
                    // here ever completes it.
                    if (completeTime <= 0) continue
                    val remainingMs = completeTime - now
                    when {
                        remainingMs <= 0 -> {
                            // 任务已到期：立即完成
                            LogUtils.logInfo(tag, "任务已到期，立即完成: ${task.taskName} (id=${task.id})")
                            when (task.endTimeType) {
                                LockTaskConfig.END_TIME_TYPE_COUNTDOWN, LockTaskConfig.END_TIME_TYPE_TIMEPOINT, LockTaskConfig.END_TIME_TYPE_CYCLE -> completeTask(task, now)
                                LockTaskConfig.END_TIME_TYPE_TOMATO -> advancePomodoro(task, now)
                            }
                            // 周期任务完成后重新调度开始Handler
                            if (task.startTimeType == LockTaskConfig.START_TIME_TYPE_CYCLE) {
                                // This is queued as a separate round, so it runs after this loop
                                // ends and sees the task already reset to pending.
                                scheduleStartHandlers()
                            }
                            overdueCount++
                        }
                        // 混合策略：超过5分钟的任务交给TimeTickMgr每分钟处理，不创建Handler
                        remainingMs > scheduleWindowMs -> farFutureCount++
                        else -> {
                            // Handler精确调度完成（5分钟内）
                            postCompleteHandler(task, remainingMs)
                            scheduledCount++
                        }
                    }
                }
                LogUtils.logInfo(tag, "调度完成完成: 立即=$overdueCount, Handler=$scheduledCount, 远期=$farFutureCount")
            }
        }
    }

    /**
     * 通过Handler精确调度任务完成（延迟时间=距离完成时间的毫秒数）
     */
    private fun postCompleteHandler(task: LockTaskConfig, delayMs: Long) {
        // As in schedule, only the id is captured. completeTaskById reloads the row and checks its
        // state, so a runnable for a task that was completed elsewhere does nothing.
        val completeRunnable = Runnable {
            LogUtils.logInfo(tag, "Handler 触发任务完成: ${task.taskName} (id=${task.id})")
            // 直接调用completeTaskById处理，内部已含advancePomodoro逻辑
            completeTaskById(task.id)
        }
        handler?.postDelayed(completeRunnable, delayMs)
        completeRunnables[task.id] = completeRunnable
        LogUtils.logDebug(tag, "Handler 调度完成: ${task.taskName} (id=${task.id}), 延迟=${delayMs / 1000}秒")
    }

    // 处理到期任务：激活到点的待执行任务，完成到期的执行中任务
    private fun processExpiredTasks() {
        // Activation runs before completion with the same now. A task activated here whose
        // computed end has already passed is therefore completed in the same round.
        scope.launch {
            withContext(serial) {
                val now = System.currentTimeMillis()
                activateDueTasks(now)
                completeDueTasks(now)
            }
        }
    }


    /**
     * 规范化任务时间（统一时间计算入口）
     * 以开始时间为基准（未设置时使用now）：
     * 1. 开始时间为0时设置为基准时间
     * 2. 普通任务（endTimeType=0）：endTime为0时根据endTiming计算
     * 3. 周期重复任务（endTimeType=2）：endTime为0时主动计算
     * 4. 周期番茄任务（endTimeType=3）：currentPhaseEndTime不晚于基准时间时重新计算
     */
    private fun normalizeTaskTimes(task: LockTaskConfig, now: Long) {
        // Mutates task in place, so callers see the filled values. Example: a countdown task with
        // startTime 0, endTime 0 and endTiming 25 at now N gets startTime N and endTime N +
        // 1500000, saved in one update.
        val baseTime = if (task.startTime > 0) task.startTime else now
        var needUpdate = false
        // 1. 确保开始时间已设置
        if (task.startTime == 0L) {
            task.startTime = baseTime
            needUpdate = true
        }
        // 2. 校验并补充已设置但需动态修正的值
        when (task.endTimeType) {
            // Time-point tasks get nothing filled here; only the endTime that activateTask stored
            // counts for them.
            LockTaskConfig.END_TIME_TYPE_COUNTDOWN -> {
                // 普通任务：endTime为0时从基准时间计算
                if (task.endTime == 0L && task.endTiming > 0) {
                    task.endTime = baseTime + task.endTiming * 60_000L
                    needUpdate = true
                }
            }
            LockTaskConfig.END_TIME_TYPE_CYCLE -> {
                // 周期重复任务：endTime为0时主动计算
                if (task.endTime == 0L) {
                    val newEndTime = task.calculateNextCycleEndTime()
                    if (newEndTime > 0) {
                        task.endTime = newEndTime
                        needUpdate = true
                        LogUtils.logInfo(tag, "规范化周期任务结束时间: ${task.taskName} (id=${task.id}), endTime=$newEndTime")
                    }
                }
            }
            LockTaskConfig.END_TIME_TYPE_TOMATO -> {
                // 周期番茄任务：阶段结束时间不晚于基准时间时重新计算
                if (task.currentPhaseEndTime <= baseTime && task.tomatoStudyDuration > 0) {
                    task.currentPhaseEndTime = baseTime + task.tomatoStudyDuration * 60_000L
                    needUpdate = true
                }
            }
        }
        if (needUpdate) {
            // The row is written only when something changed, so already normalized tasks cost no
            // write on later rounds.
            taskDao.update(task)
        }
    }

    /**
     * 完成到期的执行中任务（endTime <= now的执行中任务立即标记完成）
     * 完成前统一规范化时间，确保结束时间已正确计算
     */
    private fun completeDueTasks(now: Long) {
        val enabledTasks = taskDao.getActiveTasks()
        val sortedTasks = taskDao.getPausedTasks()
        // Uses the same rows and end rules as scheduleCompleteHandlers. This loop catches ends on
        // each tick, including ends beyond the window and any runnable lost to a stopped handler.
        val tasks = enabledTasks + sortedTasks
        if (tasks.isEmpty()) return
        
        var completeCount = 0
        var pomodoroPhaseAdvanceCount = 0
        
        for (task in tasks) {
            // 统一规范化时间（确保结束时间已正确计算）
            normalizeTaskTimes(task, now)
            when (task.endTimeType) {
                // 一次类型任务：endTime > 0 且 <= now → 完成
                LockTaskConfig.END_TIME_TYPE_COUNTDOWN, LockTaskConfig.END_TIME_TYPE_TIMEPOINT, LockTaskConfig.END_TIME_TYPE_CYCLE -> {
                    // An end equal to now counts as due.
                    if (task.endTime > 0 && task.endTime <= now) {
                        completeTask(task, now)
                        completeCount++
                        LogUtils.logInfo(tag, "任务已完成: ${task.taskName} (id=${task.id})")
                    }
                }
                // 周期番茄任务：currentPhaseEndTime <= now → 调用 advancePomodoro 推进阶段
                LockTaskConfig.END_TIME_TYPE_TOMATO -> {
                    // A paused tomato task past its rest end moves on to the next focus phase or
                    // finishes.
                    if (task.currentPhaseEndTime > 0 && task.currentPhaseEndTime <= now) {
                        advancePomodoro(task, now)
                        pomodoroPhaseAdvanceCount++
                    }
                }
            }

        }
        if (completeCount > 0) {
            LogUtils.logInfo(tag, "完成了 $completeCount 个执行中任务")
        }
        if (pomodoroPhaseAdvanceCount > 0) {
            LogUtils.logInfo(tag, "切换了 $pomodoroPhaseAdvanceCount 个番茄任务阶段")
        }
    }

    /**
     * 激活到期的待执行任务（startTime <= now 的 pending 任务立即标记执行中）
     * 支持周期任务（startTimeType=3）动态计算开始时间
     */
    private fun activateDueTasks(now: Long) {
        // Returns before reading anything when the gate is off, so no pending task starts on ticks
        // until onEvent turns the gate on.
        val isUserInfoEnable = isUserInfoEnabled()
        if(!isUserInfoEnable) {
            LogUtils.logWarn(tag, "会员无效，跳过待执行任务处理")
            return
        }
        val pendingTasks = taskDao.getPending()
        var activatedCount = 0
        for (task in pendingTasks) {
            // 动态计算周期任务的下次开始时间
            val nextStart = if (task.startTimeType == LockTaskConfig.START_TIME_TYPE_CYCLE) {
                // Cycle tasks ignore their stored startTime here and use a freshly computed start.
                // A computed start of 0, or one later than now, leaves the task pending, and
                // either way the continue skips the plain-start check below.
                val calculated = task.calculateNextCycleStartTime()
                if (calculated > 0 && calculated <= now) {
                    // The computed start is stored first, because activateTask keeps cycle starts
                    // and bases the end on them.
                    task.startTime = calculated
                    activateTask(task, now)
                    activatedCount++
                    LogUtils.logInfo(tag, "激活周期任务: ${task.taskName} (id=${task.id}), 开始时间=$calculated")
                }
                continue
            } else {
                task.startTime
            }
            // Non-cycle tasks start once their stored start has passed. startTime 0 never starts
            // them here.
            if (nextStart > 0 && nextStart <= now) {
                activateTask(task, now)
                activatedCount++
                LogUtils.logInfo(tag, "激活任务: ${task.taskName} (id=${task.id})")
            }
        }
        if (activatedCount > 0) {
            LogUtils.logInfo(tag, "激活了 $activatedCount 个待执行任务")
        }
    }

    /**
     * 激活待执行任务
     */
    private fun activateTask(task: LockTaskConfig, now: Long) {
        // 周期任务(startTimeType=3)时开始时间和下段开始时间由周期任务动态计算，不覆盖
        if (task.startTimeType != LockTaskConfig.START_TIME_TYPE_CYCLE) {
            // The end computed next is based on the activation moment rather than the scheduled
            // start.
            task.startTime = now
        }
        // 计算实例结束时间并写入DB
        val actualEnd = task.calculateActualEndTime(task.startTime)
        // A result of 0 or less keeps the stored endTime.
        if (actualEnd > 0) {
            task.endTime = actualEnd
            LogUtils.logInfo(tag, "激活任务计算结束时间: ${task.taskName} (id=${task.id}), endTime=$actualEnd")
        }
        if (task.endTimeType == LockTaskConfig.END_TIME_TYPE_TOMATO) {
            // 周期番茄任务：当前阶段编号不小于0
            task.tomatoCurrentCycle = task.tomatoCurrentCycle.coerceAtLeast(0)
            // 周期番茄任务：设置第一阶段结束时间
            if (task.tomatoStudyDuration > 0) {
                // The first phase is counted from now, not from startTime, so for a cycle task it
                // can differ from the instance start.
                task.currentPhaseEndTime = now + task.tomatoStudyDuration * 60_000L
                LogUtils.logInfo(tag, "激活番茄任务设置第一阶段: ${task.taskName} (id=${task.id}), currentPhaseEndTime=${task.currentPhaseEndTime}")
            }
        }
        task.taskState = "active"
        // State and all times go out in one update before the notification.
        taskDao.update(task)
        // 通知任务状态变化
        notifyTaskStateChanged()
        // The window is shown from a separate coroutine on Main, so this method returns on the
        // serial thread without waiting. A failure to show only logs, and the task stays active.
        scope.launch {
            withContext(Dispatchers.Main) {
                try {
                    TaskLockWindow.show(task, onClosed = null)
                    LogUtils.logInfo(tag, "定时任务启动，显示锁屏窗口: ${task.taskName} (id=${task.id})")
                } catch (e: Exception) {
                    LogUtils.logError(tag, "显示锁屏窗口失败: ${e.message}")
                }
            }
        }
    }

    /**
     * 通过taskId激活任务（Handler回调入口）
     */
    private fun activateTaskById(taskId: Long) {
        scope.launch {
            withContext(serial) {
                try {
                    // The gate is checked when the runnable fires, not when it was posted. A start
                    // posted while the gate was on is dropped if it has since turned off, and the
                    // task stays pending for later rounds.
                    val isUserInfoEnable = isUserInfoEnabled()
                    if(!isUserInfoEnable) {
                        LogUtils.logWarn(tag, "Handler触发但会员无效，跳过任务激活 taskId=$taskId")
                        return@withContext
                    }
                    val task = taskDao.getById(taskId)
                    // Only pending rows start, so a row already activated by a tick, or a deleted
                    // row, is ignored.
                    if (task != null && task.taskState == "pending") {
                        val now = System.currentTimeMillis()
                        activateTask(task, now)
                        LogUtils.logInfo(tag, "激活任务: ${task.taskName} (id=${task.id})")
                        // 激活后调度完成Handler
                        scheduleCompleteHandlers()
                    }
                } catch (e: Exception) {
                    LogUtils.logError(tag, "激活任务失败 taskId=$taskId: $e")
                }
            }
        }
    }

    /**
     * 通过ID完成任务（Handler回调入口）
     * 与completeDueTasks逻辑一致，确保周期番茄任务也正确走advancePomodoro路径
     * 周期任务完成后重新调度待执行Handler，确保周期任务持续循环
     */
    private fun completeTaskById(taskId: Long) {
        scope.launch {
            withContext(serial) {
                try {
                    // Reads the current row, so the state check and the choice of branch use
                    // stored values, not the snapshot captured when the runnable was posted.
                    val task = taskDao.getById(taskId)
                    if (task != null) {
                        // 只有active或paused状态才允许完成
                        if (task.taskState != "active" && task.taskState != "paused") {
                            LogUtils.logWarn(tag, "Handler 触发时任务状态不正确，跳过完成: ${task.taskName} (id=${task.id}), state=${task.taskState}")
                            return@withContext
                        }
                        val now = System.currentTimeMillis()
                        // 用与completeDueTasks相同的逻辑处理
                        when (task.endTimeType) {
                            // No end time is compared here: the runnable firing counts as reaching
                            // the end.
                            LockTaskConfig.END_TIME_TYPE_COUNTDOWN, LockTaskConfig.END_TIME_TYPE_TIMEPOINT, LockTaskConfig.END_TIME_TYPE_CYCLE -> {
                                completeTask(task, now)
                                LogUtils.logInfo(tag, "完成任务: ${task.taskName} (id=${task.id})")
                            }
                            // After a phase change a new complete round is queued, so the next
                            // phase end gets its runnable.
                            LockTaskConfig.END_TIME_TYPE_TOMATO -> {
                                advancePomodoro(task, now)
                                // 番茄任务推进后重新调度完成Handler
                                scheduleCompleteHandlers()
                            }
                        }
                        // 周期任务（startTimeType=3）完成后立即调度下一轮开始Handler
                        if (task.startTimeType == LockTaskConfig.START_TIME_TYPE_CYCLE) {
                            // By now completeTask has reset a finished cycle task to pending. A
                            // tomato task still mid-cycle is not pending, so the start round
                            // leaves it alone.
                            scheduleStartHandlers()
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.logError(tag, "完成任务失败 taskId=$taskId: $e")
                }
            }
        }
    }

    /**
     * 完成任务（普通/开始一次/周期重复任务）
     * 对于周期重复任务(startTimeType=3)：不将taskState改为completed，而是重置为pending。
     * 周期任务完成时：
     *   1.重新计算下次循环开始时间，重置原实例为pending状态，等待下次循环触发；
     *   2.新增一条completed记录供历史查询
     * @param task 任务配置
     * @param completeTime 完成时间
     */
    private fun completeTask(task: LockTaskConfig, completeTime: Long) {
        // 只有active或paused状态才允许完成
        if (task.taskState != "active" && task.taskState != "paused") {
            // Repeated or late triggers for a task that is already pending or completed stop here,
            // so no second history row is written.
            LogUtils.logWarn(tag, "任务状态不正确，跳过完成: ${task.taskName} (id=${task.id}), state=${task.taskState}")
            return
        }
        // 周期任务：重新计算下次开始时间+结束时间等待下次循环触发，再记录完成实例到DB
        if (task.startTimeType == LockTaskConfig.START_TIME_TYPE_CYCLE) {
            // 0.保存原始值作为历史记录的详细信息
            val actualStartTime = task.startTime
            // Snapshot taken before the reset below, so the history row describes the instance
            // that just ended.
            val actualEndTime = task.endTime // 激活时已写入
            val actualCycle = task.tomatoCurrentCycle
            val actualPhaseEndTime = task.currentPhaseEndTime
            // 1.重置为等待执行状态
            task.taskState = "pending"
            task.currentPhaseEndTime = 0L
            // Clearing these makes the next activation start the tomato cycle count from 0.
            task.tomatoCurrentCycle = 0
            // 2.重新计算下次循环时间
            val nextStart = task.calculateNextCycleStartTime()
            // When no next start exists, the task stays pending with startTime 0, and
            // scheduleStartHandlers tries to compute it again on each round.
            if (nextStart > 0) {
                task.startTime = nextStart
                LogUtils.logInfo(tag, "周期任务计算下次开始时间: ${task.taskName} (id=${task.id}), startTime=$nextStart")
            } else {
                task.startTime = 0L
                LogUtils.logWarn(tag, "周期任务无法计算下次开始时间: ${task.taskName} (id=${task.id})")
            }
            // 同步计算下次结束时间
            if (task.endTimeType == LockTaskConfig.END_TIME_TYPE_CYCLE) {
                // Only cycle-end tasks get a precomputed next end. Other end types keep 0 and
                // receive their end at activation.
                val nextEnd = task.calculateNextCycleEndTime()
                if (nextEnd > 0) {
                    task.endTime = nextEnd
                    LogUtils.logInfo(tag, "周期任务计算下次结束时间: ${task.taskName} (id=${task.id}), endTime=$nextEnd")
                } else {
                    task.endTime = 0L
                    LogUtils.logWarn(tag, "周期任务无法计算下次结束时间: ${task.taskName} (id=${task.id})")
                }
            } else {
                task.endTime = 0L
            }
            // The reset row is saved before the history row is inserted.
            taskDao.update(task)
            LogUtils.logInfo(tag, "周期任务重置为等待执行: ${task.taskName} (id=${task.id})")
            // 3.新建一条completed历史记录（原任务保持不变，作为历史查询）
            val historyTask = LockTaskConfig().apply {
                taskName = task.taskName
                taskState = "completed"
                // 实际开始/结束时间（完成那一刻的值，不覆盖当前pending状态的预测值）
                startTime = actualStartTime
                startTimeType = task.startTimeType
                startTiming = task.startTiming
                startTimePerDay = task.startTimePerDay
                endTime = actualEndTime
                endTimeType = task.endTimeType
                endTiming = task.endTiming
                endTimePerDay = task.endTimePerDay
                // 番茄钟配置
                tomatoStudyDuration = task.tomatoStudyDuration
                tomatoRestDuration = task.tomatoRestDuration
                tomatoCycleCount = task.tomatoCycleCount
                tomatoCurrentCycle = actualCycle
                currentPhaseEndTime = actualPhaseEndTime
                // 锁机制（完成那刻的快照）
                lockType = task.lockType
                lockIntensity = task.lockIntensity
                whitelistPackages = task.whitelistPackages
                blacklistPackages = task.blacklistPackages
                createTime = task.createTime  // 继承原任务创建时间
                // this.completeTime is the new row's field, and it is set from the parameter of
                // the same name.
                this.completeTime = completeTime
                isDefault = false
            }
            taskDao.insert(historyTask)
            LogUtils.logInfo(tag, "周期任务保存已完成记录: ${task.taskName} (新记录id=${historyTask.id})")
            notifyTaskStateChanged()
            // Cycle tasks never reach the plain completed state below.
            return
        }
        // 普通任务：直接标记为完成
        task.taskState = "completed"
        task.completeTime = completeTime
        taskDao.update(task)
        notifyTaskStateChanged()
    }

    /**
     * 番茄任务阶段推进（由completeTaskById/completeDueTasks等内部方法触发）
     * 专注期结束→进入休息；休息结束→下一轮专注
     * 最后完成所有专注周期后→标记completed
     * 每次阶段切换后通知任务状态变化
     * @param task 番茄任务配置
     * @param now 当前时间
     */
    private fun advancePomodoro(task: LockTaskConfig, now: Long) {
        // Example: study 25, rest 5, count 2, active at cycle 0. The focus end moves to paused for
        // 5 minutes. The rest end raises the cycle to 1 and returns to active for 25 minutes.
        // After the second rest the cycle reaches 2, equal to the count, so completeTask runs. Any
        // other state does nothing.
        when (task.taskState) {
            // 专注期结束→进入休息期
            "active" -> {
                task.taskState = "paused"
                // The rest end is counted from now, the moment this round runs, not from the old
                // phase end, so a late tick pushes later phases back.
                task.currentPhaseEndTime = now + task.tomatoRestDuration * 60_000L
                taskDao.update(task)
                // 状态变化立即通知 UI 层刷新
                notifyTaskStateChanged()
                LogUtils.logInfo(tag, "番茄任务进入休息: ${task.taskName} (id=${task.id}), 休息${task.tomatoRestDuration}分钟")
            }
            // 休息期结束→进入下一轮专注
            "paused" -> {
                // The increment is not saved on its own; completeTask or the update below writes
                // it.
                task.tomatoCurrentCycle++
                if (task.tomatoCurrentCycle >= task.tomatoCycleCount) {
                    // 全部完成：普通任务标记completed，周期任务重置为pending并记录历史（同completeTask）
                    completeTask(task, now)
                    LogUtils.logInfo(tag, "番茄任务全部完成: ${task.taskName} (id=${task.id}), 完成${task.tomatoCurrentCycle}个循环")
                } else {
                    // 继续下一轮专注
                    task.taskState = "active"
                    task.currentPhaseEndTime = now + task.tomatoStudyDuration * 60_000L
                    taskDao.update(task)
                    // 状态变化立即通知 UI 层刷新
                    notifyTaskStateChanged()
                    LogUtils.logInfo(tag, "番茄任务继续工作: ${task.taskName} (id=${task.id}), 第${task.tomatoCurrentCycle + 1}/${task.tomatoCycleCount}个循环")
                }
            }
        }
    }
    
    /**
     * 取消所有开始和完成Handler
     */
    private fun cancelAllHandlers() {
        cancelStartHandlers()
        cancelCompleteHandlers()
    }

    /**
     * 取消所有待执行任务的启动Handler
     */
    private fun cancelStartHandlers() {
        // Map access belongs on the serial thread. When handler is null the removals are skipped,
        // but the map is still cleared.
        startRunnables.values.forEach { handler?.removeCallbacks(it) }
        startRunnables.clear()
    }

    /**
     * 取消所有执行中任务的完成Handler
     */
    private fun cancelCompleteHandlers() {
        completeRunnables.values.forEach { handler?.removeCallbacks(it) }
        completeRunnables.clear()
    }

    /**
     * 通知任务状态变化
     * 供其他组件监听任务状态变化，触发UI刷新
     */
    private fun notifyTaskStateChanged() {
        try {
            // Posted from the calling thread, the serial thread for most callers here. Subscribers
            // pick their own delivery thread through their ThreadMode.
            val event = MessageEvent("msg:lock_task_state_changed")
            EventBus.getDefault().post(event)
        } catch (e: Exception) {
            LogUtils.logError(tag, "发送任务状态变化事件失败: ${e.message}")
        }
    }

}
