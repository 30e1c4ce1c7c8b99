/*
 * Shows a warning when the latest activity switch lands on an activity whose name is in
 * banActivities. The match uses the activity name only, so the package name plays no part in it.
 */
package com.obteza.child.appdata

import app.ui.getAppString
import com.obteza.child.R
import com.obteza.child.appdata.model.AppManagerWarnModel
import com.obteza.child.appdata.model.WarnType
import com.obteza.child.appdata.view.AppManagerWarnView
import com.drabelia.mkbase.logger.LogUtils

suspend fun SystemBanManager.checkBanActivityWarn() {
    if (banActivities.map { it.activityName }.contains(lastActivitySwitch.activityName)) {
        var warn = AppManagerWarnModel(
            lastActivitySwitch.packageName,
            lastActivitySwitch.activityName,
            "${lastActivitySwitch.activityName}\n${getAppString(R.string.accessibility_check_setting_app_notallow)}",
            WarnType.FSettingAct
        )
        // isShowingSame stops a repeated check from starting the same warning again. Nothing in
        // this function returns early or calls releaseRestrictions.
        if(!AppManagerWarnView.isShowingSame(warn)) {
            LogUtils.logInfo(
                "SystemBanManager",
                "因为banActivityNoAccessibilityOrHaveChild设置，needCheckShouHuNode中，发现样例卫士名称， 限制 ${lastActivitySwitch.packageName},${lastActivitySwitch.activityName} 使用 AppManagerWarnView 不 return"
            )
            AppManagerWarnView.start(warn)
        }
    }
}
