/*
 * Matches lastActivitySwitch against banActivities by activity name, like the full-screen check.
 * The warning, however, is built from AppDataManager.frontAppItem and uses the multi-window text
 * and the FWindSettingAct type.
 */
package com.obteza.child.appdata

import app.ui.getAppString
import com.obteza.child.R
import com.obteza.child.appdata.model.AppManagerWarnModel
import com.obteza.child.appdata.model.WarnType
import com.obteza.child.appdata.view.AppManagerWarnView
import com.drabelia.mkbase.logger.LogUtils

suspend fun SystemBanManager.checkBanActivityWindowWarn() {
    if (SystemBanManager.banActivities.map { it.activityName }.contains(lastActivitySwitch.activityName)) {
        // If frontAppItem is null, the package and class fall back to empty strings, but the
        // message interpolates the class as the text null.
        var warn = AppManagerWarnModel(
            AppDataManager.frontAppItem?.mPackageName ?: "",
            AppDataManager.frontAppItem?.mClassName ?: "",
            "${AppDataManager.frontAppItem?.mClassName}\n${getAppString(R.string.multi_window)} ${getAppString(R.string.accessibility_check_setting_app_notallow)}",
            WarnType.FWindSettingAct
        )
        if(!AppManagerWarnView.isShowingSame(warn)) {
            LogUtils.logInfo(
                "SystemBanManager",
                "小窗 因为banActivityNoAccessibilityOrHaveChild设置，needCheckShouHuNode中，发现样例卫士名称， 限制 ${AppDataManager.frontAppItem?.mPackageName},${AppDataManager.frontAppItem?.mClassName} 使用 AppManagerWarnView 不 return"
            )
            AppManagerWarnView.start(warn)
        }
    }
}
