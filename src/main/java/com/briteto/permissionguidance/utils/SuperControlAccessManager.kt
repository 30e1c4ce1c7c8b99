package com.briteto.permissionguidance.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.briteto.permissionguidance.autoclick.SuperControlWifiClick
import com.briteto.permissionguidance.bean.PermissionBean
import com.briteto.permissionguidance.model.PermissionGuidanceUtil
import com.briteto.permissionguidance.view.LogoutCallback
import com.briteto.permissionguidance.view.LogoutSettingAccountView
import app.ui.getAppString
import com.drabelia.mkbase.utils.PreferenceDelegate
import com.app.child.common.utils.ToastUtils
import com.drabelia.mkbase.logger.LogUtils
import com.obteza.child.AppApplication
import rom.DeviceRomUtil
import app.res.SettingsHolder
import app.res.StringIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Guides the user through system settings toward wireless debugging one stage per call. Each
 * launched page records a step code through SuperControlWifiClick.setAllowAutoStartStep (1, 11,
 * 21, 41 or 51), and reloadCompletePermission matches that code by range.
 */
class SuperControlAccessManager {
    companion object {
        /**
         * Single process-wide instance, so currentActivity, autoMode and accessStep are shared by
         * every caller.
         */
        val INSTANCE: SuperControlAccessManager = SingletonHolder.manager
        fun openDeveloperSettings(activity: Activity) {
            Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).apply {
                // CLEAR_TASK with NEW_TASK starts the settings page in a fresh task, and
                // NO_HISTORY drops it once the user leaves it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
            }.run {
                activity.startActivity(this)
            }
        }

        fun openDeveloperSettingsDelayed(activity: Activity) {
            Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
            }.run {
                activity.startActivity(this)
            }
        }
    }

    private object SingletonHolder {
        val manager = SuperControlAccessManager()
    }

    fun logBeginAccessSuperControl() {
        LogUtils.logDebug("SuperControlAccessManager", "beginAccessSuperControl")
    }

    /**
     * 引导开启无线调试：检查条件后，依次引导打开开发者模式、开发者设置、退出设置顶部账号、无线调试页面
     */
    fun beginAccessSuperControl(activity: Activity, autoMode: Boolean) {
        LogUtils.logDebug("SuperControlAccessManager", "beginAccessSuperControl2")
        // Every guard applies only in auto mode; manual mode skips all four checks. Auto mode
        // needs Android 11 (R) or later.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R && autoMode) {
            ToastUtils.showShortToast(getAppString(StringIds.current_android_version_not_support_wireless_debugging))
            return
        }
        if(DeviceRomUtil.isHuawei() && autoMode) {
            //华为设备不支持自动打开无线调试
            ToastUtils.showShortToast(getAppString(StringIds.huawei_not_support_wireless_debugging))
            return
        }
        if (!PermissionBean.common_permission_isAccessibility.isRealPerm(AppApplication.context) && autoMode) {
            //如果无障碍服务没开启，返回
            ToastUtils.showShortToast(getAppString(StringIds.enable_accessibility_service_first))
            return
        }
        val connectivityManager = AppApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // Without an available Wi-Fi connection, this opens Wi-Fi settings and returns before any
        // state is set, so the user has to start the flow again.
        if ((activeNetwork == null || !activeNetwork.isAvailable || activeNetwork.type != ConnectivityManager.TYPE_WIFI) && autoMode) {
            try {
                Intent(Settings.ACTION_WIFI_SETTINGS).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
                }.run {
                    activity.startActivity(this)
                }
            } catch (e: Throwable) {
                ToastUtils.showShortToast(getAppString(StringIds.not_support_open_fllow_instructions))
            }
            return
        }
        // State is stored only after all guards pass, so a rejected call leaves the previous
        // activity, mode and step untouched.
        currentActivity = activity
        this.autoMode = autoMode
        logBeginAccessSuperControl()
        // A value of 2 marks the flow as in progress; endAccessSuperControl sets it back to 0.
        accessStep = 2
        SettingsHolder.getListener()?.onSuperControlStart(true)
        SuperControlWifiClick.reset()
        // Stage order: enable developer mode, then the extra developer settings stage on Oppo and
        // Xiaomi only, then sign out of the settings account, then the wireless debugging page.
        // Each later stage runs only after the earlier ones are done.
        if (!PermissionGuidanceUtil.instance.isDeveloperModeEnabled()) {
            LogUtils.logDebug("SuperControlAccessManager", "开发者模式未打开，去打开，连续点击版本号打开")
            // Cleared here so that once developer mode is on, the Oppo and Xiaomi developer
            // settings stage runs again.
            developerOptionsSuccess = false
            if (autoMode) {
                SuperControlWifiClick.getInstance().getTipWindow()?.showTip(getAppString(StringIds.open_developer_model_auto_tip))
            } else {
                SuperControlWifiClick.getInstance().getTipWindow()?.showTip(getAppString(StringIds.open_developer_model_tip))
            }
            // Vivo opens developer settings first (step 11) and falls back to device info (step
            // 1). Both codes fall in the 1 to 20 range that reloadCompletePermission checks
            // against developer mode.
            if (DeviceRomUtil.isVivo()) {
                try {
                    Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
                    }.run {
                        activity.startActivity(this)
                    }
                    SuperControlWifiClick.setAllowAutoStartStep(11)
                } catch (e: Throwable) {
                    try {
                        Intent(Settings.ACTION_DEVICE_INFO_SETTINGS).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
                        }.run {
                            activity.startActivity(this)
                        }
                        SuperControlWifiClick.setAllowAutoStartStep(1)
                    } catch (e: Throwable) {
                        ToastUtils.showShortToast(getAppString(StringIds.not_support_open_fllow_instructions))
                    }
                }
            } else {
                try {
                    Intent(Settings.ACTION_DEVICE_INFO_SETTINGS).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
                    }.run {
                        activity.startActivity(this)
                    }
                    SuperControlWifiClick.setAllowAutoStartStep(1)
                } catch (e: Throwable) {
                    ToastUtils.showShortToast(getAppString(StringIds.not_support_open_fllow_instructions))
                }
            }
        } else if (!developerOptionsSuccess && (DeviceRomUtil.isOppo() || DeviceRomUtil.isXiaomi())) {
            LogUtils.logDebug("SuperControlAccessManager", "开发者设置未打开，去打开，打开usb调试安全设置，禁止权限监控设置，仅充电模式下允许ADB调试")
            if (DeviceRomUtil.isOppo()) {
                SuperControlWifiClick.getInstance().getTipWindow()?.showTip(getAppString(StringIds.open_disable_permission_monitoring))
            } else if (DeviceRomUtil.isXiaomi()) {
                SuperControlWifiClick.getInstance().getTipWindow()?.showTip(getAppString(StringIds.open_usb_debugging_security_settings))
            }
            try {
                Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
                }.run {
                    activity.startActivity(this)
                    // Set after startActivity, so a launch that throws never records step 21.
                    SuperControlWifiClick.setAllowAutoStartStep(21)
                }
                // On ROMs that need it, the developer options page is launched a second time 300
                // ms later on the main looper.
                if(DeviceRomUtil.needReopenDeveloperSettings()) {
                    //300毫秒后再打开一次开发者选项界面
                    Handler(Looper.getMainLooper()).postDelayed({openDeveloperSettings(activity)}, 300)
                }
            } catch (e: Throwable) {
                ToastUtils.showShortToast(getAppString(StringIds.not_support_open_fllow_instructions))
            }
        } else {
            // This flag defaults to false in preferences, so the sign-out stage runs until the
            // user confirms the sign-out.
            if (!settingsAccountLogoutSuccess) {
                LogUtils.logDebug("SuperControlAccessManager", "退出设置顶部账号")
                if (DeviceRomUtil.isVivo()) {
                    SuperControlWifiClick.getInstance().getTipWindow()?.showTip(AppApplication.context.getString(StringIds.sc_logout_settingsaccount_tip, getAppString(StringIds.vivo_account)))
                } else if (DeviceRomUtil.isOppo()) {
                    SuperControlWifiClick.getInstance().getTipWindow()?.showTip(AppApplication.context.getString(StringIds.sc_logout_settingsaccount_tip, getAppString(StringIds.oppo_account)))
                } else if (DeviceRomUtil.isXiaomi()) {
                    SuperControlWifiClick.getInstance().getTipWindow()?.showTip(AppApplication.context.getString(StringIds.sc_logout_settingsaccount_tip, getAppString(StringIds.xiaomi_account)))
                } else if (DeviceRomUtil.isHonor()) {
                    SuperControlWifiClick.getInstance().getTipWindow()?.showTip(AppApplication.context.getString(StringIds.sc_logout_settingsaccount_tip, getAppString(StringIds.honor_account)))
                } else {
                    SuperControlWifiClick.getInstance().getTipWindow()?.showTip(AppApplication.context.getString(StringIds.sc_logout_settingsaccount_tip, getAppString(StringIds.brand_account)))
                }
                // Confirming marks the sign-out as done and re-enters the flow, which then takes
                // the wireless debugging branch. Cancelling opens Settings with mode true, which
                // keeps the current activity and mode.
                LogoutSettingAccountView.show(object: LogoutCallback {
                    override fun onConfirm() {
                        settingsAccountLogoutSuccess = true
                        beginAccessSuperControl(activity, autoMode)
                    }

                    override fun onCancel() {
                        openSettingsForLogout(activity, true)
                    }

                }, activity)
            } else {
                LogUtils.logDebug("SuperControlAccessManager", "打开无线调试页面")
                SuperControlWifiClick.getInstance().getTipWindow()?.showTip(getAppString(StringIds.open_wireless_debugging))
                try {
                    Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
                    }.run {
                        activity.startActivity(this)
                        // Step 51 counts as complete in reloadCompletePermission only while
                        // settingsAccountLogoutSuccess is false.
                        SuperControlWifiClick.setAllowAutoStartStep(51)
                    }
                    if(DeviceRomUtil.needReopenDeveloperSettings()) {
                        // 300毫秒后再打开一次开发者选项界面
                        Handler(Looper.getMainLooper()).postDelayed({openDeveloperSettingsDelayed(activity)}, 300)
                    }
                } catch (e: Throwable) {
                    ToastUtils.showShortToast(getAppString(StringIds.not_support_open_fllow_instructions))
                }
            }
        }
    }

    /**
     * With mode false, the flow state is dropped before Settings opens. With mode true, it is kept
     * so the flow can continue.
     */
    fun openSettingsForLogout(activity: Activity, mode: Boolean) {
        if (!mode) {
            currentActivity = null
            autoMode = false
        }
        try {
            if (DeviceRomUtil.isVivo()) {
                SuperControlWifiClick.getInstance().getTipWindow()?.showTip(AppApplication.context.getString(StringIds.sc_go_logout_settingsaccount_tip, getAppString(StringIds.vivo_account)))
            } else if (DeviceRomUtil.isOppo()) {
                SuperControlWifiClick.getInstance().getTipWindow()?.showTip(AppApplication.context.getString(StringIds.sc_go_logout_settingsaccount_tip, getAppString(StringIds.oppo_account)))
            } else if (DeviceRomUtil.isXiaomi()) {
                SuperControlWifiClick.getInstance().getTipWindow()?.showTip(AppApplication.context.getString(StringIds.sc_go_logout_settingsaccount_tip, getAppString(StringIds.xiaomi_account)))
            } else if (DeviceRomUtil.isHonor()) {
                SuperControlWifiClick.getInstance().getTipWindow()?.showTip(AppApplication.context.getString(StringIds.sc_go_logout_settingsaccount_tip, getAppString(StringIds.honor_account)))
            } else {
                SuperControlWifiClick.getInstance().getTipWindow()?.showTip(AppApplication.context.getString(StringIds.sc_go_logout_settingsaccount_tip, getAppString(StringIds.brand_account)))
            }
            // Reset comes before step 41 is set, so no earlier step code remains for
            // reloadCompletePermission to match.
            SuperControlWifiClick.reset()
            Intent(Settings.ACTION_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
            }.run {
                activity.startActivity(this)
                SuperControlWifiClick.setAllowAutoStartStep(41)
            }
        } catch (e: Throwable) {
            ToastUtils.showShortToast(getAppString(StringIds.not_support_open_fllow_instructions))
        }
    }

    fun endAccessSuperControl() {
        accessStep = 0
        // Clears the stored sign-out flag along with the in-memory state.
        settingsAccountLogoutSuccess = false
        SuperControlWifiClick.reset()
        currentActivity = null
        autoMode = false
        LogUtils.logDebug("SuperControlAccessManager", "endAccessSuperControl")
    }

    fun enterDeveloperPage() {
        LogUtils.logDebug("SuperControlAccessManager", "enterDeveloperPage")
    }

    var currentActivity: Activity? = null

    /**
     * Starts true, but endAccessSuperControl and openSettingsForLogout(mode = false) set it to
     * false.
     */
    private var autoMode: Boolean = true

    private var accessStep = 0

    fun getAccessStep(): Int {
        return accessStep
    }

    fun setAccessStep(step: Int) {
        accessStep = step
    }

    // Logs the current USB connection mode
    private val usbModeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connected = intent.getBooleanExtra("connected", false)
            val mtp = intent.getBooleanExtra("mtp", false)
            val ptp = intent.getBooleanExtra("ptp", false)
            val rndis = intent.getBooleanExtra("rndis", false)
            val accessory = intent.getBooleanExtra("accessory", false)
            val midi = intent.getBooleanExtra("midi", false)
            // The first true flag wins in this order. Connected with no function flag means
            // charging only, and not connected gives the last label.
            val mode = when {
                mtp -> "MTP"
                ptp -> "PTP"
                rndis -> "RNDIS（网络共享）"
                accessory -> "Accessory"
                midi -> "MIDI"
                connected -> "仅充电"
                else -> "未连接"
            }
            LogUtils.logDebug("USB_MODE", "当前 USB 模式为: $mode")
        }
    }

    // 开发者选项打开，退出状态
    var developerOptionsSuccess: Boolean by PreferenceDelegate("developerOptionsSuccess", false)

    // 无线调试打开，退出设置顶部账号状态
    var settingsAccountLogoutSuccess: Boolean by PreferenceDelegate("settingsAccountLogoutSuccess", false)

    fun openSyncSettings(activity: Activity) {
        try {
            Intent(Settings.ACTION_SYNC_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
            }.run {
                activity.startActivity(this)
            }
        } catch (e: Throwable) {
            ToastUtils.showShortToast(getAppString(StringIds.not_support_open_fllow_instructions))
        }
    }

    // 当前步骤对应的设置已完成时，重置步骤并通知重新加载权限
    fun reloadCompletePermission() {
        LogUtils.logDebug("SuperControlAccessManager", "reloadCompletePermission mAllowAutoStartStep = ${SuperControlWifiClick.getAllowAutoStartStep()}")
        // The checks run in the launched coroutine. If no step range matches its condition,
        // nothing is reset and no reload is sent.
        MainScope().launch(Dispatchers.Main) {
            // Ranges: 1 to 20 need developer mode on, 21 to 30 need developerOptionsSuccess,
            // exactly 31 needs ADB enabled, 41 to 50 need sign-out true, and 51 to 60 need
            // sign-out false. For example, Vivo step 11 with developer mode on takes this branch.
            if (SuperControlWifiClick.getAllowAutoStartStep() in 1 until 21 &&
                PermissionGuidanceUtil.instance.isDeveloperModeEnabled()) {
                // The step is reset before the 500 ms wait, so it is already cleared when the
                // listener is notified.
                SuperControlWifiClick.reset()
                delay(500)
                SettingsHolder.getListener()?.onPermissionReload(true)
            } else if (SuperControlWifiClick.getAllowAutoStartStep() in 21 until 31 &&
                developerOptionsSuccess) {
                SuperControlWifiClick.reset()
                delay(500)
                SettingsHolder.getListener()?.onPermissionReload(true)
            } else if (SuperControlWifiClick.getAllowAutoStartStep() == 31 && PermissionGuidanceUtil.instance.adbIsEnAble()) {
                SuperControlWifiClick.reset()
                delay(500)
                SettingsHolder.getListener()?.onPermissionReload(true)
            } else if (SuperControlWifiClick.getAllowAutoStartStep() in 41 until 51 &&
                settingsAccountLogoutSuccess) {
                SuperControlWifiClick.reset()
                delay(500)
                SettingsHolder.getListener()?.onPermissionReload(true)
            } else if (SuperControlWifiClick.getAllowAutoStartStep() in 51 until 61 &&
                !settingsAccountLogoutSuccess){
                SuperControlWifiClick.reset()
                delay(500)
                SettingsHolder.getListener()?.onPermissionReload(true)
            }
        }
    }
}
