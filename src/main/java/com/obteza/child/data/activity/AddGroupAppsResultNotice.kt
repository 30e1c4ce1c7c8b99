/*
 * Reports the result of adding apps: it toasts the count, refreshes the list and fills in a
 * generated name if none was set.
 */
package com.obteza.child.data.activity

import com.obteza.child.common.model.AppInfo

internal fun addGroupAppsResultNotice(activity: AppGroupDetailActivity, addedCount: Int, apps: List<AppInfo>, currentName: String, generatedName: String) {
    if (addedCount == 0) {
        AppGroupDetailActivity.showToastFromActivity(activity, "未新增应用")
    } else {
        AppGroupDetailActivity.showToastFromActivity(activity, "已添加${addedCount}个应用")
    }

    AppGroupDetailActivity.showAppListFromActivity(activity, apps)

    // An empty name or the placeholder counts as unset, so either is replaced.
    if (currentName.isEmpty() || currentName == "未命名分类") {
        AppGroupDetailActivity.getBindingFor(activity).etGroupName.setText(generatedName)
    }
}
