/*
 * Shows a full-screen lock page for a running lock task, or a skin preview when the intent carries
 * the preview flag. initView reads the intent and wires the buttons. It then either loads the task
 * config from the database on an IO coroutine and binds it, or fills in fixed preview
 * placeholders. setupBackgroundVideo then applies a stored theme's texts and its video, image or
 * looping music. One main-looper Handler drives three self-reposting runnables: a one-second
 * clock, a one-second countdown refresher, and a 100 ms video watcher that fades the video and
 * restarts it near its end. When the countdown runs out, completeTask passes the config to
 * LockTaskManager and finishes; onDestroy clears every queued callback and releases both players.
 */
package com.obteza.child.home.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import android.widget.VideoView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.obteza.child.MainActivity
import com.obteza.child.R
import com.app.child.common.utils.CommonUtils
import com.app.child.common.utils.ToastUtils
import com.obteza.child.databinding.ActivityTaskLockBinding
import com.obteza.child.databinding.DialogLockScreenAppListBinding
import com.obteza.child.databinding.DialogThemeSelectorBinding
import com.obteza.child.home.adapter.LockTaskAppSimpleAdapter
import com.obteza.child.home.manager.LockTaskManager
import com.obteza.child.home.model.LockScreenTheme
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.home.view.TaskLockWindow
import com.obteza.child.login.manager.AppDb
import com.obteza.child.me.dialog.TaskConfirmDialogUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.logger.LogUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewbinding.ActivityBindingDelegate
import app.ui.getActivityString
import app.ui.getActivityDimensionPixelSize
import app.ui.setImmersiveStatusBar
import com.obteza.child.R as BaseR

/**
 * 任务锁屏页面
 * 用于执行任务时的全屏锁屏界面
 */
class TaskLockActivity : BaseActivity(R.layout.activity_task_lock) {
    private val binding by ActivityBindingDelegate(ActivityTaskLockBinding::class.java, this)
    /**
     * The DAO read by loadTask and by the tomato-mode reload in updateTomatoProgress, both times
     * on Dispatchers.IO.
     */
    private val taskRepo = AppDb.lockTaskDao()
    /**
     * All three tickers post to this main-looper handler, so they touch views on the UI thread;
     * onDestroy removes every pending callback with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Formats the start and end labels as hours and minutes; it is only used from main-thread code
     * paths here.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Stays null until loadTask's database read returns, and is always null in preview mode, so
     * the `lockConfig?.let` click handlers do nothing until then. In tomato mode it is replaced by
     * a fresh read when a phase ends.
     */
    private var lockConfig: LockTaskConfig? = null
    private var videoView: VideoView? = null
    /**
     * Zero until the video is prepared; videoProgressTicker skips all checks while it is zero.
     */
    private var videoDurationMs = 0
    private var previewMode = false
    /**
     * A value of 0 means no theme was given; in preview mode it is overwritten when the user
     * confirms a different theme.
     */
    private var themeId = 0L
    private var bgMusicPlayer: MediaPlayer? = null  // 背景音乐播放器
    /**
     * Set first in initView so that onBackClick can reject a close request made within 1200 ms of
     * creation.
     */
    private var createdTime: Long = 0               // 记录创建时刻

    /** 视频是否正在淡出循环中，循环由 videoProgressTicker 处理 */
    private var videoFadingOut = false

    /** 检测视频播放进度，接近结束时淡出并从头循环 */
    private val videoProgressTicker = object : Runnable {
        override fun run() {
            videoView?.let { vv ->
                if (videoDurationMs > 0 && !videoFadingOut) {
                    val currentPosition = vv.currentPosition
                    // Example: duration 60000 ms and position 58500 give timeFromEnd 1500. That is
                    // under 2000 and above 0, so the fade starts while the video is playing.
                    val timeFromEnd = videoDurationMs - currentPosition

                    // 检测是否接近结束
                    if (vv.isPlaying && timeFromEnd < 2000 && timeFromEnd > 0) {
                        // 接近结束，开始淡出
                        videoFadingOut = true
                        // The video fades to 0.4 alpha over 1800 ms, seeks to 0, restarts, then
                        // fades back to full alpha over 800 ms. The flag stays set through both
                        // animations, so neither later ticks nor the completion listener start a
                        // second restart.
                        vv.animate()
                            .alpha(0.4f)
                            .setDuration(1800)
                            .withEndAction {
                                // 淡出结束后，立即回到位置0重新开始播放
                                vv.seekTo(0)
                                vv.start()

                                // 恢复透明度
                                vv.animate()
                                    .alpha(1f)
                                    .setDuration(800)
                                    .withEndAction {
                                        // Clearing the flag only after the alpha is restored
                                        // re-arms the near-end check for the next loop.
                                        videoFadingOut = false
                                    }
                                    .start()
                            }
                            .start()
                    }
                    // 万一视频意外停止了
                    else if (!vv.isPlaying && currentPosition >= videoDurationMs - 100) {
                        // Covers a video that has stopped within its last 100 ms while no fade is
                        // running, by restarting it from the start.
                        vv.seekTo(0)
                        vv.start()
                    }
                }
            }
            // Reposts itself whether or not a video is set. It runs until the error listener, a
            // theme switch or onDestroy removes it.
            handler.postDelayed(this, 100) // 每100ms检查一次
        }
    }

    /**
     * Runs only in preview mode; bindTaskConfig removes it once a real config is bound.
     */
    private val clockTicker = object : Runnable {
        override fun run() {
            binding.tvCurrentTime.text = getClockText()
            handler.postDelayed(this, 1000)
        }
    }
    /**
     * Reads lockConfig on each run, so a config reloaded by updateTomatoProgress takes effect on
     * the next tick. refreshCountdown may call completeTask from here.
     */
    private val configTicker = object : Runnable {
        override fun run() {
            lockConfig?.let { config ->
                refreshCountdown(config)
            }
            binding.tvCurrentTime.text = getClockText()
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Real-mode listeners are set first; in preview mode setupPreviewMode replaces three of them,
     * because a view keeps only its last click listener. Each real-mode handler also checks
     * previewMode itself.
     */
    override fun initView() {
        createdTime = System.currentTimeMillis()

        // Both extras default to off or 0 when missing, as they are with companion launch, which
        // sets only the task id.
        previewMode = intent.getBooleanExtra("preview_mode", false)
        themeId = intent.getLongExtra("theme_id", 0L)
        binding.btnCloseLock.setOnClickListener {
            onBackClick()
        }
        binding.btnOpenWhitelist.setOnClickListener {
            if (!previewMode) {
                lockConfig?.let { config ->
                    onAppListClicked(config)
                }
            }
        }
        binding.btnChangeSkin.setOnClickListener {
            if (!previewMode) {
                // 切换皮肤
                showThemeSelectorDialog()
            }
        }
        binding.btnRest.setOnClickListener {
            if (!previewMode) {
                // The rest button only shows a toast and is hidden in preview mode.
                Toast.makeText(this, "休息功能暂未实现", Toast.LENGTH_SHORT).show()
            }
        }
        binding.btnEndTask.setOnClickListener {
            if (!previewMode) {
                confirmEndTask()
            }
        }

        // 预览模式设置
        if (previewMode) {
            // Preview never reads a task, so lockConfig stays null and no countdown or completion
            // happens.
            setupPreviewMode()
        } else {
            loadTask()
        }

        // 设置背景
        setupBackgroundVideo()

        setImmersiveStatusBar(false, true, 0)

        LogUtils.logDebug("LockScreenTAGActivity", "页面创建 initView")

    }

    /**
     * 设置预览模式 - 只显示UI，不保存数据，并添加停止预览按钮
     */
    private fun setupPreviewMode() {
        // 显示预览模式的UI元素
        binding.btnOpenWhitelist.visibility = View.VISIBLE
        // These listeners replace the ones set in initView: the app list shows an empty
        // placeholder, the skin button opens the same selector, and end-task just finishes.
        binding.btnChangeSkin.visibility = View.VISIBLE
        binding.btnRest.visibility = View.GONE
        binding.tvBlockListLabel.text = "阻止列表"
        binding.tvWhitelistCount.text = "0"
        binding.ivBlockListIcon.setBackgroundResource(R.drawable.bg_circle_red)
        binding.btnOpenWhitelist.setOnClickListener { showAppListDialog() }
        binding.btnChangeSkin.setOnClickListener { onPreviewThemeClicked(this) }

        // 显示停止预览按钮
        binding.btnEndTask.visibility = View.VISIBLE
        binding.btnEndTask.text = "停止预览"
        binding.btnEndTask.setOnClickListener { onPreviewStopClicked(this) }

        // 设置预览用的进度示例值
        binding.tvTaskName.text = "皮肤预览"
        // The 50% progress and the 30-minute window around now are fixed samples. Only clockTicker
        // runs in preview, so they are never recomputed.
        binding.pbTaskProgress.progress = 50

        // 预设一些时间显示
        val now = System.currentTimeMillis()
        val halfHourMs = 30 * 60L * 1000L // 30分钟
        binding.tvStartTime.text = timeFormat.format(Date(now - halfHourMs))
        binding.tvEndTime.text = timeFormat.format(Date(now + halfHourMs))
        binding.tvTaskCountdown.text = "30m 0s - 剩余 30m 0s"

        // 设置时间显示
        binding.tvCurrentTime.text = getClockText()
        // Starts the one-second clock loop used in preview mode.
        handler.post(clockTicker)
    }

    private fun loadTask() {
        // A missing extra reads as 0, which closes the page straight away.
        val taskId = intent.getLongExtra(EXTRA_TASK_ID, 0L)
        if (taskId == 0L) {
            finish()
            return
        }

        // The row is read on IO and applied on Main. The isDestroyed check avoids touching views
        // after teardown, and a missing row also finishes the page.
        MainScope().launch(Dispatchers.IO) {
            val config = taskRepo.getById(taskId)
            withContext(Dispatchers.Main) {
                if (isDestroyed) return@withContext
                if (config == null) {
                    finish()
                } else {
                    lockConfig = config
                    bindTaskConfig(config)
                }
            }
        }
    }

    private fun bindTaskConfig(config: LockTaskConfig) {
        binding.tvTaskName.text = config.taskName
        bindLockTypeUi(config)

        // Called once right away so that progress and times show before the first tick. If the end
        // time has already passed, this may complete the task immediately.
        refreshCountdown(config)
        // This drops clockTicker and any pending configTicker before configTicker takes over.
        // videoProgressTicker keeps running.
        handler.removeCallbacks(clockTicker)
        handler.removeCallbacks(configTicker)
        // From here configTicker refreshes both the countdown and the clock every second.
        handler.post(configTicker)
    }

    /**
     * Picks one of three cases: preview with a theme id loads that theme; real mode loads the
     * current theme or else the first stored one; preview without an id shows the built-in image.
     * It is called again after a theme switch.
     */
    private fun setupBackgroundVideo() {
        videoView = binding.videoBackground

        // 预览模式且指定了皮肤，使用指定的皮肤
        if (previewMode && themeId > 0L) {
            MainScope().launch {
                val theme = withContext(Dispatchers.IO) {
                    AppDb.lockScreenThemeDao().findById(themeId)
                }

                if (theme != null) {
                    applyThemeBackground(theme)
                } else {
                    showFallbackBackground()
                }
            }
            return
        }

        // 正式模式，使用激活的或第一个皮肤
        if (!previewMode) {
            MainScope().launch {
                val activeTheme = withContext(Dispatchers.IO) {
                    // Falls back to the first theme in getAll order when none is marked current;
                    // with no themes at all, the built-in image is used.
                    AppDb.lockScreenThemeDao().findCurrent()
                        ?: AppDb.lockScreenThemeDao().getAll().firstOrNull()
                }

                if (activeTheme != null) {
                    applyThemeBackground(activeTheme)
                } else {
                    showFallbackBackground()
                }
            }
            return
        }

        // 预览模式且未指定皮肤，显示简单背景
        showFallbackBackground()
    }

    /**
     * 显示后备背景
     */
    private fun showFallbackBackground() {
        // The video view stays visible but fully transparent, so only the static image shows.
        binding.ivBackground.visibility = View.VISIBLE
        binding.ivBackground.setImageResource(R.mipmap.lock_bg_1)
        videoView?.visibility = View.VISIBLE
        videoView?.alpha = 0f
    }

    /**
     * 应用主题背景（图片或视频）
     */
    private fun applyThemeBackground(theme: LockScreenTheme) {
        // Texts are bound even when the background file is missing and the fallback image is used.
        bindThemeTexts(theme)

        if (theme.backgroundPath.isNotEmpty()) {
            val file = File(theme.backgroundPath)
            if (file.exists()) {
                // Only the exact string "video" selects video playback; any other type is loaded
                // as an image.
                if (theme.backgroundType == "video") {
                    // 视频背景
                    binding.ivBackground.visibility = View.VISIBLE
                    // The static image stays underneath until the video is prepared and has faded
                    // to full alpha over 300 ms.
                    binding.ivBackground.setImageResource(R.mipmap.lock_bg_1)
                    videoView?.visibility = View.VISIBLE
                    videoView?.setVideoPath(file.absolutePath)
                    videoView?.setOnPreparedListener { mp ->
                        // 设置为不循环播放，手动控制透明度实现循环
                        mp.isLooping = false
                        // Whether the video's own sound plays depends on useVideoAudio; when it is
                        // false, separate music may play instead.
                        if(theme.useVideoAudio){
                            mp.setVolume(1f, 1f)
                        }else{
                            mp.setVolume(0f, 0f)
                        }
                        // Stored for videoProgressTicker's near-end check, which is started only
                        // after this value is set.
                        videoDurationMs = mp.duration
                        mp.start()
                        videoView?.animate()
                            ?.alpha(1f)
                            ?.setDuration(300)
                            ?.start()

                        // 启动进度检测
                        handler.post(videoProgressTicker)
                    }
                    // Restarts only when no fade cycle is in progress, since during a fade the
                    // ticker's end action performs the seek and restart.
                    videoView?.setOnCompletionListener { mp ->
                        // 循环主要在进度检测中处理，这里防止视频意外停止
                        if (!videoFadingOut) {
                            mp.seekTo(0)
                            mp.start()
                        }
                    }
                    // Hides the video, stops the progress watcher and shows the static image.
                    // Returning true tells VideoView the error has been handled.
                    videoView?.setOnErrorListener { mp, what, extra ->
                        videoView?.alpha = 0f
                        handler.removeCallbacks(videoProgressTicker)
                        showFallbackBackground()
                        true
                    }
                } else {
                    // 图片背景
                    videoView?.visibility = View.VISIBLE
                    videoView?.alpha = 0f
                    binding.ivBackground.visibility = View.VISIBLE
                    // Center-crop fills the screen; Glide loads the file straight into the
                    // background image view.
                    binding.ivBackground.scaleType = ImageView.ScaleType.CENTER_CROP
                    // 使用Glide加载图片
                    Glide.with(this).load(file).into(binding.ivBackground)
                }

                // 如果不用视频音轨，且指定了音乐文件，播放背景音乐
                if (!theme.useVideoAudio && theme.musicPath.isNotEmpty()) {
                    playBgMusic(theme.musicPath)
                }
            } else {
                showFallbackBackground()
            }
        } else {
            showFallbackBackground()
        }
    }

    /**
     * Rule for each of the three slots: an empty text hides the whole layout, while the literal
     * "0" keeps the layout but hides its text view. For example, "" hides layoutTopText, "0" shows
     * the layout but hides tvCustomTextTop, and "Hi" shows both.
     */
    private fun bindThemeTexts(theme: LockScreenTheme) {
        (if (theme.topText.isEmpty()) View.GONE else View.VISIBLE).also { binding.layoutTopText.visibility = it }
        (if (theme.topText == "0") View.GONE else View.VISIBLE).also { binding.tvCustomTextTop.visibility = it }
        binding.tvCustomTextTop.text = theme.topText


        (if (theme.middleText.isEmpty()) View.GONE else View.VISIBLE).also { binding.layoutMiddleText.visibility = it }
        (if (theme.middleText == "0") View.GONE else View.VISIBLE).also { binding.tvCustomTextMiddle.visibility = it }
        binding.tvCustomTextMiddle.text = theme.middleText

        (if (theme.bottomText.isEmpty()) View.GONE else View.VISIBLE).also { binding.layoutBottomText.visibility = it }
        (if (theme.bottomText == "0") View.GONE else View.VISIBLE).also { binding.tvCustomTextBottom.visibility = it }
        binding.tvCustomTextBottom.text = theme.bottomText
    }

    /** 循环播放指定的背景音乐文件 */
    private fun playBgMusic(path: String) {
        try {
            // Releasing any previous player first keeps at most one music player alive.
            stopBgMusic()
            val file = File(path)
            // When the file is missing, a warning is logged and no player is left, because
            // stopBgMusic has already cleared the field.
            if (!file.exists()) {
                LogUtils.logWarn("LockScreenTAGActivity", "音乐文件不存在: $path")
                return
            }
            bgMusicPlayer = MediaPlayer().apply {
                setDataSource(path)
                isLooping = true
                setVolume(1f, 1f)
                // Playback starts only once prepareAsync finishes, without blocking the UI thread.
                setOnPreparedListener { mp ->
                    mp.start()
                    LogUtils.logDebug("LockScreenTAGActivity", "背景音乐开始播放: $path")
                }
                setOnErrorListener { mp, what, extra ->
                    LogUtils.logError("LockScreenTAGActivity", "背景音乐播放错误: what=$what, extra=$extra")
                    // On a playback error the player is stopped, released and cleared; returning
                    // true marks the error as handled.
                    stopBgMusic()
                    true
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            LogUtils.logError("LockScreenTAGActivity", "播放背景音乐失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Stops playback if it is running, releases the player and nulls the field. With no player it
     * does nothing, so onDestroy, the theme switch and playBgMusic can all call it.
     */
    private fun stopBgMusic() {
        try {
            bgMusicPlayer?.apply {
                if (isPlaying) stop()
                release()
            }
            bgMusicPlayer = null
        } catch (e: Exception) {
            LogUtils.logError("LockScreenTAGActivity", "停止背景音乐失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 切换皮肤
     */
    private fun showThemeSelectorDialog() {
        MainScope().launch {
            val themes = withContext(Dispatchers.IO) {
                AppDb.lockScreenThemeDao().getAll()
            }
            if (themes.isEmpty()) {
                Toast.makeText(this@TaskLockActivity, "暂无皮肤，请先添加皮肤", Toast.LENGTH_SHORT).show()
                return@launch
            }
            // This local `binding` shadows the activity binding inside the coroutine; `binding`
            // below refers to the dialog layout.
            val binding = DialogThemeSelectorBinding.inflate(layoutInflater)
            val dialog = BottomSheetDialog(this@TaskLockActivity)
            dialog.setContentView(binding.root)

            // Preview with an id preselects that theme; otherwise the stored current theme is
            // preselected, or index 0 when none is set. If the id is not found, indexOfFirst gives
            // -1 and the range check below leaves nothing checked.
            val activeIndex = if (previewMode && themeId > 0) {
                themes.indexOfFirst { it.id == themeId }
            } else {
                val defaultTheme = withContext(Dispatchers.IO) {
                    AppDb.lockScreenThemeDao().findCurrent()
                }
                if (defaultTheme == null) 0 else themes.indexOfFirst { it.id == defaultTheme.id }
            }

            // Buttons are added in the same order as themes, so a child's index equals its theme's
            // index. RadioGroup keeps only one generated-id button checked at a time.
            themes.forEachIndexed { index, theme ->
                val radioButton = RadioButton(this@TaskLockActivity).apply {
                    id = View.generateViewId()
                    text = theme.name
                    layoutParams = RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        if (index > 0) topMargin = getActivityDimensionPixelSize(BaseR.dimen.dp_4)
                    }
                }
                binding.rgThemes.addView(radioButton)
            }
            if (activeIndex >= 0 && activeIndex < themes.size) {
                val radioButton = binding.rgThemes.getChildAt(activeIndex) as? RadioButton
                radioButton?.isChecked = true
            }

            binding.btnCancel.setOnClickListener { dialog.dismiss() }
            binding.btnConfirm.setOnClickListener {
                // Scans the children for the checked button; null means none is checked, and then
                // only the dismiss runs.
                val checkedIndex = (0 until binding.rgThemes.childCount).firstOrNull { index ->
                    (binding.rgThemes.getChildAt(index) as? RadioButton)?.isChecked == true
                }
                if (checkedIndex != null && checkedIndex >= 0 && checkedIndex < themes.size) {
                    val selectedTheme = themes[checkedIndex]
                    // Persists the choice as the default in both modes, preview included, before
                    // restarting the background on the main thread.
                    MainScope().launch(Dispatchers.IO) {
                        // clearDefault() runs before setDefault(), so the new selection is written last.
                        AppDb.lockScreenThemeDao().clearDefault()
                        AppDb.lockScreenThemeDao().setDefault(selectedTheme.id)
                        withContext(Dispatchers.Main) {
                            Toast.makeText(this@TaskLockActivity, "已切换到 ${selectedTheme.name}", Toast.LENGTH_SHORT).show()
                            // In preview the new id feeds setupBackgroundVideo's first case; in
                            // real mode that method reads the newly written current theme.
                            if (previewMode) themeId = selectedTheme.id
                            // 停止当前背景
                            handler.removeCallbacks(videoProgressTicker)
                            videoView?.stopPlayback()
                            videoView?.alpha = 0f
                            stopBgMusic()
                            // The old video watcher, video and music are all stopped first, so the
                            // restart does not leave two loops running.
                            setupBackgroundVideo()
                        }
                    }
                }
                // Dismisses at once; the database write and background restart carry on in their
                // own coroutine.
                dialog.dismiss()
            }
            dialog.show()
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
                BottomSheetBehavior.from(sheet).apply { state = BottomSheetBehavior.STATE_EXPANDED; skipCollapsed = true; isDraggable = true }
            }

            // 找到布局中的 NestedScrollView
            val scrollView = binding.root.findViewById<NestedScrollView>(R.id.scroll_view)

            // 给 ScrollView 设置一个触摸监听器，当手指在 ScrollView 上滑动时，
            // 向父 View 请求不允许拦截触摸事件，这样 ScrollView 就能自己处理滚动
            scrollView?.setOnTouchListener { v, event ->
                // 请求父 View（BottomSheet）不要拦截这个触摸事件
                v.parent?.requestDisallowInterceptTouchEvent(true)
                // 返回 false，让 ScrollView 继续处理触摸事件
                false
            }
        }
    }

    /** 点击"阻止列表"或"白名单"后，显示应用列表 */
    private fun onAppListClicked(config: LockTaskConfig) {
        showAppList(config)
    }

    /**
     * Shows whitelist packages in whitelist mode and blacklist packages otherwise. Packages whose
     * info lookup throws are dropped, so the dialog can list fewer apps than the count that
     * bindLockTypeUi shows.
     */
    private fun showAppList(config: LockTaskConfig) {
        val pkgManager = packageManager
        // 转换包名为应用信息列表
        val list = if (config.lockType == LockTaskConfig.LOCK_TYPE_WHITELIST) config.getWhitelistPackageList() else config.getBlacklistPackageList()
        val appItems = list.mapNotNull { pkg ->
            try {
                val info = pkgManager.getApplicationInfo(pkg, 0)
                LockTaskAppSimpleAdapter.AppItem(
                    packageName = pkg,
                    appName = pkgManager.getApplicationLabel(info).toString(),
                    icon = pkgManager.getApplicationIcon(pkg)
                )
            } catch (e: Exception) { null }
        }
        // 初始化底部弹窗
        val dialogBinding = DialogLockScreenAppListBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this).apply { setContentView(dialogBinding.root) }
        val isWhitelistMode = config.lockType == LockTaskConfig.LOCK_TYPE_WHITELIST
        dialogBinding.tvListTitle.text = if (isWhitelistMode) "白名单列表" else "阻止列表"

        // 设置RecyclerView
        val adapter = LockTaskAppSimpleAdapter()
        // Apps are shown in a four-column grid.
        dialogBinding.rvApps.layoutManager = GridLayoutManager(this, 4)
        dialogBinding.rvApps.adapter = adapter
        adapter.replaceApps(appItems)
        // In whitelist mode a tap opens the app and closes the sheet; in any other lock type taps
        // do nothing.
        adapter.setOnItemClickListener { app ->
            when {
                config.lockType == LockTaskConfig.LOCK_TYPE_WHITELIST -> { // 白名单：打开应用
                    CommonUtils.openApp(this, app.packageName)
                    dialog.dismiss()
                }
                // 黑名单点击无操作
            }
        }

        dialogBinding.tvEmpty.text = if (isWhitelistMode) "暂无白名单应用" else "暂无阻止应用"
        // Exactly one of the empty label and the grid is visible, depending on whether any package
        // resolved.
        dialogBinding.tvEmpty.isVisible = appItems.isEmpty()
        dialogBinding.rvApps.isVisible = appItems.isNotEmpty()
        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
            BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isDraggable = true
            }
        }
    }

    /** 预览模式下显示空的阻止列表弹窗 */
    private fun showAppListDialog() {
        // Preview placeholder that always shows the empty block-list state and never reads
        // packages.
        val dialogBinding = DialogLockScreenAppListBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.tvListTitle.text = "阻止列表"
        dialogBinding.tvEmpty.text = "暂无阻止应用"
        dialogBinding.tvEmpty.isVisible = true
        dialogBinding.rvApps.isVisible = false

        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
        // 设置底部弹窗行为
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
            BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isDraggable = true
            }
        }
    }

    /**
     * 预览模式 - 切换皮肤按钮点击
     */
    private fun onPreviewThemeClicked(context: TaskLockActivity) {
        showThemeSelectorDialog()
    }

    /**
     * 预览模式 - 停止预览按钮点击
     */
    private fun onPreviewStopClicked(context: TaskLockActivity) {
        finish()
    }

    private fun confirmEndTask() {
        // Does nothing without a loaded config; completion runs only from the dialog's confirm
        // callback.
        val config = lockConfig ?: return
        TaskConfirmDialogUtils.showConfirmDialog(
            this,
            TaskConfirmDialogUtils.DialogType.END_TASK,
            config
        ) {
            // 点击确定后，结束任务
            completeTask(config)
        }
    }

    private fun refreshCountdown(config: LockTaskConfig) {
        val now = System.currentTimeMillis()

        // Tomato mode tracks the current study or rest phase; every other end-time type tracks the
        // task's whole start-to-end window.
        if (config.endTimeType == LockTaskConfig.END_TIME_TYPE_TOMATO) {
            // 番茄模式：根据任务状态决定学习还是休息
            updateTomatoProgress(config, now)
        } else {
            // 普通模式逻辑
            updateProgressDisplay(config, now)
        }
    }

    /**
     * 普通模式：更新进度条显示
     */
    private fun updateProgressDisplay(config: LockTaskConfig, now: Long) {
        // When startTime is not set, start becomes now, so total equals remaining and elapsed is
        // 0. Example: start 10:00, end 11:00, now 10:15 gives total 3600000, remaining 2700000,
        // elapsed 900000, progress 25, and the text "15m 0s - 剩余 45m 0s".
        val start = if (config.startTime > 0) config.startTime else now
        val end = config.endTime
        val total = end - start
        val remaining = end - now

        // 任务结束判断
        if (remaining <= 0L || total <= 0L) {
            // Reached when the end has passed or the window is empty or reversed; completeTask
            // finishes the page after its IO work returns.
            completeTask(config)
            return
        }

        // 计算进度
        val elapsed = total - remaining
        val progress = (elapsed / total.toFloat() * 100).coerceIn(0f, 100f)

        // 更新UI
        binding.pbTaskProgress.progress = progress.toInt()

        // 计算时间显示
        val timeLeft = remaining
        val timePassed = elapsed

        binding.tvTaskCountdown.text = "${formatDuration(timePassed)} - 剩余 ${formatDuration(timeLeft)}"
        binding.tvStartTime.text = timeFormat.format(Date(start))
        binding.tvEndTime.text = timeFormat.format(Date(end))
    }

    /**
     * 番茄模式：根据 currentPhaseEndTime 和任务状态更新进度
     */
    private fun updateTomatoProgress(config: LockTaskConfig, now: Long) {
        val phaseEndTime = config.currentPhaseEndTime
        // Only the state "active" counts as studying; any other state uses the rest duration.
        val isStudying = config.taskState == "active"

        // 当前阶段总时长（毫秒）
        val phaseTotalMs = if (isStudying) {
            // The durations are in minutes; for example, 25 becomes 1500000 ms.
            config.tomatoStudyDuration * 60L * 1000L
        } else {
            config.tomatoRestDuration * 60L * 1000L
        }

        // 剩余时间（毫秒）
        val remainingTime = phaseEndTime - now

        // 如果当前阶段已结束
        if (phaseEndTime <= 0L || remainingTime <= 0L) {
            // 重新加载配置，获取最新状态
            MainScope().launch {
                lockConfig = withContext(Dispatchers.IO) { taskRepo.getById(config.id) }
            }
            return
        }

        // 计算已用时间
        val elapsed = phaseTotalMs - remainingTime

        // 计算进度百分比
        val progress = (elapsed / phaseTotalMs.toFloat() * 100).coerceIn(0f, 100f)

        // 更新UI
        binding.pbTaskProgress.progress = progress.toInt()
        binding.tvTaskCountdown.text = "${formatDuration(elapsed)} - 剩余 ${formatDuration(remainingTime)} · ${if (isStudying) "工作中" else "休息中"} · 第${config.tomatoCurrentCycle + 1}/${config.tomatoCycleCount}轮"
        // The phase start is derived backwards from its end time and full length.
        binding.tvStartTime.text = timeFormat.format(Date(phaseEndTime - phaseTotalMs))
        binding.tvEndTime.text = timeFormat.format(Date(phaseEndTime))
    }

    private fun bindLockTypeUi(config: LockTaskConfig) {
        val isWhitelist = config.lockType == LockTaskConfig.LOCK_TYPE_WHITELIST
        val label = if (isWhitelist) "白名单列表" else "阻止列表"
        // Counts the raw stored package list, including packages that showAppList later drops.
        val count = if (isWhitelist) config.getWhitelistPackageList().size else config.getBlacklistPackageList().size
        binding.tvBlockListLabel.text = label
        binding.tvWhitelistCount.text = count.toString()
        val drawableRes = if (isWhitelist) R.drawable.bg_circle_green else R.drawable.bg_circle_red
        binding.ivBlockListIcon.setBackgroundResource(drawableRes)
    }

    private fun formatDuration(ms: Long): String {
        // Truncates to whole seconds and omits leading zero units: 3725000 ms gives "1h 2m 5s",
        // 65000 gives "1m 5s", and 999 gives "0s".
        val totalSeconds = (ms / 1000).toInt()
        val h = totalSeconds / 3600
        val m = (totalSeconds % 3600) / 60
        val s = totalSeconds % 60
        return when {
            h > 0 -> String.format("%dh %dm %ds", h, m, s)
            m > 0 -> String.format("%dm %ds", m, s)
            else -> String.format("%ds", s)
        }
    }

    /**
     * 获取时钟显示文本（星期几 + 日期时间）
     */
    private fun getClockText(): String {
        val weekDays = arrayOf(
            getActivityString(R.string.word_sunday),
            getActivityString(R.string.word_monday),
            getActivityString(R.string.word_tuesday),
            getActivityString(R.string.word_wednesday),
            getActivityString(R.string.word_thursday),
            getActivityString(R.string.word_friday),
            getActivityString(R.string.word_saturday)
        )
        val now = System.currentTimeMillis()
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // Sunday-first array; Wednesday (4) maps to index 3.
        val weekDay = weekDays[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]
        val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
        return "$weekDay ${sdf.format(Date(now))}"
    }

    override fun onBackClick() {
        val now = System.currentTimeMillis()
        // Example: a close attempt 800 ms after initView shows a toast and keeps the page open; at
        // 1200 ms or later it closes.
        val elapsed = now - createdTime

        // 前 1.2 秒内禁止关闭
        if (elapsed < 1200) {
            LogUtils.logDebug("LockScreenTAGActivity", "前1.2秒内禁止关闭，已过时间: ${elapsed}ms")
            ToastUtils.show("关闭太快了，稍等一下")
            return
        }

        // 作为任务栈根页面关闭时，启动主页
        if (isTaskRoot) {
            LogUtils.logDebug("LockScreenTAGActivity", "TaskLockActivity是任务栈根Activity，启动HomeActivity")
            MainActivity.referrerStore.start(this)
        }
        finish()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every queued runnable, which stops all three tickers.
        handler.removeCallbacksAndMessages(null)
        videoView?.stopPlayback()
        stopBgMusic()  // 释放音乐播放器
        // `also` runs even when onClosed is null, so the field is always cleared and the callback
        // fires at most once per set.
        TaskLockWindow.onClosed?.invoke().also { TaskLockWindow.onClosed = null }
        LogUtils.logDebug("LockScreenTAGActivity", "页面关闭 onDestroy")

    }

    override fun onPause() {
        super.onPause()
        // Only this class can write the flag; @Volatile makes each write visible to readers on
        // other threads.
        Companion.isResumed = false
        LogUtils.logDebug("LockScreenTAGActivity", "页面隐藏 onPause")
    }

    override fun onResume() {
        super.onResume()
        Companion.isResumed = true
        LogUtils.logDebug("LockScreenTAGActivity", "页面可见 onResume")
    }

    private fun completeTask(config: LockTaskConfig) {
        // The manager's completion work runs on IO; the toast and finish run only after it
        // returns.
        MainScope().launch(Dispatchers.IO) {
            // 使用 LockTaskManager 处理完成逻辑
            LockTaskManager.instance.completeAndRefresh(config)
            withContext(Dispatchers.Main) {
                Toast.makeText(this@TaskLockActivity, "任务已完成", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    companion object {
        /**
         * The key that loadTask reads; a missing or 0 value closes the page.
         */
        const val EXTRA_TASK_ID = "extra_task_id"
        /** 是否可见 */
        @Volatile
        var isResumed = false
            private set

        /** 跳转到任务锁屏页 */
        fun launch(context: Context, taskId: Long) {
            val intent = Intent(context, TaskLockActivity::class.java).apply {
                // NEW_TASK lets callers start the page from a non-activity context. No preview
                // extras are set, so this always opens real mode.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(EXTRA_TASK_ID, taskId)
            }
            context.startActivity(intent)
        }

    }

}
