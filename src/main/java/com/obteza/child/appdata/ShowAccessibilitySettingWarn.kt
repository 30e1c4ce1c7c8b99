/*
 * Logs and starts the accessibility-setting warning for the given package and class without any
 * condition. It then calls releaseRestrictions with code 0, which checkAppLocks never uses.
 */
package com.obteza.child.appdata

import app.ui.getAppString
import com.obteza.child.R
import com.obteza.child.appdata.model.AppManagerWarnModel
import com.obteza.child.appdata.model.WarnType
import com.obteza.child.appdata.view.AppManagerWarnView
import com.drabelia.mkbase.logger.LogUtils

suspend fun SystemBanManager.showAccessibilitySettingWarn(pkgName:String, className:String) {
    LogUtils.logInfo(
        "SystemBanManager",
        "因为banActivityNoAccessibilityOrHaveChild设置，发现样例卫士名称， 限制 $pkgName,$className 使用 AppManagerWarnView return"
    )
    // There is no isShowingSame check here, so each call starts the warning again.
    AppManagerWarnView.start(
        AppManagerWarnModel(
            pkgName,
            className,
            "${className}\n${getAppString(R.string.accessibility_setting_app_notallow)}",
            WarnType.FSettingAct
        )
    )
    releaseRestrictions(0,pkgName)
}
