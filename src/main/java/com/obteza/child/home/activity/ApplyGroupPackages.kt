/*
 * Merges group package names into the whitelist or, for any other group type, the blacklist,
 * skipping names already present, then redraws only that list.
 */
package com.obteza.child.home.activity

import com.obteza.child.data.model.AppGroupModel

/**
 * 应用分组包名到当前列表
 */
internal suspend fun applyGroupPackages(
    groupType: Int,
    packageNames: Set<String>,
    activity: LockTaskSettingActivity
) {
    if (groupType == AppGroupModel.GROUP_TYPE_WHITELIST) {
        // 加入白名单
        packageNames.forEach { pkg ->
            if (!activity.whitelistPackages.contains(pkg)) {
                activity.whitelistPackages.add(pkg)
            }
        }
        // Unlike applyDefaultWhitelist, this makes no lock task policy call, so the merge only
        // shows in the UI.
        activity.updateAppDisplay(true)
    } else {
        // 加入黑名单
        packageNames.forEach { pkg ->
            if (!activity.blacklistPackages.contains(pkg)) {
                activity.blacklistPackages.add(pkg)
            }
        }
        activity.updateAppDisplay(false)
    }
}
