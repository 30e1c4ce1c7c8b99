package com.obteza.child.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Context
import com.obteza.child.AppApplication

/**
 * 持有已连接的无障碍服务；服务未连接时 context 退回应用 Context
 */
object ServiceContextHolder {
    @JvmStatic
    var service: AccessibilityService? = null

    @JvmStatic
    val context: Context get() = service ?: AppApplication.getContext()
}
