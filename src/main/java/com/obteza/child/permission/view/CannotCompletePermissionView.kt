/*
 * Shows a full-screen translucent window over an activity, telling the user a permission could not
 * be completed, with a close button and a button that opens system settings. At most one window is
 * tracked: show dismisses the current instance before creating a new one, and the activity-taking
 * constructor adds the window immediately. Both buttons call dismissCurrent first, which removes
 * the view and clears instance. The settings button then tries this app's details screen and falls
 * back to the general application settings list.
 */
package com.obteza.child.permission.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.graphics.Point
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import com.obteza.child.R
import com.briteto.permissionguidance.bean.PermissionBean
import com.drabelia.mkbase.logger.LogUtils

class CannotCompletePermissionView : RelativeLayout {
    companion object {
        const val TAG="CannotCompletePermissionView"
        // 只保留一个实例
        var instance:CannotCompletePermissionView?=null
        /**
         * Does nothing when instance is null; any error while dismissing is printed and swallowed.
         */
        fun dismissCurrent(){
            try {
                instance?.dismiss()
                instance=null
            }catch (t:Throwable){
                t.printStackTrace()
            }
        }

        /**
         * 外部引用显示
         * */
        fun show(activity:Activity, currentPermission: PermissionBean){
            try {
                dismissCurrent()
                // Constructing the view also adds it to the window manager, so if that throws, the
                // error is logged and instance stays null, as dismissCurrent already cleared it.
                instance= CannotCompletePermissionView(activity,activity,currentPermission)
            }catch (t:Throwable){
                LogUtils.logError(TAG,"show Throwable = $t")
            }
        }

        fun onCloseClick(view:View){
            dismissCurrent()
        }

        fun onGoSettingsClick(activity:Activity,view:View){
            dismissCurrent()
            try {
                // Opens this app's details page through a package URI built from the activity's
                // package name; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                val localIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                localIntent.data = Uri.fromParts("package", activity.packageName, null)
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(localIntent);
            }catch (t:Throwable){
                // Reached only when the details screen cannot be started; if this generic settings
                // list also fails, the error is just logged.
                try {
                    val localIntent = Intent("android.settings.APPLICATION_SETTINGS")
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(localIntent);
                }catch (t2:Throwable){
                    LogUtils.logError(TAG, "${t2.localizedMessage}")
                }
            }
        }
    }
        constructor(context: Context?) : super(context)

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

        constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
        )

    /**
     * Only this constructor displays anything; the standard view constructors above just build an
     * empty layout.
     */
    constructor(context: Context, activity: Activity, currentPermission: PermissionBean) : super(context){
        showWindow(activity,currentPermission)
    }

    var windowManager: WindowManager? = null
    var windowParams: WindowManager.LayoutParams? = null
    /**
     * Set to true right after addView and to false in dismiss.
     */
    var isShowing = false
    fun showWindow(activity:Activity,currentPermission: PermissionBean) {
        this.currentPermission=currentPermission
        windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager?.let {
            LayoutInflater.from(context).inflate(R.layout.cannot_commplete_permission_view, this)

            // 布局参数
            windowParams = WindowManager.LayoutParams()

            windowParams?.let {
                it.type=WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG//加载布局的窗口类型，默认为 TYPE_APPLICATION
                var point: Point? = Point()
                windowManager?.defaultDisplay?.getRealSize(point)

                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.MATCH_PARENT

                it.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//竖屏显示

                it.gravity = Gravity.CENTER//居中显示

                it.format = PixelFormat.TRANSLUCENT//背景透明

                // The layout is inflated into this view before it is added, and the buttons are
                // wired only after addView. Their handlers go through the companion, so they close
                // whichever instance is current.
                windowManager!!.addView(this, windowParams)
                isShowing = true
                findViewById<Button>(R.id.btnClose)?.apply {
                    setOnClickListener { onCloseClick(this) }
                }
                findViewById<Button>(R.id.btnGoSettinng)?.apply {
                    setOnClickListener { onGoSettingsClick(activity,this) }
                }
            }
        }
    }

    /**
     * Assigned at the start of showWindow, so it is set only on views built through the
     * activity-taking constructor.
     */
    lateinit var currentPermission:PermissionBean
    /**
     * Removal errors, such as when the view was never added, are printed and ignored, and
     * isShowing is cleared either way.
     */
    fun dismiss() {
        try {
            windowManager?.removeView(this)
        }catch (t:Throwable){
            t.printStackTrace()
        }
        isShowing=false
    }
}
