package com.briteto.permissionguidance

import android.os.Handler
import android.os.Looper
import com.obteza.child.AppApplication
import com.briteto.permissionguidance.bean.PermissionBean
import com.briteto.permissionguidance.view.PermissionGuideView

/**
 * 权限引导流程：记录当前手动/自动授权的权限，打开系统设置后延时检测授权结果并通知页面
 */
object PermissionGuidanceManager {

    enum class PremAutoClickState { NONE, RUNNING }

    interface OnPermissionChangedListener {
        fun onPermissionChanged()
    }

    /** 引导顺序的权限列表，由权限设置页填充 */
    val permissionList = ArrayList<PermissionBean>()

    /** 用户点击去开启的权限 */
    var currentHandClickPermission: PermissionBean? = null

    /** 正在自动设置的权限 */
    var currentAutoClickPermission: PermissionBean? = null

    private var autoClickState = PremAutoClickState.NONE
    private var listener: OnPermissionChangedListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private var checkDelay = 3000L

    // 授权中的权限开启后通知页面，否则按同样间隔继续检测
    private val checkTask = Runnable {
        val bean = currentAutoClickPermission ?: currentHandClickPermission ?: return@Runnable
        if (bean.isOpenState(AppApplication.context)) onPermissionUpdated() else scheduleCheck(checkDelay)
    }

    fun setPermissionChangedListener(listener: OnPermissionChangedListener?) {
        this.listener = listener
    }

    fun startRequest(permissionBean: PermissionBean) {
        currentHandClickPermission = permissionBean
    }

    fun startAutoSet(permissionBean: PermissionBean) {
        currentAutoClickPermission = permissionBean
        permissionBean.isInAutoClick = true
        autoClickState = PremAutoClickState.RUNNING
    }

    fun setAutoClickState(state: PremAutoClickState) {
        autoClickState = state
    }

    fun scheduleCheck(delay: Long = 3000L) {
        checkDelay = delay
        handler.removeCallbacks(checkTask)
        handler.postDelayed(checkTask, delay)
    }

    // 权限状态有变化：停止检测，刷新引导窗口并通知页面
    fun onPermissionUpdated() {
        handler.removeCallbacks(checkTask)
        currentAutoClickPermission = null
        autoClickState = PremAutoClickState.NONE
        PermissionGuideView.reloadPermission()
        listener?.onPermissionChanged()
    }

    // 回到页面后继续引导下一个权限
    fun continueGuidance() {
        listener?.onPermissionChanged()
    }

    fun stop() {
        handler.removeCallbacks(checkTask)
        currentAutoClickPermission = null
        autoClickState = PremAutoClickState.NONE
        PermissionGuideView.dismiss()
    }
}
