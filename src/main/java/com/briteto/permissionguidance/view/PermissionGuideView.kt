package com.briteto.permissionguidance.view

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.briteto.permissionguidance.bean.PermissionBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import android.content.res.Resources
import app.ui.getAppString
import com.drabelia.mkbase.logger.LogUtils
import com.obteza.child.AppApplication
import com.obteza.child.accessibility.ServiceContextHolder

/**
 * Small draggable floating card showing a permission's label, its grant state and the next step;
 * the companion keeps a single instance.
 */
class PermissionGuideView : RelativeLayout {

    private var windowManager: WindowManager? = null
    private var permissionBean: PermissionBean? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var touchRawX = 0f
    private var touchRawY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f

    constructor(context: Context?, permissionBean: PermissionBean) : super(context) {
        initView(context, permissionBean)
    }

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
     * Reads the platform status_bar_height dimen; returns 0 when that resource is not found.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return context.resources.getDimensionPixelSize(resourceId)
        }
        return 0
    }


    private fun initView(context: Context?, permissionBean: PermissionBean?) {
        LayoutInflater.from(context).inflate(LayoutIds.permission_guide_view_rlview, this)

        this.permissionBean = permissionBean
        context?.let {
            windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager?.let { windowManager ->

                layoutParams = WindowManager.LayoutParams().apply {

                    // TYPE_APPLICATION_OVERLAY is chosen only once float_view_permission is really
                    // granted, because adding that type without the permission makes addView fail.
                    if (context is AccessibilityService) { // 首要先判断无障碍服务类型
                        type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                    } else if (PermissionBean.float_view_permission.isRealPerm(it)) { // 然后根据具体权限判断
                        type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    } else {
                        type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                    }

                    val dm = DisplayMetrics()
                    windowManager?.defaultDisplay?.getMetrics(dm)

                    // Card is 200x160 dp, 10 dp from the left and 10 dp plus the status bar below
                    // the top; with START|TOP gravity x and y are offsets from the top-left
                    // corner. At density 3 with a 72 px status bar, y = 30 + 72 = 102 px.
                    width = dpToPx(200f)

                    x = dpToPx(10f)

                    height =  dpToPx(160f)

                    y = dpToPx(10f)+ getStatusBarHeight(it)

                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    gravity = Gravity.START or Gravity.TOP

                    // 设置图片格式，效果为背景透明
                    format = PixelFormat.TRANSLUCENT
                    // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
                    this.flags =
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_FULLSCREEN or
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

                }
                // The card appears as soon as it is constructed; there is no separate attach step.
                windowManager?.addView(this, layoutParams)
            }

        }

        findViewById<TextView>(ViewIds.bt_back)!!.apply {
            setOnClickListener {
                onBackClick(context, it)
            }
        }


        findViewById<TextView>(ViewIds.tv_per_name_b)!!.apply {
            text = permissionBean?.label()
        }

        updateViewState()

    }

    /**
     * False when there is no bean; the check uses the application context, not the view's.
     */
    private fun isPermissionGranted(): Boolean {
        permissionBean?.let {
            if (it.isRealPerm(AppApplication.context)) {
                return true
            }
        }
        return false
    }

    /**
     * == calls equals on PermissionBean, so sameness follows that class's equals.
     */
    fun isSamePermission(permissionBean: PermissionBean): Boolean {
        return this.permissionBean == permissionBean
    }

    /**
     * While the bean's isInAutoClick is set, the step line shows a do-not-interrupt notice instead
     * of setpTip().
     */
    private fun updateViewState() {
        findViewById<TextView>(ViewIds.tv_state)!!.apply {
            if (permissionBean != null && permissionBean!!.isRealPerm(AppApplication.context)) {
                text =
                    "[" + getAppString(StringIds.authorization_completed) + "]"

            } else {
                text = getAppString(StringIds.please_authorize) + ":"
            }
        }

        if (permissionBean != null && permissionBean!!.isInAutoClick) {
            findViewById<TextView>(ViewIds.tv_per_step)!!.apply {
                text = getAppString(StringIds.auto_authorization_progress_not_interrupt)
            }
        } else {
            findViewById<TextView>(ViewIds.tv_per_step)!!.apply {
                text = permissionBean?.setpTip()
            }
        }
    }

    fun removeFromWindow() {
        try {
            windowManager?.removeView(this)

        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Dragging adds the finger's offset from ACTION_DOWN to the window position saved at that
     * moment, so the card moves without jumping: down at rawX 500 with x 30, then rawX 560 gives x
     * 90. Raw coordinates are used because the view itself moves.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }
        touchRawX = event.rawX
        touchRawY = event.rawY - top
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //分别记录手指按下的X,Y坐标
                downRawX = event.rawX
                downRawY = event.rawY
                //分别记录当前控件X,Y坐标
                startX = layoutParams!!.x.toFloat()
                startY = layoutParams!!.y.toFloat()
            }

            MotionEvent.ACTION_MOVE -> {
                //计算手指移动的距离
                val moveX = event.rawX - downRawX
                val moveY = event.rawY - downRawY
                //计算控件移动后的坐标
                layoutParams!!.x = (startX + moveX).toInt()
                layoutParams!!.y = (startY + moveY).toInt()
                //更新控件坐标值
                windowManager!!.updateViewLayout(this, layoutParams)
            }
        }
        return super.onTouchEvent(event)

    }


    //=================================================  静态相关

    companion object {
        const val TAG = "PermissionGuideView"

        private var sInstance: PermissionGuideView? = null

        /**
         * With no accessibility service and no overlay permission nothing is shown, and sInstance
         * stays null after the dismiss above.
         */
        fun show(permissionBean: PermissionBean) {
            dismiss()

            try {
                ServiceContextHolder.service?.let {
                    sInstance = PermissionGuideView(it, permissionBean)
                }
                    ?: run {
                        if (PermissionBean.float_view_permission.isRealPerm(AppApplication.context)) {
                            sInstance = PermissionGuideView(AppApplication.context, permissionBean)
                        }
                    }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * 隐藏引导视图
         */
        fun dismiss() {
            try {
                sInstance?.removeFromWindow()
                sInstance = null
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }

        /**
         * 检查权限是否已经授权，如果授权就隐藏引导视图
         */
        fun dismissIfGranted() {
            // Only the current instance's own permission is checked; other permissions do not
            // matter here.
            sInstance?.apply {
                if (isPermissionGranted()) {
                    dismiss()
                }
            }
        }

        /**
         * 隐藏非当前权限的引导视图
         */
        fun dismissIfNotCurrent(permissionBean: PermissionBean) {
            // A card for the same permission is kept so that repeated calls do not make it
            // flicker; any other card is removed.
            sInstance?.apply {
                if (!isSamePermission(permissionBean)) {
                    dismiss()
                }
            }
        }

        /**
         * 重新检测权限状态，并更新视图
         */
        fun reloadPermission() {
            // updateViewState changes views, so it is launched in a MainScope on the main
            // dispatcher.
            MainScope().launch(Dispatchers.Main) {
                sInstance?.updateViewState()
            }
        }

        /**
         * The back tap is recorded in the log, with the accessibility service when present,
         * otherwise with the view's context, before the card is closed.
         */
        private fun onBackClick(context: Context?, view: View) {
            val service = ServiceContextHolder.service
            if (service != null) {
                LogUtils.logInfo(TAG, "PermissionGuideView bt_back by $service")
            } else {
                LogUtils.logInfo(TAG, "PermissionGuideView bt_back by ${context!!}")
            }
            dismiss()
        }
    }
}

private fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
