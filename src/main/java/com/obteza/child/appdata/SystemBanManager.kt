package com.obteza.child.appdata

import com.briteto.permissionguidance.baseutils.ActivitySwitchBean
import com.obteza.child.appusage.manager.AppUsageManager
import com.obteza.child.onesec.manager.OnesecManager

/**
 * 前台应用的限制检查入口（checkAppLocks 等扩展函数在同包的文件里）
 */
object SystemBanManager {

    /** 禁止打开的页面 */
    internal val banActivities = mutableListOf<ActivitySwitchBean>()

    /** 最近一次切换到的页面 */
    internal val lastActivitySwitch = ActivitySwitchBean()

    /**
     * 某项检查已处理该应用（1 屏幕限制，2 应用限制，3 专注任务，4 一秒干预，0 其它告警）后，
     * 把包名交给排在它后面、本次没有执行的检查，取消它们为上一个应用排下的倒计时
     */
    fun releaseRestrictions(type: Int, pkgName: String) {
        if (type < 1) AppUsageManager.setScreenLockPackage(pkgName)
        if (type < 2) AppUsageManager.setAppLockPackage(pkgName)
        if (type < 4) OnesecManager.updateCurrentPackage(pkgName)
    }
}
