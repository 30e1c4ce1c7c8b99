package com.obteza.child.accessibility

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import com.obteza.child.R
import com.obteza.child.appdata.AppDataManager
import com.obteza.child.appdata.checkBanActivityWarn
import com.obteza.child.appdata.checkBanActivityWindowWarn
import com.obteza.child.appdata.showAccessibilitySettingWarn
import com.obteza.child.appdata.SystemBanManager
import com.obteza.child.appdata.checkAppLocks
import com.obteza.child.dashboard.manager.DashboardMgr
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 无障碍服务：窗口切换时记录前台应用，并交给 SystemBanManager 做限制检查
 */
class ChildAccessibilityService : AccessibilityService() {

    private val scope = MainScope()

    override fun onServiceConnected() {
        super.onServiceConnected()
        ServiceContextHolder.service = this
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // 多窗口变化：小窗里打开了禁止的页面
        if (event?.eventType == AccessibilityEvent.TYPE_WINDOWS_CHANGED) {
            scope.launch { SystemBanManager.checkBanActivityWindowWarn() }
            return
        }
        if (event?.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return
        val pkg = event.packageName?.toString() ?: return
        val cls = event.className?.toString() ?: ""
        StopAppClick.onWindowChanged(this, pkg)
        val packageChange = AppDataManager.frontAppItem?.mPackageName != pkg
        AppDataManager.frontAppItem = AppDataManager.AppItem(pkg, cls)
        SystemBanManager.lastActivitySwitch.packageName = pkg
        SystemBanManager.lastActivitySwitch.activityName = cls
        // 看板：记下前台应用切换（上一个应用的使用时段和本次打开记录）
        if (packageChange) DashboardMgr.getInstance().onForegroundSwitch(pkg,
            runCatching { packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg, 0)).toString() }.getOrDefault(pkg))
        // 本应用自己的页面（锁屏、干预页）不做检查，只让各项检查把它记为上一个应用，回到被限制应用时会重新检查
        if (pkg == packageName) return SystemBanManager.releaseRestrictions(0, pkg)
        scope.launch {
            // 设置里打开了本应用的无障碍开关页面
            if (cls.contains("Accessibility") && rootInActiveWindow
                    ?.findAccessibilityNodeInfosByText(getString(R.string.app_name)).orEmpty().isNotEmpty()) {
                return@launch SystemBanManager.showAccessibilitySettingWarn(pkg, cls)
            }
            SystemBanManager.checkAppLocks(pkg, cls, packageChange)
            SystemBanManager.checkBanActivityWarn()
        }
    }

    override fun onInterrupt() {}

    override fun onDestroy() {
        if (ServiceContextHolder.service === this) ServiceContextHolder.service = null
        super.onDestroy()
    }
}
