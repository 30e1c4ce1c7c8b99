/*
 * Shows a full-screen lock page when an app-usage rule blocks an app. start() packs the rule ID,
 * reason and package name into the Intent. initView reads them back, loads the rule on an IO
 * coroutine, binds its restriction text and app count, and writes a lock log. At the same time the
 * background is built from the current lock-screen theme, or else the first stored one: a video
 * with a fade-and-replay loop, or an image, plus optional looping music. One main-thread Handler
 * drives both the one-second clock and the 100 ms video check, so clearing its queue stops both.
 * Bottom sheets list the rule's apps and switch the active theme, after which all media is torn
 * down and rebuilt. A static flag set in onResume and cleared in onPause tells other code whether
 * the page is in the foreground.
 */
package com.obteza.child.appusage.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import android.widget.VideoView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.getActivityString
import app.ui.getAppDimensionPixelSize
import app.ui.setImmersiveStatusBar
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.AppApplication
import com.obteza.child.MainActivity
import com.obteza.child.R
import com.obteza.child.appusage.manager.AppUsageManager
import com.obteza.child.appusage.model.AppUsageRuleEntity
import com.app.child.common.utils.CommonUtils
import com.app.child.common.utils.PackageUtils
import com.app.child.common.utils.ToastUtils
import com.obteza.child.databinding.DialogLockScreenAppListBinding
import com.obteza.child.databinding.DialogThemeSelectorBinding
import com.obteza.child.databinding.LayoutAppUsageLockScreenBinding
import com.obteza.child.home.adapter.LockTaskAppSimpleAdapter
import com.obteza.child.home.model.LockScreenTheme
import com.obteza.child.login.manager.AppDb
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.DateUtils
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 应用使用限制锁屏页面
 *
 * 根据规则ID加载规则并展示限制信息，背景使用当前锁屏主题的视频或图片。
 */
class AppUsageLockActivity : BaseActivity(R.layout.layout_app_usage_lock_screen) {

    /**
     * The extra keys here are shared by start() and by the two readers, readIntentAndLoadRule and
     * recordTimeLimitLog, so a key changed here changes all three.
     */
    companion object {
        /** Intent Extra：规则ID */
        private const val EXTRA_RULE_ID = "extra_rule_id"

        /** Intent Extra：原因说明 */
        private const val EXTRA_REASON = "extra_reason"

        /** Intent Extra：被限制的应用包名（用于时长限制日志记录） */
        private const val EXTRA_PACKAGE_NAME = "extra_package_name"

        /**
         * 启动 AppUsageLockActivity
         *
         * @param context 上下文
         * @param ruleId 规则ID
         * @param reason 原因说明
         * @param packageName 被限制的应用包名
         */
        fun start(context: Context,  ruleId: Long, reason: String,  packageName: String) {
            // The new-task flag lets this be launched from a non-Activity context such as a
            // service; Android rejects startActivity from such a context without it.
            val intent = Intent(context, AppUsageLockActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(EXTRA_RULE_ID, ruleId)
                putExtra(EXTRA_REASON, reason)
                putExtra(EXTRA_PACKAGE_NAME, packageName)
            }
            context.startActivity(intent)
        }

        /**
         * Volatile so that the writes made on the main thread in onResume and onPause are seen by
         * callers of isVisible on other threads.
         */
        @Volatile
        private var visible: Boolean = false

        /**
         * This is one static flag for all instances, so it is true only between the latest
         * onResume and the next onPause, whichever instance made those calls.
         */
        fun isVisible(): Boolean = visible
    }

    /** 背景视频播放控件 */
    private var videoView: VideoView? = null

    /** 视频总时长（毫秒），用于检测是否接近结尾以触发淡出重播 */
    private var videoDurationMs: Int = 0

    /** ViewBinding 初始化 */
    private val binding: LayoutAppUsageLockScreenBinding by ActivityBindingDelegate(
        LayoutAppUsageLockScreenBinding::class.java, this
    )

    /** 从数据库加载的规则实体 */
    private var rule: AppUsageRuleEntity? = null

    /** 从 Intent 中读取的原因说明 */
    private var reason: String = ""

    /** 页面创建时间戳，用于前1.2秒内禁止关闭 */
    private var pageCreatedTime: Long = 0

    /** 背景音乐播放器（未启用视频音频时使用） */
    private var musicPlayer: MediaPlayer? = null

    override fun initData() {}

    /**
     * The timestamp is taken first so that the close guard counts from creation. If
     * readIntentAndLoadRule calls finish() for a zero ID, the later calls still run on this
     * instance.
     */
    override fun initView() {
        // 记录页面创建时间戳
        pageCreatedTime = System.currentTimeMillis()

        // Listeners are bound before the rule is loaded; until then the app list button does
        // nothing, because handleAppListClick checks for a null rule.
        bindClickListeners()
        readIntentAndLoadRule()
        setupBackgroundVideo()
        // 隐藏状态栏和虚拟按键，沉浸式全屏
        setImmersiveStatusBar(applyTopPadding = true, isDark = true, color = 0)
        // Reads the extras again on its own, so it logs even while the rule lookup is still
        // pending.
        recordTimeLimitLog()
        LogUtils.logDebug("AppUsageLockActivity", "页面创建 initView")
    }

    override fun onDestroy() {
        super.onDestroy()
        // removeCallbacksAndMessages(null) on the next line drops every pending runnable,
        // including videoLoopTask, so neither the clock nor the video check reposts after
        // destruction.
        stopClock()
        handler.removeCallbacksAndMessages(null)
        videoView?.stopPlayback()

        stopBackgroundMusic()
        LogUtils.logDebug("AppUsageLockActivity", "页面关闭 onDestroy")
    }



    override fun onPause() {
        super.onPause()
        visible = false
        LogUtils.logDebug("AppUsageLockActivity", "页面隐藏 onPause")
    }

    override fun onResume() {
        super.onResume()
        visible = true
        LogUtils.logDebug("AppUsageLockActivity", "页面可见 onResume")
    }

    /**
     * 绑定点击监听
     */
    private fun bindClickListeners() {
        binding.btnPauseLock.setOnClickListener {
            handleCloseClick(it)
        }
        binding.btnWhitelist.setOnClickListener {
            handleAppListClick(it)
        }
        binding.btnChangeSkin.setOnClickListener {
            handleThemeClick(it)
        }
    }

    /**
     * 从 Intent 中读取规则ID和原因，然后从数据库加载规则
     */
    private fun readIntentAndLoadRule() {
        // A missing extra yields the default 0, which is treated as no rule.
        val ruleId = intent.getLongExtra(EXTRA_RULE_ID, 0)
        reason = intent.getStringExtra(EXTRA_REASON) ?: ""

        // With no rule ID the page closes at once, so no rule text or clock ever appears.
        if (ruleId == 0L) {
            finish()
            return
        }

        // The lookup runs on IO and the result hops to Main, because views may only be touched
        // there.
        MainScope().launch(Dispatchers.IO) {
            val data = AppUsageManager.getRuleById(ruleId)
            withContext(Dispatchers.Main) {
                // The activity may have been destroyed while the query ran, for example if it was
                // closed early; binding then would write into dead views.
                if (isDestroyed) return@withContext
                if (data == null) {
                    finish()
                    return@withContext
                }
                // The rule is stored so that the app list button can use it later.
                rule = data
                bindRule(data)
            }
        }
    }

    /**
     * 绑定规则数据到UI
     *
     * @param data 锁屏规则实体
     */
    private fun bindRule(data: AppUsageRuleEntity) {
        with(binding) {
            tvRuleName.text = data.ruleName
            tvLockReason.text = reason


            // 设置限制方式文本，如"(规定时间)9:00-23:00"
            tvRestrictionType.text = when (data.restrictionType) {
                AppUsageRuleEntity.RESTRICTION_TYPE_DISABLED -> "禁用"
                AppUsageRuleEntity.RESTRICTION_TYPE_RANGE_LIMIT -> {
                    val timeRangeText = data.getTimeRangeDisplayText()
                    if (timeRangeText != "未设置") "(${data.getAvailableTimeRangeModeText()})$timeRangeText"
                    else "未设置限制"
                }
                AppUsageRuleEntity.RESTRICTION_TYPE_TIME_LIMIT -> {
                    val limitText = data.getTimeLimitDisplayText()
                    if (limitText != "未设置") "(${data.getTimeLimitModeText()})$limitText" else "未设置限制"
                }
                AppUsageRuleEntity.RESTRICTION_TYPE_TIME_RANGE_LIMIT -> {
                    val limitText = data.getTimeLimitDisplayText()
                    val timeRangeText = data.getTimeRangeDisplayText()
                    val timeRangeDisplay = if (timeRangeText != "未设置")
                        "(${data.getAvailableTimeRangeModeText()})$timeRangeText" else timeRangeText

                    // For the combined type: if both parts are set, the duration line comes first,
                    // then a newline, then the time range. If only one is set, only that one is
                    // shown. If neither is set, the result is "未设置限制".
                    when {
                        limitText != "未设置" && timeRangeText != "未设置" ->
                            "(${data.getTimeLimitModeText()})$limitText\n$timeRangeDisplay"
                        limitText != "未设置" -> "(${data.getTimeLimitModeText()})$limitText"
                        timeRangeText != "未设置" -> timeRangeDisplay
                        else -> "未设置限制"
                    }
                }
                else -> "不限制"
            }

            // 更新规则摘要信息（名称、白名单数量、图标颜色）
            updateRuleSummary(data)



            // The clock starts only once a rule has loaded, so the date text stays blank until
            // then.
            startClock()
        }
    }

    /**
     * 根据规则类型更新摘要信息（名称、应用数量、图标颜色）
     */
    private fun updateRuleSummary(rule: AppUsageRuleEntity) {
        // isScreenRule selects the wording and colour: true means the listed apps are a whitelist
        // with a green icon, false means they are a blocked list with a red icon.
        val isBlockingRule = rule.isScreenRule

        // 白名单/阻止列表数量（逗号分隔的非空包名个数）
        val whitelistCount = if (rule.packageNames.isNotEmpty()) {
            // Example: "a,,b," splits into a, empty, b, empty; dropping the empties leaves a count
            // of 2.
            rule.packageNames.split(",").filter { it.isNotEmpty() }.size
        } else {
            0
        }

        binding.tvBlockListLabel.text = if (isBlockingRule) "白名单列表" else "阻止列表"
        binding.tvWhitelistCount.text = whitelistCount.toString()
        val iconBgRes = if (isBlockingRule) R.drawable.bg_circle_green else R.drawable.bg_circle_red
        binding.ivBlockListIcon.setBackgroundResource(iconBgRes)


    }

    /**
     * 关闭按钮点击事件
     *
     * 前1.2秒内禁止关闭；若当前页面是任务栈根，先启动主页再关闭页面。
     */
    private fun handleCloseClick(view: View) {
        // Elapsed time is measured from the timestamp taken in initView; a press at 900 ms is
        // refused, a press at 1500 ms proceeds.
        val elapsed = System.currentTimeMillis() - pageCreatedTime
        if (elapsed < 1200) { // 前1.2秒内禁止关闭
            LogUtils.logDebug("AppUsageLockActivity", "前1.2秒内禁止关闭，已过时间: ${elapsed}ms")
            ToastUtils.show("关闭太快了，稍等一下")
            return
        }
        // 关闭页面，如果当前 Activity 是任务栈根，需要先启动主页
        if (isTaskRoot) {
            LogUtils.logDebug("AppUsageLockActivity", "AppUsageLockActivity是任务栈根Activity，启动HomeActivity")
            MainActivity.start(this)
        }
        finish()
    }

    /**
     * 白名单/阻止列表按钮点击事件
     *
     * 以 4 列网格显示规则中的应用图标和名称。
     */
    private fun handleAppListClick(view: View) {
        // rule stays null until the IO load finishes, so earlier clicks are ignored.
        rule?.let { r ->
            showAppList(r)
        }
    }

    /**
     * 换肤按钮点击事件
     *
     * 显示主题选择对话框，用户可以选择已有的锁屏主题进行切换。
     */
    private fun handleThemeClick(view: View) {
        showThemeSelectorDialog()
    }

    /**
     * 设置背景视频播放器
     *
     * 读取当前激活的主题（若无则取第一个主题）并应用，没有主题时显示默认背景。
     */
    private fun setupBackgroundVideo() {
        // videoView is assigned at once, before the coroutine, so onDestroy and the theme switch
        // can reach it even if the theme read is still pending.
        videoView = binding.videoBackground
        // MainScope runs on the main dispatcher; only the database reads move to IO.
        MainScope().launch {
            val theme = withContext(Dispatchers.IO) {
                // The active theme wins; otherwise the first stored theme is used, and if none
                // exists the result is null and the fallback image is shown.
                val activeTheme=AppDb.lockScreenThemeDao().findCurrent();
                if(activeTheme!=null){
                    return@withContext activeTheme;
                }
                return@withContext AppDb.lockScreenThemeDao().getAll().firstOrNull();
            }
            if(theme!=null){
                applyTheme(theme)
            } else {
                showFallbackBackground()
            }
        }
    }

    /**
     * 应用主题：设置背景和文字
     *
     * @param theme 当前激活的主题
     */
    private fun applyTheme(theme: LockScreenTheme) {
        // 更新文字显示
        updateTextViews(theme)

        // 更新背景
        theme.backgroundPath.takeIf { it.isNotEmpty() }?.let { filePath ->
            val file = File(filePath)
            // An empty path or a missing file falls through to the fallback background after this
            // block.
            if (file.exists()) {
                if (theme.backgroundType == "video") {
                    // The default picture sits behind the video as a placeholder until the video
                    // is prepared and faded in.
                    binding.ivBackground.visibility = View.VISIBLE
                    // 视频加载中时显示默认图作为占位背景
                    binding.ivBackground.setImageResource(R.mipmap.lock_bg_1)
                    videoView?.visibility = View.VISIBLE
                    videoView?.setVideoPath(file.absolutePath)
                    // Looping is off because videoLoopTask handles replay with a fade. Volume is
                    // zero whenever theme music plays instead of the video's own audio.
                    videoView?.setOnPreparedListener { mp ->
                        mp.isLooping = false
                        if (theme.useVideoAudio) {
                            mp.setVolume(1f, 1f)
                        } else {
                            mp.setVolume(0f, 0f)
                        }
                        // videoLoopTask does nothing while this is 0, that is, before the first
                        // prepare.
                        videoDurationMs = mp.duration
                        mp.start()
                        // 视频就绪后淡入显示
                        videoView?.animate()?.alpha(1f)?.setDuration(300)?.start()
                        // Starts the 100 ms polling chain; the theme switch clears the handler
                        // before this can run again, so only one chain runs.
                        handler.post(videoLoopTask)
                    }
                    // This is the fallback restart. While a fade is in progress the fade's end
                    // action restarts the video instead, so both are not done at once.
                    videoView?.setOnCompletionListener { mp ->
                        if (!isPlaybackStopped) {
                            mp.seekTo(0)
                            mp.start()
                        }
                    }
                   // On error the video is hidden, polling stops and the default image shows.
                   // Returning true marks the error as handled, so VideoView shows no error dialog
                   // of its own.
                   videoView?.setOnErrorListener { _, _, _ ->
                        videoView?.alpha = 0f
                        handler.removeCallbacks(videoLoopTask)
                        showFallbackBackground()
                        true
                    }
                } else {
                    // 图片背景
                    videoView?.visibility=View.VISIBLE
                    videoView?.alpha=0f
                    binding.ivBackground.visibility = View.VISIBLE
                    binding.ivBackground.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(this)
                        .load(file)
                        .into(binding.ivBackground)
                }

                // 未启用视频音频时播放背景音乐
                if (!theme.useVideoAudio && theme.musicPath.isNotEmpty()) {
                    playBackgroundMusic(theme.musicPath)
                }
                // Returns so that a background that applied is not overwritten by the fallback
                // below.
                return
            }
        }

        //显示默认背景
        showFallbackBackground()
    }

    /**
     * 显示默认背景（mipmap）
     */
    private fun showFallbackBackground() {
        // Only the bundled image shows; the video view is made transparent rather than gone.
        binding.ivBackground.visibility = View.VISIBLE
        binding.ivBackground.setImageResource(R.mipmap.lock_bg_1)
        videoView?.visibility=View.VISIBLE
        videoView?.alpha=0f
    }

    /**
     * 更新顶部、中间、底部文字显示
     *
     * @param theme 主题配置
     */
    private fun updateTextViews(theme: LockScreenTheme) {
        // Each container is hidden for empty text. The inner text view is hidden only when the
        // text is exactly "0", in which case the container stays visible.
        binding.layoutTopText.visibility = if (theme.topText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvCustomTextTop.visibility = if (theme.topText!="0") View.VISIBLE else View.GONE
        binding.tvCustomTextTop.text = theme.topText

        binding.layoutMiddleText.visibility = if (theme.middleText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvCustomTextMiddle.visibility = if (theme.middleText!="0") View.VISIBLE else View.GONE
        binding.tvCustomTextMiddle.text = theme.middleText

        binding.layoutBottomText.visibility = if (theme.bottomText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvCustomTextBottom.visibility = if (theme.bottomText=="0") View.GONE else View.VISIBLE
        binding.tvCustomTextBottom.text = theme.bottomText
    }

    /**
     * 显示主题选择对话框
     *
     * 使用 BottomSheetDialog 展示主题列表供用户选择。
     * 选择后通过 setActiveById 设置当前主题。
     */
    private fun showThemeSelectorDialog() {
        // Builds the dialog on the main thread; the theme list and the active theme are read on
        // IO.
        MainScope().launch {
            val themes = withContext(Dispatchers.IO) {AppDb.lockScreenThemeDao().getAll()}

            // With no stored themes only a toast appears and no dialog is built.
            if (themes.isEmpty()) {
                Toast.makeText(this@AppUsageLockActivity, "暂无皮肤，请先添加皮肤", Toast.LENGTH_SHORT).show()
                return@launch
            }

            val dialogBinding = DialogThemeSelectorBinding.inflate(layoutInflater)
            val dialog = BottomSheetDialog(this@AppUsageLockActivity).apply {
                setContentView(dialogBinding.root)
            }

            // 读取当前激活主题
            val activeTheme = withContext(Dispatchers.IO) {AppDb.lockScreenThemeDao().findCurrent()}

            // 填充主题列表
            themes.forEachIndexed { index, theme ->
                val radioButton = RadioButton(this@AppUsageLockActivity).apply {
                    // Generated IDs let the RadioGroup keep single selection among buttons added
                    // at runtime.
                    id = View.generateViewId()
                    text = theme.name
                    layoutParams = RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // 非第一个项添加间距
                        if (index > 0) topMargin = getAppDimensionPixelSize(R.dimen.dp_4)
                    }
                }
                // Buttons are added in list order, so child index i matches themes[i]; the confirm
                // handler relies on this.
                dialogBinding.rgThemes.addView(radioButton)
            }

            // 选中当前激活的主题，若无激活主题则选中第一个
            val selectedIndex = if (activeTheme != null) {
                // indexOfFirst gives -1 if the active theme is not in the list; -1 fails the range
                // check below, so nothing is pre-checked.
                themes.indexOfFirst { it.id == activeTheme.id }
            } else 0
            if (selectedIndex in themes.indices) {
                val radioButton = dialogBinding.rgThemes.getChildAt(selectedIndex)
                if (radioButton is RadioButton) {
                    radioButton.isChecked = true
                }
            }

            // 取消按钮
            dialogBinding.btnCancel.setOnClickListener {
                dialog.dismiss()
            }

            // 确认按钮
            dialogBinding.btnConfirm.setOnClickListener {
                // Finds the checked child by scanning the group in order; null means nothing is
                // checked.
                val selectedIndex = (0 until dialogBinding.rgThemes.childCount).firstOrNull {
                    val child = dialogBinding.rgThemes.getChildAt(it)
                    child is RadioButton && child.isChecked
                }

                // With no selection the dialog just closes and nothing changes.
                if (selectedIndex != null && selectedIndex in themes.indices) {
                    val selectedTheme = themes[selectedIndex]
                    // clearDefault must run before setDefault so that, when both succeed, exactly
                    // one theme ends up active.
                    MainScope().launch(Dispatchers.IO) {
                        // 取消所有激活状态
                        AppDb.lockScreenThemeDao().clearDefault()
                        // 设置选中的主题为激活状态
                        AppDb.lockScreenThemeDao().setDefault(selectedTheme.id)
                        withContext(Dispatchers.Main) {
                            ToastUtils.showShort("已切换到 ${selectedTheme.name}")
                            // 切换主题后：停止所有 MediaPlayer 和音频，重新应用皮肤
                            handler.removeCallbacksAndMessages(null)
                            videoView?.stopPlayback()
                            videoView?.alpha=0f
                            stopBackgroundMusic()
                            setupBackgroundVideo()
                            startClock()
                        }
                    }
                }
                dialog.dismiss()
            }

            // The sheet is looked up after show(). Expanding it and skipping the collapsed state
            // means a downward drag hides it instead of stopping at peek height.
            dialog.show()

            // 展开 BottomSheet 并跳过折叠状态
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isDraggable = true
            }

            // 触摸 NestedScrollView 时禁止父布局拦截触摸事件
            dialogBinding.root.findViewById<NestedScrollView>(R.id.scroll_view)?.setOnTouchListener { v, _ ->
                v.parent?.requestDisallowInterceptTouchEvent(true)
                false
            }
        }
    }

    /**
     * 显示应用列表对话框
     *
     * @param rule 限制规则实体
     */
    private fun showAppList(rule: AppUsageRuleEntity) {
        val isBlockingRule = rule.isScreenRule
        // 转换为 AppItem 列表，获取不到应用信息的包名会被跳过
        val appItems = rule.packageNameList.mapNotNull { pkgName ->
            try {
                val applicationInfo = packageManager.getApplicationInfo(pkgName, 0)
                val label = packageManager.getApplicationLabel(applicationInfo).toString()
                val icon = packageManager.getApplicationIcon(pkgName)
                LockTaskAppSimpleAdapter.AppItem(
                    packageName = pkgName,
                    appName = label,
                    icon = icon
                )
            } catch (e: Exception) {
                null
            }
        }

        // 创建对话框
        val dialogBinding = DialogLockScreenAppListBinding.inflate(LayoutInflater.from(this))
        val dialog = BottomSheetDialog(this).apply {
            setContentView(dialogBinding.root)
        }

        // 设置标题
        val dialogTitle = if (isBlockingRule) "白名单列表" else "阻止列表"
        dialogBinding.tvListTitle.text = dialogTitle

        // 设置适配器（4 列网格）
        val adapter = LockTaskAppSimpleAdapter()
        dialogBinding.rvApps.layoutManager = GridLayoutManager(this, 4)
        dialogBinding.rvApps.adapter = adapter
        adapter.replaceApps(appItems)
        // Taps act only for whitelist rules; in a blocked list they do nothing.
        adapter.setOnItemClickListener { item ->
            if (rule.isScreenRule) {
                // 白名单规则：启动所点击的应用
                CommonUtils.openApp(AppApplication.getAppContext(), item.packageName)
                dialog.dismiss()
            }
        }

        // 设置空状态提示
        val emptyHint = if (isBlockingRule) "暂无白名单应用" else "暂无阻止应用"
        dialogBinding.tvEmpty.text = emptyHint
        // Empty state depends on the resolved items, so a list of only uninstalled packages shows
        // the hint.
        dialogBinding.tvEmpty.visibility = if (appItems.isEmpty()) View.VISIBLE else View.GONE
        dialogBinding.rvApps.visibility = if (appItems.isEmpty()) View.GONE else View.VISIBLE

        // 取消按钮
        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

        // 展开 BottomSheet 并跳过折叠状态
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = true
        }
    }

    // ==================== 背景视频循环播放控制 ====================

    /** 淡出重播过程中的标志，为 true 时不重复触发淡出，也不在播放完成时重播 */
    private var isPlaybackStopped: Boolean = false

    /**
     * 视频播放定时检测Runnable
     *
     * 每100ms检测视频是否接近结尾，当剩余时间不足阈值时触发淡出+重播循环。
     */
    private val videoLoopTask = object : Runnable {
        // Each run reposts itself every 100 ms, whatever the state, until the handler queue is
        // cleared.
        override fun run() {
            videoView?.let {

                if (videoDurationMs > 0 && !isPlaybackStopped) {
                    val currentPos = it.currentPosition
                    val remaining = videoDurationMs - currentPos
                    // Example: with a 10000 ms video at position 8500, remaining is 1500, under
                    // 2000, so the view fades to 0.4 over 1800 ms, seeks to 0, restarts and fades
                    // back in over 800 ms. A non-positive remaining value is left to the branch
                    // below.
                    if (it.isPlaying && remaining < 2000 && remaining > 0) {
                        // 视频即将播放完毕，触发淡出动画后重播
                        isPlaybackStopped = true
                        it.animate()
                            .alpha(0.4f)                  // 淡出至40%透明度
                            .setDuration(1800)
                            .withEndAction {
                                // 淡出完成后，回到起始位置并重新播放
                                it.seekTo(0)
                                it.start()
                                it.animate()
                                    .alpha(1f)           // 淡入恢复
                                    .setDuration(800)
                                    .withEndAction { isPlaybackStopped = false}
                                    .start()
                            }
                            .start()
                    } else if (!it.isPlaying && currentPos >= videoDurationMs - 100) {
                        // 视频已播放完毕但未正常循环，手动重新播放
                        it.seekTo(0)
                        it.start()
                    }
                }
            }
            handler.postDelayed(this, 100)
        }
    }

    // ==================== 背景音乐 ====================

    /** 主线程Handler，用于时钟刷新和视频循环检测 */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /** 时钟刷新Runnable，每秒更新一次日期 */
    private val clockTask: Runnable = object : Runnable {
        override fun run() {
            updateDateText()
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * 播放背景音乐
     *
     * 未启用视频音频时，使用此方法播放背景音乐。
     *
     * @param musicPath 音乐文件的绝对路径
     */
    private fun playBackgroundMusic(musicPath: String) {
        // Any earlier player is released first, so two tracks never play together.
        try {
            // 停止之前的音乐
            stopBackgroundMusic()

            // 检查文件是否存在
            val musicFile = File(musicPath)
            if (!musicFile.exists()) {
                LogUtils.logWarn("AppUsageLockActivity", "音乐文件不存在: $musicPath")
                return
            }

            // 创建 MediaPlayer
            musicPlayer = MediaPlayer().apply {
                setDataSource(musicPath)
                isLooping = true  // 循环播放
                setVolume(1f, 1f)  // 设置音量为最大

                setOnPreparedListener { mp ->
                    mp.start()
                    LogUtils.logDebug("AppUsageLockActivity", "背景音乐开始播放: $musicPath")
                }

                // An error releases the player and clears the field; returning true marks the
                // error as handled, so MediaPlayer does not go on to call completion.
                setOnErrorListener { _, what, extra ->
                    LogUtils.logError("AppUsageLockActivity", "背景音乐播放错误: what=$what, extra=$extra")
                    stopBackgroundMusic()
                    true
                }

                prepareAsync()
            }
        } catch (e: Exception) {
            LogUtils.logError("AppUsageLockActivity", "播放背景音乐失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 停止背景音乐
     * 释放 MediaPlayer 资源，避免内存泄漏
     */
    private fun stopBackgroundMusic() {
        try {
            // Releases the player whether or not it is playing; with the field then set to null,
            // later calls do nothing.
            musicPlayer?.apply {
                if (isPlaying) {
                    stop()
                }
                release()
            }
            musicPlayer = null
        } catch (e: Exception) {
            LogUtils.logError("AppUsageLockActivity", "停止背景音乐失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 记录限时锁屏日志
     *
     * 从 Intent 中获取应用包名和规则ID，在 IO 线程中记录日志到数据库。
     */
    private fun recordTimeLimitLog() {
        // Logs only when the rule ID is positive and a package name was passed. The label lookup
        // runs on the calling thread; the database write runs on IO.
        try {
            val ruleId = intent.getLongExtra(EXTRA_RULE_ID, 0)
            val reason = intent.getStringExtra(EXTRA_REASON) ?: ""
            val packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME) ?: ""

            if (ruleId > 0 && packageName.isNotEmpty()) {
                val appName = PackageUtils.getInstance().getAppLabel(packageName)

                MainScope().launch(Dispatchers.IO) {
                    AppUsageManager.logTimeLimitLock(
                        ruleId = ruleId,
                        packageName = packageName,
                        appName = appName,
                        lockReason = reason
                    )
                    LogUtils.logDebug("AppUsageLockActivity", "Activity记录限时日志成功: packageName=$packageName, appName=$appName, reason=$reason")
                }
            }
        } catch (e: Exception) {
            LogUtils.logError("AppUsageLockActivity", "记录限时日志失败: ${e.message}")
        }
    }

    // ==================== 日期时间 ====================

    /**
     * 启动时钟定时刷新
     * 每秒刷新一次日期时间显示
     */
    private fun startClock() {
        // post runs the first update on the next loop pass, and clockTask then repeats every
        // second.
        handler.post(clockTask)
    }

    /**
     * 停止时钟定时刷新
     */
    private fun stopClock() {
        handler.removeCallbacks(clockTask)
    }

    /**
     * 更新日期时间显示
     * 周几用字符串资源，日期时间用 DateUtils 格式化
     */
    private fun updateDateText() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // Sunday-first array; Wednesday gives 4, index 3, word_wednesday.
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val dayText = arrayOf(
            getActivityString(R.string.word_sunday),
            getActivityString(R.string.word_monday),
            getActivityString(R.string.word_tuesday),
            getActivityString(R.string.word_wednesday),
            getActivityString(R.string.word_thursday),
            getActivityString(R.string.word_friday),
            getActivityString(R.string.word_saturday)
        )[dayOfWeek - 1]

        // Shows the weekday, then month-day and 24-hour time, for example the Wednesday text
        // followed by "03-05 14:07".
        binding.tvTime.text = "$dayText ${DateUtils.formatDate(System.currentTimeMillis(), "MM-dd HH:mm")}"
    }
}
