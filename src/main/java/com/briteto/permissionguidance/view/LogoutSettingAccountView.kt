package com.briteto.permissionguidance.view

import android.accessibilityservice.AccessibilityService
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import app.ui.getAppString
import com.obteza.child.accessibility.ServiceContextHolder
import rom.DeviceRomUtil

/**
 * Full-screen overlay with the sc_logout_settingsaccount_tip text and the bt_sure and bt_again
 * buttons; the companion keeps at most one instance in sInstance.
 */
class LogoutSettingAccountView : RelativeLayout {

    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null

    constructor(context: Context?, callBack: LogoutCallback) : super(context) {
        initView(context, callBack)
    }

    /**
     * Constructors without a callback leave both buttons doing nothing but removing the overlay.
     */
    constructor(context: Context?) : super(context) {
        initView(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initView(context, null)
    }

    /**
     * The view adds itself to the window during construction, so building it with a non-null
     * context puts it on screen at once.
     */
    private fun initView(context: Context?, c: LogoutCallback?) {
        LayoutInflater.from(context).inflate(LayoutIds.view_auto_click_supercontrol_result, this)

        context?.let {
            windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager?.let { manager ->
                layoutParams = WindowManager.LayoutParams().apply {

                    // An AccessibilityService context can add TYPE_ACCESSIBILITY_OVERLAY windows
                    // without overlay permission; any other context gets an attached dialog type
                    // tied to that context's window.
                    if (context is AccessibilityService) {
                        type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                    } else {
                        type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                    }

                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT

                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    gravity = Gravity.CENTER
                    format = PixelFormat.TRANSLUCENT
                    // FLAG_NOT_FOCUSABLE keeps key input, including the back key, going to the
                    // window underneath.
                    this.flags =
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_FULLSCREEN or
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                }
                // addView throws if the window type is refused; show() catches that and sInstance
                // stays null.
                manager.addView(this, layoutParams)
            }
        }

        // The brand name put into the tip follows the check order vivo, OPPO, Xiaomi, Honor; any
        // other ROM gets the generic brand_account string.
        findViewById<TextView>(ViewIds.tv_tips)!!.apply {
            if (DeviceRomUtil.isVivo()) {
                text = resources.getString(
                    StringIds.sc_logout_settingsaccount_tip,
                    getAppString(StringIds.vivo_account)
                )
            } else if (DeviceRomUtil.isOppo()) {
                text = resources.getString(
                    StringIds.sc_logout_settingsaccount_tip,
                    getAppString(StringIds.oppo_account)
                )
            } else if (DeviceRomUtil.isXiaomi()) {
                text = resources.getString(
                    StringIds.sc_logout_settingsaccount_tip,
                    getAppString(StringIds.xiaomi_account)
                )
            } else if (DeviceRomUtil.isHonor()) {
                text = resources.getString(
                    StringIds.sc_logout_settingsaccount_tip,
                    getAppString(StringIds.honor_account)
                )
            } else {
                text = resources.getString(
                    StringIds.sc_logout_settingsaccount_tip,
                    getAppString(StringIds.brand_account)
                )
            }
        }
        findViewById<TextView>(ViewIds.bt_sure)!!.apply {
            // Both buttons remove the overlay before calling back, so a callback that calls show()
            // again starts with sInstance already cleared.
            setOnClickListener { onSureClick(c, it) }
        }
        findViewById<TextView>(ViewIds.bt_again)!!.apply {
            setOnClickListener { onAgainClick(c, it) }
        }
    }

    /**
     * removeView throws when the view was never added, for example with a null context; the error
     * is printed and ignored.
     */
    private fun removeFromWindow() {
        try {
            windowManager?.removeView(this)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    //=================================================  静态相关

    companion object {
        const val TAG = "LogoutSettingAccountView"

        private var sInstance: LogoutSettingAccountView? = null

        /**
         * Any earlier overlay is removed first so only one exists. The accessibility service
         * context is preferred; the activity is used only when no service is available.
         */
        fun show(callBack: LogoutCallback, activity: Activity) {
            dismiss()

            try {
                ServiceContextHolder.service?.let {
                    sInstance = LogoutSettingAccountView(it, callBack)
                } ?: run {
                    sInstance = LogoutSettingAccountView(activity, callBack)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * sInstance is cleared even when the view was never attached, because removeFromWindow
         * swallows its own errors.
         */
        fun dismiss() {
            try {
                sInstance?.removeFromWindow()
                sInstance = null
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }

        private fun onSureClick(c: LogoutCallback?, view: View) {
            (view.rootView as? LogoutSettingAccountView)?.takeIf { it !== sInstance }?.removeFromWindow()
            dismiss()
            c?.onConfirm()
        }

        private fun onAgainClick(c: LogoutCallback?, view: View) {
            (view.rootView as? LogoutSettingAccountView)?.takeIf { it !== sInstance }?.removeFromWindow()
            dismiss()
            c?.onCancel()

        }
    }
}
