/*
 * Shows full-screen warning overlays, at most one per typeData, for blocked apps, activities and
 * settings pages, and decides what the overlay's back button does. start is the entry point: it
 * drops app-block warnings whose package is no longer installed, then on the main thread stops
 * audio or force-stops when the type asks, shows a toast, and, except for typeData 16, calls the
 * private companion show. That show keeps an identical visible view or replaces the old view of
 * the same typeData in viewMap. A view adds itself to the WindowManager while it is constructed,
 * fills its texts and starts a per-second countdown that keeps backWithType inert; hideByType
 * removes views from both the window and viewMap.
 */
package com.obteza.child.appdata.view

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import app.ui.getAppString
import com.obteza.child.AppApplication
import com.obteza.child.MainActivity
import com.obteza.child.R
import com.obteza.child.accessibility.ServiceContextHolder
import com.obteza.child.accessibility.StopAppClick
import com.obteza.child.appdata.AppDataManager
import com.obteza.child.appdata.MediaSessionBanManager
import com.obteza.child.appdata.model.AppManagerWarnModel
import com.obteza.child.appdata.model.WarnType
import com.obteza.child.common.manager.MdmManager
import com.app.child.common.utils.CommonUtils
import com.app.child.common.utils.DeviceUtils
import com.app.child.common.utils.OrientationUtils
import com.app.child.common.utils.PackageUtils
import com.app.child.common.utils.ToastUtils
import com.obteza.child.databinding.ViewAppManagerWarnBinding
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.me.manager.ControlModeManager
import com.briteto.permissionguidance.bean.PermissionBean
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.AppContextHolder
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A RelativeLayout that is its own overlay window: every constructor calls initView, which adds
 * the view to the WindowManager and calls show(), so constructing one displays it. Only the
 * warnInfo constructor has data when show() runs; with the other constructors warnInfo is still
 * null, and show() then hides every overlay and this one.
 */
class AppManagerWarnView : RelativeLayout {

    constructor(context: Context?) : super(AppApplication.wrapContext(context)) {
        initView()
    }

    /**
     * warnInfo must be assigned before initView, because initView calls show(), which tears
     * everything down when warnInfo is null.
     */
    constructor(context: Context?, warnInfo: AppManagerWarnModel) : super(AppApplication.wrapContext(context)) {
        this.warnInfo = warnInfo
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(AppApplication.wrapContext(context), attrs) {
        initView()
    }

    /**
     * Read by show(), backWithType and isSameWarnInfo; the companion show assigns it again and
     * re-runs show() if it is null after construction.
     */
    var warnInfo: AppManagerWarnModel? = null
    /**
     * Set true right after addView in initView and false in hideView; isShowingType and
     * isSameWarnInfo both require it.
     */
    private var showing = false
    private var windowManager: WindowManager? = null
    private var binding: ViewAppManagerWarnBinding? = null
    /**
     * Seconds left before the back button acts. The timer thread and the long-press handler both
     * decrement it inside synchronized(this); backWithType and the long-press check read it
     * without the lock.
     */
    @Volatile
    private var disableCountDown: Int = 0
    /**
     * Kept so onDetachedFromWindow clears the shared OrientationUtils listener only while it is
     * still this view's.
     */
    private var orientationListener: OrientationUtils.OrientationListener? = null

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(AppApplication.wrapContext(context), attrs, defStyle) {
        initView()
    }

    companion object {
        /**
         * Time of the most recent startCountDown call by any view, used to detect rapid re-shows.
         */
        private var lastShowTime: Long = 0L
        private var rapidShowCount: Int = 0
        /**
         * One view per typeData key; insertion order is the order hideByType(-1) walks when hiding
         * everything.
         */
        private val viewMap = linkedMapOf<Int, AppManagerWarnView>()

        /**
         * Messages with what 11 must carry an AppManagerWarnModel in obj, which is cast and passed
         * to start; other what values are ignored.
         */
        val mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    11 -> {
                        val warn = msg.obj as AppManagerWarnModel
                        start(warn)
                    }
                }
            }
        }

        /**
         * 无条件隐藏，无限制
         */
        fun hideByType(viewType: Int) {
            // viewType -1 hides and forgets every view; any other value affects only that key, and
            // an absent key does nothing. Failures are logged, not rethrown.
            try {
                if (viewType == -1) {
                    viewMap.values.forEach { it.hideView() }
                    viewMap.clear()
                } else {
                    viewMap[viewType]?.hideView()
                    viewMap.remove(viewType)
                }
                LogUtils.logInfo(
                    "AppManagerWarnViewSystemBanManager", "hidden viewType = $viewType"
                )
            } catch (th: Throwable) {
                LogUtils.logInfo(
                    "AppManagerWarnViewSystemBanManager", "hidden viewType = $viewType,Throwable = $th"
                )
            }
        }

        /**
         * False when no view is stored for the type, or when the stored view was hidden without
         * leaving viewMap.
         */
        fun isShowingType(viewType: Int): Boolean {
            return viewMap[viewType]?.showing == true
        }

        fun isShowingSame(warnInfo: AppManagerWarnModel): Boolean {
            viewMap[warnInfo.typeData]?.let {
                return it.isSameWarnInfo(warnInfo)
            }
            return false
        }

        /**
         * 无条件显示，无限制
         */
        private fun show(warnInfo: AppManagerWarnModel) {
            // A visible view with the same type, package and class counts as the same warning, so
            // repeated triggers neither recreate the window nor restart its countdown.
            val isSameWarn = viewMap[warnInfo.typeData]?.isSameWarnInfo(warnInfo) == true
            if (isSameWarn)
                return

            // Otherwise the previous view for this typeData leaves the window before the new one
            // is added.
            hideByType(warnInfo.typeData)

            try {
                // The context decides the window type in initView: the accessibility service gives
                // an accessibility overlay, the application context with overlay permission gives
                // an application overlay, and any other context gives an attached dialog window on
                // the top context.
                viewMap[warnInfo.typeData] = if (ServiceContextHolder.service != null) {
                    AppManagerWarnView(
                        ServiceContextHolder.service, warnInfo
                    )
                } else if (PermissionBean.float_view_permission.isRealPerm(AppApplication.context)) {
                    AppManagerWarnView(
                        AppApplication.context, warnInfo
                    )
                } else {
                    // 非悬浮窗权限，则通过A流程喊出
                    AppManagerWarnView(AppContextHolder.getTopContext() ?: AppApplication.context, warnInfo)
                }

                // The warnInfo constructor has already set warnInfo and shown the view, so that
                // case only logs; the other branch stores warnInfo and calls show() again.
                if (null == (viewMap[warnInfo.typeData]?.warnInfo)) {
                    LogUtils.logInfo(
                        "AppManagerWarnViewSystemBanManager", "show no warnInfo: type=${warnInfo.typeData}" +
                                ",message=${warnInfo.message}" +
                                ",packageName=${warnInfo.packageName}," +
                                ""
                    )
                    viewMap[warnInfo.typeData]?.warnInfo = warnInfo
                    viewMap[warnInfo.typeData]?.show()
                } else {
                    LogUtils.logInfo(
                        "AppManagerWarnViewSystemBanManager", "show warnInfo: type=${warnInfo.typeData}" +
                                ",message=${warnInfo.message}" +
                                ",packageName=${warnInfo.packageName}," +
                                ""
                    )
                }

            } catch (th: Throwable) {
                LogUtils.logError(
                    "AppManagerWarnViewSystemBanManager", "show warnInfo: type=${warnInfo.typeData}" +
                            ",message=${warnInfo.message}" +
                            ",packageName=${warnInfo.packageName},Throwable = $th"
                )
            }
        }

        /**
         * May be called from any thread. The installed-package check runs synchronously, and only
         * for app-block types with a package name; everything after it runs later on the main
         * thread in a new MainScope.
         */
        fun start(warnInfo: AppManagerWarnModel) {
            if (warnInfo.packageName.isNotEmpty() && warnInfo.type.isAppBlock()) {
                if (!PackageUtils.getInstance().isPackageInstalled(warnInfo.packageName)) {
                    LogUtils.logError(
                        "AppManagerWarnViewSystemBanManager", "start warnInfo: type=${warnInfo.typeData}" +
                                ",message=${warnInfo.message}" +
                                ",packageName=${warnInfo.packageName}" +
                                ",应用已被卸载，不继续执行"
                    )
                    return
                }
            }

            // 所有的告警，都从此处显示
            MainScope().launch(Dispatchers.Main) {
                // Audio is stopped and the app force-stopped before the toast and overlay appear,
                // only for types whose stopVoice() is true.
                stopVoice2(warnInfo)

                try {
                    if (warnInfo.packageName.isNotEmpty()) {
                        // With a package name the toast shows the app label in 《》 above the
                        // message; otherwise only the message.
                        ToastUtils.show(
                            "《${PackageUtils.getInstance().getAppLabel(warnInfo.packageName)}》\n${warnInfo.message}"
                        )
                    } else {
                        ToastUtils.show("${warnInfo.message}")
                    }
                } catch (th: Throwable) {
                    LogUtils.logError(
                        "AppManagerWarnViewSystemBanManager", "startDelay ToastUtils show Throwable=$th"
                    )
                }

                // typeData 16 gets the toast only and never an overlay.
                if (warnInfo.typeData != 16) {
                    try {
                        show(warnInfo)
                    } catch (th: Throwable) {
                        LogUtils.logError(
                            "AppManagerWarnViewSystemBanManager", "start warnInfo: type=${warnInfo.typeData}" +
                                    ",message=${warnInfo.message}" +
                                    ",packageName=${warnInfo.packageName},Throwable = $th"
                        )
                    }
                }
            }
        }

        private fun stopVoice2(warnInfo: AppManagerWarnModel) {
            if (warnInfo.type.stopVoice()) {
                MediaSessionBanManager.stopAudio(warnInfo.packageName)
                MdmManager.forceStopApp(warnInfo.packageName)
            }
        }

    }

    /**
     * 覆盖返回键
     */
    fun backWithType() {
        // A view without warnInfo cannot choose an action, so it removes every overlay and then
        // itself.
        if (null == warnInfo) {
            LogUtils.logWarn(
                "AppManagerWarnViewSystemBanManager", "backWithType warnInfo= null"
            )
            hideByType(-1)
            try {
                hideView()
            } catch (ignore: Throwable) {
            }
            return
        }

        LogUtils.logInfo(
            "AppManagerWarnViewSystemBanManager", "backWithType warnInfo: type=${warnInfo!!.type}" +
                    ",message=${warnInfo!!.message}" +
                    ",packageName=${warnInfo!!.packageName}" +
                    ",disableCountDown = $disableCountDown"
        )

        // While a type with a positive count is still counting down, a press does nothing and the
        // overlay stays.
        if (warnInfo!!.type.count > 0 && disableCountDown > 0) {
            // 倒计时还未结束，则什么都不做，不隐藏view
        } else if (warnInfo!!.type == WarnType.FApp) {
            // FApp checks AppDataManager.loadCurrentItem(), while the other types check
            // frontAppItem.
            var checkApp = AppDataManager.loadCurrentItem()
            // If the warned app is still current, accessibility mode hides the overlay and then
            // opens the app's details settings with the warning as JSON; otherwise the app is
            // force-stopped before hiding. If another app is in front, the overlay is simply
            // hidden.
            if (checkApp?.mPackageName == warnInfo!!.packageName) {
                if (ControlModeManager.isAccessibilityMode()) {
                    hideByType(warnInfo!!.typeData)
                    StopAppClick.openAppDetailsSettings(warnInfo!!.packageName, GsonUtil.toJson(warnInfo))
                } else {
                    MdmManager.forceStopApp(warnInfo!!.packageName)
                    hideByType(warnInfo!!.typeData)
                }
            } else {
                hideByType(warnInfo!!.typeData)
            }

        } else if (warnInfo!!.type == WarnType.FWindApp) {
            // Same handling as FApp, but the check uses frontAppItem.
            var checkApp = AppDataManager.frontAppItem
            if (checkApp?.mPackageName == warnInfo!!.packageName) {
                if (ControlModeManager.isAccessibilityMode()) {
                    hideByType(warnInfo!!.typeData)
                    StopAppClick.openAppDetailsSettings(warnInfo!!.packageName, GsonUtil.toJson(warnInfo))
                } else {
                    MdmManager.forceStopApp(warnInfo!!.packageName)
                    hideByType(warnInfo!!.typeData)
                }
            } else {
                hideByType(warnInfo!!.typeData)
            }

        } else if (warnInfo!!.type == WarnType.FRecentApp) {
            // 最近任务，后台滑除应用
            CommonUtils.clickMyHome(
                "AppManagerWarnView type==2 ," + warnInfo!!.message
            )
            // Presses Home and then hides, whatever app is in front.
            hideByType(warnInfo!!.typeData)

        } else if (warnInfo!!.type == WarnType.FKeepApp) {
            // 坚持使用应用
            hideByType(warnInfo!!.typeData)
            // The overlay is hidden before the warned app is reopened.
            CommonUtils.openApp(AppApplication.context, warnInfo!!.packageName)
        } else if (warnInfo!!.type == WarnType.FSetItem) {
            // 着重提醒，退出设置页面
            hideByType(warnInfo!!.typeData)
        } else if (warnInfo!!.type == WarnType.FActivity) {
            // Package and class must both match the front item. Then backClick is marked and Back
            // is pressed, but this branch does not hide the overlay.
            val checkApp = AppDataManager.frontAppItem
            if (checkApp?.mClassName == warnInfo!!.className && checkApp?.mPackageName == warnInfo!!.packageName) {
                warnInfo?.backClick = true
                // 着重提醒，退出特定页面
                CommonUtils.clickMyBack("backWithType type ==6")
            } else {
                hideByType(warnInfo!!.typeData)
            }
        } else if (warnInfo!!.type == WarnType.FWindActivity) {
            val checkApp = AppDataManager.frontAppItem
            if (checkApp?.mPackageName == warnInfo!!.packageName && checkApp?.mClassName == warnInfo!!.className) {
                // As FActivity, except that outside accessibility mode the app is force-stopped
                // and the overlay hidden instead of pressing Back.
                warnInfo?.backClick = true
                // 着重提醒，退出特定页面
                if (ControlModeManager.isAccessibilityMode()) {
                    CommonUtils.clickMyBack("backWithType type == ${warnInfo!!.type}")
                } else {
                    MdmManager.forceStopApp(warnInfo!!.packageName)
                    hideByType(warnInfo!!.typeData)
                }

            } else {
                hideByType(warnInfo!!.typeData)
            }
        } else if (warnInfo!!.type == WarnType.FSettingAct) {
            // Same handling as FActivity.
            val checkApp = AppDataManager.frontAppItem
            if (checkApp?.mClassName == warnInfo!!.className && checkApp?.mPackageName == warnInfo!!.packageName) {
                warnInfo?.backClick = true
                // 着重提醒，退出特定页面
                CommonUtils.clickMyBack("backWithType type == ${warnInfo!!.type}")
            } else {
                hideByType(warnInfo!!.typeData)
            }
        } else if (warnInfo!!.type == WarnType.FWindSettingAct) {
            // Same handling as FWindActivity.
            val checkApp = AppDataManager.frontAppItem
            if (checkApp?.mPackageName == warnInfo!!.packageName && checkApp?.mClassName == warnInfo!!.className) {
                warnInfo?.backClick = true
                // 着重提醒，退出特定页面
                if (ControlModeManager.isAccessibilityMode()) {
                    CommonUtils.clickMyBack("backWithType type == ${warnInfo!!.type}")
                } else {
                    MdmManager.forceStopApp(warnInfo!!.packageName)
                    hideByType(warnInfo!!.typeData)
                }

            } else {
                hideByType(warnInfo!!.typeData)
            }
        } else if (warnInfo!!.type == WarnType.FWind) {
            var checkApp = AppDataManager.frontAppItem
            // Only checks that some package is in front, not which; the app force-stopped outside
            // accessibility mode is still warnInfo's package.
            if (checkApp?.mPackageName?.isNullOrEmpty() == false) {
                if (ControlModeManager.isAccessibilityMode()) {
                    hideByType(warnInfo!!.typeData)
                    StopAppClick.openAppDetailsSettings(warnInfo!!.packageName, GsonUtil.toJson(warnInfo))
                } else {
                    MdmManager.forceStopApp(warnInfo!!.packageName)
                    hideByType(warnInfo!!.typeData)
                }
            } else {
                hideByType(warnInfo!!.typeData)
            }
        } else if (warnInfo!!.type == WarnType.FDisItem) {
            // 着重提醒，提醒即可
            hideByType(warnInfo!!.typeData)
        } else {
            // Any type not listed above just hides its overlay.
            hideByType(warnInfo!!.typeData)
        }
    }

    /**
     * Errors from removeView, such as a view that is not attached, are swallowed, and showing is
     * cleared regardless. The viewMap entry stays; only hideByType removes it.
     */
    fun hideView() {
        try {
            windowManager?.removeView(this)
        } catch (th: Throwable) {
            th.printStackTrace()

        }
        showing = false
    }

    /**
     * A view without warnInfo removes every overlay and itself, the same way backWithType does.
     */
    private fun show() {
        if (null == warnInfo) {
            LogUtils.logWarn(
                "AppManagerWarnViewSystemBanManager", "showWithType warnInfo= null"
            )
            hideByType(-1)
            try {
                hideView()
            } catch (ignore: Throwable) {
            }
            return
        }

        val warn = warnInfo!!
        // Starts a new timer on every call, so the back button is blocked from the moment the view
        // appears.
        startCountDown(warn.type.count)

        // Button text and red tip both come from the warning type.
        binding?.btBack?.text = warn.type.buttonText()
        binding?.tvDisableTip1?.text = warn.type.redTip()

        // backAction 1–3 act as soon as the view shows. FKeepApp reopens its app and then hides
        // this view (it is not in viewMap yet while the constructor runs).
        if (warn.type.backAction() == 1) {
            // 点击返回键及触发时，回到桌面
            CommonUtils.goMyHome(AppApplication.context, "showWithType type ==${warn.type} ," + warn.message)

        } else if (warn.type.backAction() == 2) {
            // 点击返回键，回到桌面
            CommonUtils.clickMyHome("showWithType type == ${warn.type}")

        } else if (warn.type.backAction() == 3) {
            // 点击返回键，返回
            CommonUtils.clickMyBack("showWithType type == ${warn.type}")

        } else if (warn.type == WarnType.FKeepApp) {
            // 点击返回键及触发时，回到已打开的应用
            CommonUtils.openApp(AppApplication.context, warn.packageName)
            // The view leaves the window but is still stored in viewMap afterwards with showing
            // false, so the next identical FKeepApp warning does not match isSameWarnInfo and
            // builds a new view.
            hideView()
        }

        // Label and icon come from the package manager; if the lookup throws, for example for a
        // missing package, the raw package name is shown and the icon is cleared.
        if (warn.packageName.isNotEmpty()) {
            try {
                val packageManager = AppApplication.context.packageManager
                val packageInfo = packageManager.getPackageInfo(warn.packageName, 0)
                val appName = packageInfo.applicationInfo?.loadLabel(packageManager)
                val icon = packageInfo.applicationInfo?.loadIcon(packageManager)

                binding?.tvMeassage2?.text = "《${appName}》\n${warn.message}\n(${warn.type})"
                binding?.ivWarnIcon?.setImageDrawable(icon)
            } catch (th: Throwable) {
                binding?.tvMeassage2?.text = "《${warn.packageName}》\n${warn.message}\n(${warn.type})"
                binding?.ivWarnIcon?.setImageDrawable(null)
            }
        } else {
            // Without a package name only the message and type are shown, with no icon.
            binding?.tvMeassage2?.text = "${warn.message}\n(${warn.type})"
            binding?.ivWarnIcon?.setImageDrawable(null)
        }
    }

    /**
     * Order matters: inflate, build the window parameters, addView, set showing, show(), then
     * attach listeners. show() runs before the click handlers exist and may already call hideView.
     */
    private fun initView() {
        // 渲染view
        binding = ViewAppManagerWarnBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        // 增加到悬浮窗显示
        val layoutParams = WindowManager.LayoutParams()

        // Window type follows the same three cases as the context choice in the companion show.
        if (AppApplication.unwrapContext(context) is AccessibilityService) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
        } else if (PermissionBean.float_view_permission.isRealPerm(context)) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        }

        val point = Point()
        // If the context yields no WindowManager, initView returns here: nothing is added, showing
        // stays false and no listeners are attached.
        windowManager = context.getSystemService("window") as? WindowManager ?: return
        // The real size includes system bars, so the window can cover the whole screen.
        windowManager?.defaultDisplay?.getRealSize(point)
        layoutParams.width = point.x
        layoutParams.height = point.y

        // Orientation is fixed from the size at creation: a 2400×1080 reading gives sensor
        // landscape, and 1080×2400 gives portrait.
        if (layoutParams.width > layoutParams.height) {
            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layoutParams.format = PixelFormat.TRANSLUCENT

        // The accessibility overlay keeps the real pixel size. The other path replaces it with
        // MATCH_PARENT at 0,0, so there the measured size only affects the orientation choice.
        if (AppApplication.unwrapContext(context) is AccessibilityService) {
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                    or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.TOP or Gravity.START
            layoutParams.x = 0
            layoutParams.y = 0
        }

        // The view must be in the window before show(), because FKeepApp's show() removes it again
        // right away.
        windowManager?.addView(this, layoutParams)
        showing = true
        show()

        binding?.btBack?.setOnClickListener {
            backWithType()
        }

        val cardNo = LoginMgr.getInstance().userInfoModel?.displayUserId
        val modelAndDeviceId = DeviceUtils.getModelAndDeviceId()
        binding?.tvCardno?.text = "${cardNo}-${modelAndDeviceId}"
        // 长按卡号：倒计时未结束时减一，结束后打开主页并关闭提醒
        binding?.tvCardno?.setOnLongClickListener {
            // While the countdown runs, each long press takes one second off it and updates the
            // button. Once it reaches zero, a long press opens the main screen and hides this
            // type's overlay, or all overlays if warnInfo is null.
            if(disableCountDown > 0){
                // Shares the lock with the timer task so the two decrements cannot lose each
                // other's update; the next timer tick may overwrite the text set here.
                val remaining = synchronized(this@AppManagerWarnView) { --disableCountDown }
                binding?.btBack?.text = if (remaining > 0) "$remaining" else getAppString(R.string.word_exit)
            }else{
                MainActivity.referrerStore.start(ServiceContextHolder.context)
                hideByType(warnInfo?.typeData?:-1)
            }
            false
        }

        // On rotation the window is resized to the new real size; this also turns the MATCH_PARENT
        // values of the non-accessibility path into pixel sizes.
        val orientationChange = object : OrientationUtils.OrientationListener {
            override fun onOrientationChange() {
                try {
                    val point2 = Point()
                    this@AppManagerWarnView.windowManager?.defaultDisplay?.getRealSize(point2)
                    layoutParams.width = point2.x
                    layoutParams.height = point2.y
                    this@AppManagerWarnView.windowManager?.updateViewLayout(this@AppManagerWarnView, layoutParams)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
        }
        orientationListener = orientationChange
        // OrientationUtils holds a single listener, so the newest view takes it over and earlier
        // views stop getting rotation updates.
        OrientationUtils.instance.listener = orientationChange
    }

    /**
     * The message is not compared: a warning with the same type, package and class but a different
     * message counts as the same warning.
     */
    private fun isSameWarnInfo(warnInfo: AppManagerWarnModel): Boolean {
        return showing && this.warnInfo?.type == warnInfo.type && this.warnInfo?.packageName == warnInfo.packageName && this.warnInfo?.className == warnInfo.className
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the orientation listener when this view leaves the window, if it is still this view's.
        if (OrientationUtils.instance.listener === orientationListener) {
            OrientationUtils.instance.listener = null
        }
    }

    /**
     * Decides how long the back button stays disabled. lastShowTime is shared by every view
     * through the companion object, as is rapidShowCount. A show less than 10
     * s after the previous one adds one to the count. A gap over 60 s resets the count to 1, and a
     * gap of 10–60 s leaves it unchanged. Example: count = 5 with rapidShowCount = 10 gives
     * disableCountDown = 25.
     */
    private fun startCountDown(count: Int) {
        // Trace: the very first call sees lastShowTime 0, so the gap is over 60 s and the count
        // becomes 1. A call 5 s later makes it 2, and one 20 s after that keeps it at 2.
        val time = System.currentTimeMillis()
        if (time - lastShowTime < 10 * 1000L) {
            rapidShowCount++
        } else if (time - lastShowTime > 60 * 1000L) {
            rapidShowCount = 1
        }

        lastShowTime = time
        // After a reset to 1, nine further calls each under 10 s apart bring the count to 10, so
        // the tenth show of a burst gets five times the count.
        if (rapidShowCount >= 10) {
            // 短时间内连续喊出10次及以上，倒计时延长为5倍
            disableCountDown = count * 5
        } else {
            disableCountDown = count
        }

        // Each call creates its own Timer thread. The first tick runs at once, so with count 5 the
        // button shows 4 immediately and reaches zero, the exit text, after about 4 s; a count of
        // 0 shows the exit text on the first tick.
        val timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                val remaining = synchronized(this@AppManagerWarnView) { --this@AppManagerWarnView.disableCountDown }
                if (remaining <= 0) {
                    this.cancel()
                    timer.cancel()
                    // TimerTask runs on the timer thread, so button text changes are posted to the
                    // main thread.
                    MainScope().launch(Dispatchers.Main) {
                        binding?.btBack?.text = getAppString(R.string.word_exit)
                    }
                } else {
                    MainScope().launch(Dispatchers.Main) {
                        binding?.btBack?.text = "$remaining"
                    }
                }
            }
        }
        timer.schedule(task, 0, 1000)
    }
}
