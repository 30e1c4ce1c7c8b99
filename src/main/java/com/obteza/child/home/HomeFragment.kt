/*
 * Runs the home screen of a focus-lock feature: four horizontal template lists (quick, timing,
 * preset, shared), a card for the running task with a progress bar, today's focus and screen-time
 * stats, a banner carousel and a single warning line. Database reads and writes run in
 * `MainScope()` coroutines on `Dispatchers.IO`, and their results are handed back on
 * `Dispatchers.Main` to helper functions that take this fragment as a parameter. `activeTask`,
 * `configDialog` and the four adapters are the state the methods share. `initView` must assign the
 * adapters before anything fills them, and the one-second progress ticker runs only between
 * `onResume` and `onPause`/`onDestroyView`.
 */
package com.obteza.child.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.obteza.child.AppApplication
import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.obteza.child.appdata.AppTimeDataManager
import com.obteza.child.appsetting.AppSetting
import com.app.child.common.utils.PackageUtils
import com.app.child.common.utils.DeviceActiveUtils.PermissionGate
import com.obteza.child.databinding.FragmentHomeBinding
import com.obteza.child.home.activity.LockTaskListActivity
import com.obteza.child.home.activity.LockTaskSettingActivity
import com.obteza.child.home.adapter.OnlineTemplateAdapter
import com.obteza.child.home.adapter.TaskTemplateAdapter
import com.obteza.child.home.dialog.LockTaskConfigDialog
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.home.view.TaskLockWindow
import com.obteza.child.login.manager.AppDb
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.manager.TimeSecurityManager
import com.obteza.child.login.manager.UserDataMgr
import com.obteza.child.login.model.Banner
import com.obteza.child.me.activity.DeviceManagementActivity
import com.obteza.child.me.activity.StrictModeActivity
import com.obteza.child.me.activity.VipPaymentActivity
import com.obteza.child.me.manager.StrictModeMgr
import com.obteza.child.permission.activity.SetPermissionActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.utils.DateUtils
import com.app.child.common.utils.ToastUtils
import config.UrlConfig
import com.drabelia.mkwebview.MKWebViewActivity
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import app.ui.getFragmentDimensionPixelSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import app.viewbinding.FragmentBindingDelegate

/**
 * Screen-level fragment whose layout comes from `R.layout.fragment_home`; its setup happens in
 * `initView`, and its data is refreshed on every `onResume`.
 */
class HomeFragment : BaseFragment(R.layout.fragment_home) {
    companion object {
        /**
         * Used by `updateActiveTaskUi` to hide the start button; `View.GONE` also frees the
         * button's layout space, so the running-task card can take its place.
         */
        private const val hiddenVisibility = View.GONE
    }

    private val TAG = "HomeFragment"

    /**
     * Every view access goes through this binding. Android views must be touched on the main
     * thread, so each coroutine below switches to `Dispatchers.Main` before it uses the binding.
     */
    internal val binding by FragmentBindingDelegate(FragmentHomeBinding::class.java, this)

    // DAO 实例
    internal val templateDao = AppDb.lockTaskDao()
    
    // 当前配置对话框
    internal var configDialog: LockTaskConfigDialog? = null

    // 当前激活的任务
    internal var activeTask: LockTaskConfig? = null

    // RecyclerView Adapters
    internal lateinit var quickAdapter: TaskTemplateAdapter
    /**
     * `lateinit`: assigned in `setupAdapters`, so reading it before `initView` has run throws
     * `UninitializedPropertyAccessException`.
     */
    internal lateinit var timingAdapter: TaskTemplateAdapter
    /**
     * `showOnlineTemplates` empties both online adapters, so they must be assigned before that
     * call as well.
     */
    private lateinit var presetTemplateAdapter: OnlineTemplateAdapter
    private lateinit var sharedTemplateAdapter: OnlineTemplateAdapter

    // 实时更新任务
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The ticker reposts itself after each run, so it keeps firing every second until
     * `removeCallbacks` in `onPause` or `onDestroyView` stops the chain; `onResume` starts it
     * again.
     */
    private val progressTicker = object : Runnable {
        override fun run() {
            updateActiveTaskProgress()
            // A new post is scheduled without waiting for the database read started by
            // `updateActiveTaskProgress`, so a slow query can overlap the next tick.
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Both local lists are wired the same way except for the category string they pass on. The
     * set-default button marks the item as the default, a tap on the item opens the settings
     * screen, edit goes through the permission gate, delete asks first, and the start callback
     * does nothing. The online lists only offer download and permission-gated edit.
     */
    private fun setupAdapters() {
        // 快速计时模板Adapter
        quickAdapter = TaskTemplateAdapter(
            emptyHint = "暂无快速计时模板\n点击添加",
            onSetDefaultClick = { taskData, position -> addQuickTemplate(taskData, position) },
            onItemClick = { taskData -> setQuickTemplateAsDefault(taskData) },
            onDeleteClick = { taskData, position -> deleteQuickTemplate(taskData, position) },
            onEditClick = { taskData -> editTemplateWithPermission(taskData) },
            onStartClick = { taskData -> ignoreQuickTemplateClick(taskData) },
            onAddClick = { addQuickTemplateFromEmpty() }
        )
        // `false` keeps the item order normal; the list scrolls sideways.
        binding.rvQuickTasks.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = quickAdapter
        }

        // 定时计时模板Adapter
        timingAdapter = TaskTemplateAdapter(
            emptyHint = "暂无定时计时模板\n点击添加",
            onSetDefaultClick = { taskData, position -> addTimingTemplateAt(taskData, position) },
            onItemClick = { taskData -> openTaskSettingsAsync(taskData) },
            onDeleteClick = { taskData, position -> deleteTimingTemplate(taskData, position) },
            onEditClick = { taskData -> editTemplate(taskData) },
            onStartClick = { taskData -> ignoreTimingTemplateClick(taskData) },
            onAddClick = { addTimingTemplateFromEmpty() }
        )
        binding.rvTimingTasks.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = timingAdapter
        }

        // 在线预置模板Adapter
        presetTemplateAdapter = OnlineTemplateAdapter(
            emptyHint = "暂无预置模板",
            onDownloadClick = { taskData -> downloadPresetTemplate(taskData) },
            onStartClick = { taskData -> editPresetTemplate(taskData) }
        )
        binding.rvPresetTemplates.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = presetTemplateAdapter
        }

        // 用户分享模板Adapter
        sharedTemplateAdapter = OnlineTemplateAdapter(
            emptyHint = "暂无用户分享模板",
            onDownloadClick = { taskData -> downloadSharedTemplate(taskData) },
            onStartClick = { taskData -> editSharedTemplate(taskData) }
        )
        binding.rvSharedTemplates.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = sharedTemplateAdapter
        }

        // The header add buttons take the same path as the empty-state add item: `addTemplate`
        // with the list's category.
        binding.tvQuickAdd.setOnClickListener { onAddQuickClicked(it) }
        binding.tvTimingAdd.setOnClickListener { onAddTimingClicked(it) }
        binding.tvPresetViewMore.setOnClickListener { onPresetMoreClicked(it) }
        binding.tvSharedViewMore.setOnClickListener { onSharedMoreClicked(it) }
    }

    private inline fun onAddQuickClicked(view: View) {
        addTemplate("quick")
    }

    private inline fun onAddTimingClicked(view: View) {
        addTemplate("timing")
    }

    private inline fun onPresetMoreClicked(view: View) {
        // Only shows a toast; no other screen opens.
        Toast.makeText(_mActivity, "查看更多预置模板", Toast.LENGTH_SHORT).show()
    }

    private inline fun onSharedMoreClicked(view: View) {
        Toast.makeText(_mActivity, "查看更多用户分享模板", Toast.LENGTH_SHORT).show()
    }

    private inline fun addQuickTemplate(task: LockTaskConfig, position: Int) {
        // In spite of its name, this marks the tapped template as the default for `"quick"`; it
        // adds nothing.
        setAsDefault("quick", task, position)
    }

    private inline fun setQuickTemplateAsDefault(task: LockTaskConfig) {
        // Opens the settings activity for the template; the default flag is left as it is.
        openTaskSettings(task)
    }

    /**
     * Empty body, so the start callback for quick items has no effect.
     */
    private inline fun ignoreQuickTemplateClick(task: LockTaskConfig) {
        // 模板项根视图不处理点击
    }

    private inline fun addQuickTemplateFromEmpty() {
        addTemplate("quick")
    }

    private inline fun addTimingTemplateAt(task: LockTaskConfig, position: Int) {
        setAsDefault("timing", task, position)
    }

    private inline fun addTimingTemplateFromEmpty() {
        addTemplate("timing")
    }

    /**
     * Runs on the caller's thread; nothing here is asynchronous.
     */
    private inline fun openTaskSettingsAsync(task: LockTaskConfig) {
        openTaskSettings(task)
    }

    private inline fun deleteTimingTemplate(task: LockTaskConfig, position: Int) {
        confirmDeleteTemplate("timing", task, position)
    }

    private inline fun editTemplate(task: LockTaskConfig) {
        checkPermissionThenEdit(task)
    }

    private inline fun ignoreTimingTemplateClick(task: LockTaskConfig) {
        // 模板项根视图不处理点击
    }

    private inline fun deleteQuickTemplate(task: LockTaskConfig, position: Int) {
        confirmDeleteTemplate("quick", task, position)
    }

    private inline fun editTemplateWithPermission(task: LockTaskConfig) {
        checkPermissionThenEdit(task)
    }

    /**
     * Both queries run one after the other in the same coroutine, so the Main step receives both
     * lists at once and never just one of them.
     */
    internal fun loadAllTemplates() {
        MainScope().launch(Dispatchers.IO) {
            // 加载快速计时模板和定时计时模板
            val quickTemplates = templateDao.getQuickTemplates()
            val timingTemplates = templateDao.getTimingTemplates()
            withContext(Dispatchers.Main) {
                // 加载在线预置和分享模板（两个本地列表设置之后）
                loadAllTemplates(this@HomeFragment, quickTemplates, timingTemplates)
            }
        }
    }

    /**
     * Leaves both online lists with no items by replacing their contents with empty lists.
     */
    internal fun showOnlineTemplates() {
        presetTemplateAdapter.replaceTasks(emptyList())
        sharedTemplateAdapter.replaceTasks(emptyList())
    }

    private inline fun downloadPresetTemplate(task: LockTaskConfig) {
        downloadTemplate(task)
    }

    private inline fun downloadSharedTemplate(task: LockTaskConfig) {
        downloadTemplate(task)
    }

    private inline fun editPresetTemplate(task: LockTaskConfig) {
        checkPermissionThenEdit(task)
    }

    private inline fun editSharedTemplate(task: LockTaskConfig) {
        checkPermissionThenEdit(task)
    }

    /**
     * Errors are only printed; the caller gets no signal, and nothing switches to the main thread
     * here.
     */
    internal fun loadCategoryTemplates(category: String) {
        MainScope().launch(Dispatchers.IO) {
            try {
                loadTemplatesByCategory(category)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The banner is hidden for an empty list, and auto-loop runs only with two or more items, so a
     * single banner stays still. The adapter used here is set in `initView` before the LiveData
     * observer is registered.
     */
    private fun updateBanners(banners: List<Banner>) {
        binding.banner.adapter.setDatas(banners)
        binding.banner.visibility = if (banners.isNotEmpty()) View.VISIBLE else View.GONE
        binding.banner.isAutoLoop(banners.size > 1)
    }

    /**
     * Each call builds a new dialog and overwrites `configDialog`. The callback passes the
     * confirmed task to `launchTaskLock`.
     */
    private fun showConfigDialog(task: LockTaskConfig) {
        configDialog = LockTaskConfigDialog(
            this,
            _mActivity,
            task,
            false
        ) { newTask ->
            // 立即开始的任务直接启动，定时任务给出提示
            launchTaskLock(newTask)
        }

        // 对话框关闭时清理引用
        configDialog?.setOnDismissListener {
            // Clearing the reference on dismiss stops `onActivityResult` from passing results to a
            // dialog that is already closed.
            configDialog = null
        }

        configDialog?.show()
    }

    /**
     * `category` is `"quick"` or `"timing"` and is passed on unchanged to `addTemplateSetup`.
     */
    private fun addTemplate(category: String) {
        MainScope().launch(Dispatchers.IO) {
            // The limit is checked against every stored template (not tasks or history), not per category. Adding is
            // refused once the count reaches the limit, so a limit of 5 allows at most 5 rows.
            val currentCount = templateDao.getByState("template").size

            // The limit is read again on each call, so a changed setting takes effect on the next
            // add.
            val maxCount = AppSetting.LockTaskTemplateLimit.value.toInt()
            if (currentCount >= maxCount) {
                withContext(Dispatchers.Main) {
                    addTemplateLimitToast(this@HomeFragment, maxCount)
                }
                // `return@launch` ends only this coroutine; `addTemplate` itself has already
                // returned to its caller.
                return@launch
            }

            // 打开任务设置页面，创建新的模板
            withContext(Dispatchers.Main) {
                // Nothing is inserted here. The settings screen receives the category's template.
                addTemplateSetup(this@HomeFragment, category)
            }
        }
    }

    /**
     * Only the immediate start type opens the lock window at once; every other start type only
     * shows a toast. The active-task check runs in both cases.
     */
    private fun launchTaskLock(task: LockTaskConfig) {
        if (task.startTimeType == LockTaskConfig.START_TIME_TYPE_IMMEDIATE) {
            // 立即开始的任务直接打开锁定窗口
            TaskLockWindow.show(task, _mActivity)
        } else {
            ToastUtils.show("已创建定时任务可以在专注任务中查看")
        }
        // 刷新任务显示
        checkActiveTask()
    }

    /**
     * Copies a preset or shared template into a new local template row after the same limit check
     * that `addTemplate` uses. A failure in either the check or the insert is caught and reported
     * on the main thread.
     */
    private fun downloadTemplate(task: LockTaskConfig) {
        MainScope().launch(Dispatchers.IO) {
            try {
                // 检查模板数量限制
                val currentCount = templateDao.getByState("template").size

                val maxCount = AppSetting.LockTaskTemplateLimit.value.toInt()
                if (currentCount >= maxCount) {
                    withContext(Dispatchers.Main) {
                        downloadTemplateLimitToast(this@HomeFragment, maxCount)
                    }
                } else {
                    // 添加到配置列表（作为非默认模板）
                    val newTemplate = LockTaskConfig().apply {
                        taskName = task.taskName
                        // The new row is forced into the template state, whatever state the source
                        // had.
                        taskState = "template"
                        startTimeType = task.startTimeType
                        startTime = task.startTime
                        startTiming = task.startTiming
                        startTimePerDay = task.startTimePerDay
                        endTimeType = task.endTimeType
                        endTime = task.endTime
                        endTiming = task.endTiming
                        tomatoStudyDuration = task.tomatoStudyDuration
                        tomatoRestDuration = task.tomatoRestDuration
                        tomatoCycleCount = task.tomatoCycleCount
                        lockType = task.lockType
                        lockIntensity = task.lockIntensity
                        whitelistPackages = task.whitelistPackages
                        blacklistPackages = task.blacklistPackages
                    }
                    templateDao.insert(newTemplate)
                    withContext(Dispatchers.Main) {
                        // The list is reloaded from the database so the new row appears in its
                        // category.
                        downloadTemplateDone(this@HomeFragment, task, newTemplate)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    downloadTemplateError(this@HomeFragment, e)
                }
            }
        }
    }

    /**
     * The gate callback starts an IO coroutine that calls `showLockTaskConfigDialog`. The edit
     * path below shows its dialog directly in the callback instead.
     */
    private fun checkPermissionThenCreate() {
        PermissionGate.needPermission(_mActivity, 2) {
            MainScope().launch(Dispatchers.IO) {
                showLockTaskConfigDialog()
            }
        }
    }

    /**
     * Uses the same gate and argument as the create path; `showConfigDialog` runs in the gate's
     * callback.
     */
    private fun checkPermissionThenEdit(task: LockTaskConfig) {
        PermissionGate.needPermission(_mActivity, 2) {
            showConfigDialog(task)
        }
    }

    private fun openTaskSettings(task: LockTaskConfig) {
        LockTaskSettingActivity.start(_mActivity, task)
    }

    /**
     * Pending and running rows are merged and ordered by `StartTimeComparator`, and only the first
     * is passed on. `nextTask` is null when both queries are empty, for example when no task is
     * scheduled or running.
     */
    internal fun checkAndUpdateActiveTask() {
        MainScope().launch(Dispatchers.IO) {
            try {
                // 从数据库查询任务
                val activeTasks = (templateDao.getPending() + templateDao.getActiveTasks())
                    .sortedWith(StartTimeComparator())
                
                val nextTask = activeTasks.firstOrNull()
                
                withContext(Dispatchers.Main) {
                    checkActiveTaskUpdate(this@HomeFragment, nextTask)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Switches the card into running mode and sets only the task name; the progress value and time
     * text are filled in later by the ticker's updates.
     */
    @Suppress("SetTextI18n")
    internal fun updateActiveTaskUi(task: LockTaskConfig) {
        binding.btnStartTimer.visibility = hiddenVisibility
        binding.launcherRunningState.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE

        binding.tvRunningTaskName.text = task.taskName
    }

    /**
     * Progress is reset to 0 so that the next task shown does not briefly show the old value.
     */
    internal fun hideActiveTaskUi() {
        binding.btnStartTimer.visibility = View.VISIBLE
        binding.launcherRunningState.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.progressBar.progress = 0
    }

    private fun updateActiveTaskProgress() {
        // With no active task the tick returns here, so no database query is made.
        val task = activeTask ?: return

        MainScope().launch(Dispatchers.IO) {
            try {
                // 从数据库查询任务的最新状态
                val currentTask = templateDao.getById(task.id)

                // A row that was deleted, finished or moved to any other state falls through to
                // the else branch, which clears `activeTask` and hides the card.
                if (currentTask != null &&
                    (currentTask.taskState == "active" || currentTask.taskState == "paused")) {
                    withContext(Dispatchers.Main) {
                        // The end type selects the tomato display or the plain start-to-end timer.
                        updateActiveTaskProgress(currentTask)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        activeTask = null
                        hideActiveTaskUi()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Example: start = 1,000,000, end = 4,600,000 (one hour), now = 1,900,000. That gives elapsed
     * 900,000 ms, remaining 2,700,000 ms and progress 25, so the text is "15m 0s - 剩余 45m 0s".
     * Before the start, progress clamps to 0; after the end, remaining stays at 0 and progress at
     * 100.
     */
    internal fun updateTimerProgress(task: LockTaskConfig, now: Long) {
        val endTime = task.endTime
        // An end time of 0 or less leaves the progress bar and text unchanged.
        if (endTime <= 0) return

        val startTime = task.startTime
        
        val elapsed = now - startTime
        val remaining = (endTime - now).coerceAtLeast(0L)
        val totalDuration = endTime - startTime
        val progress = ((elapsed.toFloat() / totalDuration.toFloat()) * 100).coerceIn(0f, 100f)

        val elapsedText = formatElapsed(elapsed)
        val remainingText = formatElapsed(remaining)

        binding.progressBar.progress = progress.toInt()
        binding.tvRunningTaskTime.text = "$elapsedText - 剩余 $remainingText"
    }

    /**
     * Example: 25-minute study phase gives a duration of 1,500,000 ms; with 600,000 ms left,
     * 900,000 ms have elapsed, so progress is 60. With `tomatoCurrentCycle` 0 of 4 cycles the text
     * is "1/4 - 10m 0s". The `+ 1` shows that the stored cycle counts from zero.
     */
    internal fun updateTomatoProgress(task: LockTaskConfig, now: Long) {
        val currentPhaseEndTime = task.currentPhaseEndTime
        if (currentPhaseEndTime <= 0) return

        // Only `"active"` uses the study length; any other state, which from the ticker means
        // `"paused"`, uses the rest length.
        val phaseDuration = if (task.taskState == "active") {
            task.tomatoStudyDuration * 60 * 1000L
        } else {
            task.tomatoRestDuration * 60 * 1000L
        }

        val phaseRemaining = currentPhaseEndTime - now
        // After the phase end, the time shown stays at "0s" and progress clamps to 100, even
        // though `phaseElapsed` goes past the phase duration.
        val timeLeft = phaseRemaining.coerceAtLeast(0L)
        
        val phaseElapsed = phaseDuration - phaseRemaining
        val progress = ((phaseElapsed.toFloat() / phaseDuration.toFloat()) * 100).coerceIn(0f, 100f)

        binding.progressBar.progress = progress.toInt()
        binding.tvRunningTaskTime.text =
            "${task.tomatoCurrentCycle + 1}/${task.tomatoCycleCount} - ${formatElapsed(timeLeft)}"
    }

    /**
     * Integer division drops partial seconds. 3,725,000 ms gives "1h 2m 5s", 65,000 gives "1m 5s"
     * and 999 gives "0s". Once hours are non-zero, minutes are always shown, for example "1h 0m
     * 5s".
     */
    private fun formatElapsed(ms: Long): String {
        val seconds = (ms / 1000).toInt()
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        return when {
            hours > 0 -> "%dh %dm %ds".format(hours, minutes, remainingSeconds)
            minutes > 0 -> "%dm %ds".format(minutes, remainingSeconds)
            else -> "%ds".format(remainingSeconds)
        }
    }

    /**
     * Whole minutes only. 5,400,000 ms gives "1小时30分", 3,600,000 gives "1小时" and 90,500 gives
     * "1分". Seconds appear only below one minute, for example 45,000 gives "45秒".
     */
    internal fun formatDuration(ms: Long): String {
        val minutes = (ms / 60_000).toInt()
        val hours = minutes / 60
        val mins = minutes % 60

        return when {
            hours > 0 && mins > 0 -> "${hours}小时${mins}分"
            hours > 0 -> "${hours}小时"
            mins > 0 -> "${mins}分"
            else -> "${(ms / 1000).toInt()}秒"
        }
    }

    /**
     * Opens the lock window again for the current task; does nothing when there is no active task.
     */
    private fun lockActiveTask() {
        activeTask?.let { task ->
            TaskLockWindow.show(task, _mActivity)
        }
    }

    /**
     * Gathers today's completed-task count, focus minutes, filtered screen time and the top three
     * apps on IO, then passes all four values to the main-thread overload in one call.
     */
    private fun updateStatsData() {
        MainScope().launch(Dispatchers.IO) {
            try {
                // 获取今日开始时间
                val todayStart = DateUtils.getTodayStart()
                val now = System.currentTimeMillis()
                
                // 查询今日的任务
                val todayTasks = templateDao.getCompletedBetween(todayStart, now)
                val taskCount = todayTasks.size
                
                // 计算总时长（分钟）
                val totalFocusMinutes = (todayTasks.sumOf { task ->
                    if (task.completeTime > 0 && task.startTime > 0) {
                        val completeTime = task.completeTime - task.startTime
                        if (completeTime > 0) {
                            return@sumOf completeTime
                        }
                    }
                    0L
                } / (60 * 1000)).toInt()

                // 获取所有APP使用数据（今天）
                val allAppDurations = AppTimeDataManager.getScreenTimeline(todayStart)
                
                var totalScreenMillis = 0L
                // 过滤空包名和系统包，只统计使用超过1秒的应用
                val usedApps = ArrayList<Pair<String, Long>>()
                for ((packageName, duration) in allAppDurations) {
                    // Apps with an empty package name, the `"android"` package, or 1000 ms or less
                    // of use are left out of both the total and the ranking. With apps at 500 ms,
                    // 2,000 ms and 60,000 ms, the total is 62,000.
                    if (packageName.isNotEmpty() && packageName != "android" && duration > 1000L) {
                        totalScreenMillis += duration
                        usedApps.add(Pair(packageName, duration))
                    }
                }
                // 使用时长最长的前三个APP
                val topApps = usedApps
                    .sortedWith(PairSecondDescComparator())
                    .take(3)
                    .map { PackageUtils.getInstance().getAppInfo(it.first) }

                withContext(Dispatchers.Main) {
                    // The screen total is wrapped in a `Ref.LongRef` holder, because the receiving
                    // `updateStatsData` overload takes it in that form.
                    updateStatsData(taskCount, totalFocusMinutes, Ref.LongRef().also { it.element = totalScreenMillis }, topApps)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The template is deleted only when the positive button is pressed; the negative button has a
     * null listener, so it just closes the dialog.
     */
    private fun confirmDeleteTemplate(list: String, task: LockTaskConfig, position: Int) {
        // 删除模板确认对话框
        AlertDialog.Builder(_mActivity)
            .setTitle("确认删除")
            .setMessage("确定要删除任务 \"${task.taskName}\" 吗？")
            .setPositiveButton("删除") { _, _ ->
                deleteTemplate(list, task, position)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * The default flag is cleared in the database before this template is updated, so the chosen
     * template's flag is written after the others are cleared. The flag is also set on the
     * instance passed in from the list callback.
     */
    private fun setAsDefault(category: String, task: LockTaskConfig, position: Int) {
        MainScope().launch(Dispatchers.IO) {
            // 将指定模板设置为默认模板（先取消其他模板的默认状态）
            templateDao.clearTemplateDefault()
            task.isDefault = true
            templateDao.update(task)
            withContext(Dispatchers.Main) {
                // This is the no-argument overload, not a recursive call to this three-argument
                // function.
                setAsDefault()
            }
        }
    }

    /**
     * Deletion runs through `deleteTemplateTask` on IO with the fragment, the task and the list
     * category.
     */
    private fun deleteTemplate(list: String, task: LockTaskConfig, position: Int) {
        // 删除模板
        MainScope().launch(Dispatchers.IO) {
            deleteTemplateTask(this@HomeFragment, task, list)
        }
    }

    private fun bindMainButtons() {
        binding.btnStartTimer.setOnClickListener { onCreateTaskClicked(it) }
        binding.launcherRunningState.setOnClickListener { onActiveTaskClicked(it) }
    }

    /**
     * The stats card and task header open the task list. The screen-time card and top-app card
     * both switch to the same home tab through `selectHomeTab`.
     */
    private fun bindCardButtons() {
        binding.layoutFocusStats.setOnClickListener { onTaskListClicked(it) }
        binding.llTask.setOnClickListener { onTaskListHeaderClicked(it) }
        binding.layoutScreenTime.setOnClickListener { onMoreTasksClicked(it) }
        binding.layoutTopApp.setOnClickListener { onMoreTemplatesClicked(it) }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the dialog only while it is open, because dismissing it clears
        // `configDialog`.
        configDialog?.onActivityResult(requestCode, resultCode, data)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // The ticker is stopped here as well as in `onPause`, so no post can reach the binding
        // after the view is gone.
        handler.removeCallbacks(progressTicker)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(progressTicker)
    }

    /**
     * Refreshes templates, the active task and the stats, then starts the ticker, then chooses the
     * warning line. The warning checks run in a fixed order and the first failure wins: required
     * permissions, membership expiry, device availability, the full permission list, then beginner
     * mode. If every check passes, the line is hidden.
     */
    override fun onResume() {
        super.onResume()
        loadAllTemplates()
        
        // 更新任务状态
        checkActiveTask()
        
        // 更新统计数据
        updateStatsData()
        
        // The ticker is posted before the warning checks because each of those checks can return
        // early.
        handler.post(progressTicker)
        // Both values fall back to 0. Unknown server time with a real expiry gives 0 > expiry,
        // which is false, so no warning. Known time with no user info gives time > 0, which shows
        // the membership warning.
        val nsNowTime = TimeSecurityManager.getInstance().getApiUnixTime() ?: 0L
        val expiryTime = LoginMgr.getInstance().userInfoModel?.expiryTimestamp ?: 0L
        val list = SetPermissionActivity.requiredPermissions
        for (bean in list) {
            if(!bean.isOpenState(AppApplication.instance)){
                binding.tvPermWarning.visibility = View.VISIBLE
                binding.tvPermWarning.text = "任务无效·权限未开启"
                binding.tvPermWarning.setOnClickListener {
                    onPermissionSettingClicked(it)
                }
                return
            }
        }
        if (nsNowTime > expiryTime) {
            binding.tvPermWarning.visibility = View.VISIBLE
            binding.tvPermWarning.text = "任务无效·没有会员"
            binding.tvPermWarning.setOnClickListener {
                onVipClicked(it)
            }
            return
        }
        // `!= true` counts a null user model as unavailable, so it shows the device warning.
        if (LoginMgr.getInstance().userInfoModel?.isAvailable() !=true){
            binding.tvPermWarning.visibility = View.VISIBLE
            binding.tvPermWarning.text = "任务无效·会员超过2台"
            binding.tvPermWarning.setOnClickListener {
                onDeviceManagementClicked(it)
            }
            return
        }
        // The full permission list is checked only after the membership checks pass; its text
        // differs from the first permission warning, but its click opens the same permission
        // screen.
        val goneList = SetPermissionActivity.allRequiredPermissions
        for (bean in goneList) {
            if(!bean.isOpenState(AppApplication.instance)){
                binding.tvPermWarning.visibility = View.VISIBLE
                binding.tvPermWarning.text = "权限未开启"
                binding.tvPermWarning.setOnClickListener {
                    onPermissionFixClicked(it)
                }
                return
            }
        }
        if (StrictModeMgr.instance.isBeginnerMode()){
            binding.tvPermWarning.visibility = View.VISIBLE
            binding.tvPermWarning.text = "新手模式"
            binding.tvPermWarning.setOnClickListener {
                onStrictModeClicked(it)
            }
            return
        }
        // Reached only when every check passes, so a warning left from an earlier resume is
        // cleared here.
        binding.tvPermWarning.visibility= View.GONE
    }

    private inline fun onDeviceManagementClicked(view: View) {
        DeviceManagementActivity.start(_mActivity)
    }

    private inline fun onVipClicked(view: View) {
        VipPaymentActivity.launch(_mActivity)
    }

    private inline fun onPermissionFixClicked(view: View) {
        SetPermissionActivity.startDelay(_mActivity, 0L, "HomeFragment")
    }

    private inline fun onStrictModeClicked(view: View) {
        StrictModeActivity.start(_mActivity)
    }

    private inline fun onPermissionSettingClicked(view: View) {
        SetPermissionActivity.startDelay(_mActivity, 0L, "HomeFragment")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is added to the bundle; the shown data is reloaded from the database on each
        // `onResume`.
        super.onSaveInstanceState(outState)
    }

    /**
     * `setupAdapters` runs first because it assigns the `lateinit` adapters. The banner adapter is
     * set before the LiveData observer, so `updateBanners` can use `binding.banner.adapter`.
     */
    override fun initView() {
        // 初始化 Adapters
        setupAdapters()
        loadAllTemplates()
        bindMainButtons()
        bindCardButtons()

        val bannerView = binding.banner
        bannerView.addBannerLifecycleObserver(this)
        bannerView.setIndicator(CircleIndicator(bannerView.context))
        bannerView.setAdapter(object : BannerImageAdapter<Banner>(emptyList()) {
            override fun onBindView(holder: BannerImageHolder, data: Banner, position: Int, size: Int) {
                // `FIT_XY` stretches each image to fill the banner, whatever its aspect ratio.
                holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
                // A banner with an empty icon shows a local drawable and makes no network load.
                if (data.icon.isEmpty()) {
                    holder.imageView.setImageResource(R.mipmap.distance)
                } else {
                    Glide.with(holder.itemView).load(data.icon)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(this@HomeFragment.getFragmentDimensionPixelSize(R.dimen.dp_15))))
                        .into(holder.imageView)

                }
            }
        })
        bannerView.setOnBannerListener(object : OnBannerListener<Banner> {
            override fun OnBannerClick(data: Banner?, position: Int) {
                // Taps on a null banner or one with no URL are ignored.
                if (data == null || data.url.isNullOrEmpty()) {
                    return
                }
                // `"Promotion"` banners hold a path that is joined to the base URL; every other
                // code opens its URL as given. Both open with the navigation bar shown.
                if (data.code == "Promotion") {
                    val url = UrlConfig.baseUrl() + data.url
                    MKWebViewActivity.open(
                        _mActivity,
                        url,
                        MkWebMgr,
                    ) {
                        it.showNav = true
                    }
                } else {
                    MKWebViewActivity.open(
                        _mActivity,
                        data.url,
                        MkWebMgr,
                    ) {
                        it.showNav = true
                    }
                }
            }
        })
        // The observer is bound to `viewLifecycleOwner`, so updates stop once the view is
        // destroyed; the cast assumes the LiveData holds a `List<Banner>`.
        @Suppress("UNCHECKED_CAST")
        UserDataMgr.getInstance().getBannerLiveData().observe(viewLifecycleOwner, FunctionObserver {
            updateBanners(it as List<Banner>)
        })
    }

    private inline fun onTaskListClicked(view: View) {
        LockTaskListActivity.start(_mActivity)
    }

    private inline fun onMoreTemplatesClicked(view: View) {
        // 切换到 HomeActivity 的第 4 个页面
        selectHomeTab()
    }


    private inline fun onMoreTasksClicked(view: View) {
        selectHomeTab()
    }

    /**
     * Acts only when the host is a `HomeActivity` with more than three fragments. Index 3 is the
     * fourth page, and the bottom tab is set to match so that tab and page stay in step.
     */
    private fun selectHomeTab() {
        val homeActivity = _mActivity as? HomeActivity
        homeActivity?.let { activity ->
            if (activity.fragments.size >3) {
                activity.fragments[3].let { targetFragment ->
                    activity.showFragment(targetFragment)
                    // 更新底部Tab选中状态
                    activity.home_tab.selectTabAt(3)
                }
            }
        }
    }

    private inline fun onTaskListHeaderClicked(view: View) {
        LockTaskListActivity.start(_mActivity)
    }

    /**
     * Goes through the permission gate before the create dialog is shown.
     */
    private inline fun onCreateTaskClicked(view: View) {
        checkPermissionThenCreate()
    }

    /**
     * Taps on the running-task card reopen the lock window for `activeTask`.
     */
    private inline fun onActiveTaskClicked(view: View) {
        lockActiveTask()
    }



}
