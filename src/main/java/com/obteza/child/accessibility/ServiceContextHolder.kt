package com.obteza.child.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Context
import com.obteza.child.AppApplication

/**
 * 持有运行中的无障碍服务，供悬浮窗与全局返回/桌面操作使用
 */
object ServiceContextHolder {
    /** 无障碍服务运行时由服务设置，未开启时为空 */
    var service: AccessibilityService? = null

    /** 无障碍服务的 Context，服务未开启时为应用 Context */
    val context: Context get() = service ?: AppApplication.context
}
