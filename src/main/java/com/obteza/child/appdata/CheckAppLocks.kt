/*
 * Runs restriction checks on the foreground package in a fixed order and stops at the first one
 * that returns true. Each match is logged and then calls releaseRestrictions with a code from 1 to
 * 4 that names the check that matched. The screen-limit, app-limit and lock-task checks run on
 * every call. The intervention check runs only when packageChange is true.
 */
package com.obteza.child.appdata

import com.obteza.child.appdata.model.WarnType
import com.obteza.child.appusage.manager.AppUsageManager
import com.obteza.child.home.manager.LockTaskManager
import com.obteza.child.onesec.manager.OnesecManager
import com.drabelia.mkbase.logger.LogUtils

suspend fun SystemBanManager.checkAppLocks(pkgName:String,className:String,packageChange:Boolean){
    if (AppUsageManager.checkScreenLimit(pkgName)) {
        LogUtils.logInfo("SystemBanManager", "因为屏幕使用限制， 限制 $pkgName,$className 使用  checkAndShowScreenUsageLock中已处理")
        return releaseRestrictions(1,pkgName)
    }
    if (AppUsageManager.checkAppLimit(pkgName, WarnType.FApp)) {
        LogUtils.logInfo("SystemBanManager", "因为应用使用限制， 限制 $pkgName,$className 使用  checkAndShowuAppUsageLock中已处理")
        return releaseRestrictions(2,pkgName)
    }
    if (LockTaskManager.instance.checkPackageLocked(pkgName)) {
        LogUtils.logInfo("SystemBanManager", "因为专注任务， 限制 $pkgName,$className 使用  checkAndShowLockTask中已处理")
        return releaseRestrictions(3,pkgName)
    }
    // When packageChange is false the function returns here without calling releaseRestrictions,
    // so OnesecManager is consulted only on package changes.
    if(!packageChange){
        return
    }
    if (OnesecManager.checkAndShowIntervention(pkgName)) {
        LogUtils.logInfo("SystemBanManager", "因为一秒干预， 限制 $pkgName,$className 使用  checkAndShowIntervention中已处理")
        return releaseRestrictions(4,pkgName)
    }
}
