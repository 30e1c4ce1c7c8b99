package com.obteza.child.appusage.view

import com.obteza.child.accessibility.ServiceContextHolder
import com.obteza.child.appusage.activity.AppUsageLockActivity

/**
 * 使用限制锁屏：显示 AppUsageLockActivity 锁屏页，由它记录限时日志
 */
object AppUsageLockWindow {
    fun showLock(packageName: String, ruleId: Long, reason: String) {
        AppUsageLockActivity.start(ServiceContextHolder.context, ruleId, reason, packageName)
    }
}
