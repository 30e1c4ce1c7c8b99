/*
 * Refreshes the app list after a removal, and replaces an empty or placeholder name with a
 * generated one.
 */
package com.obteza.child.data.activity

import com.obteza.child.common.model.AppInfo

internal fun deleteAppResultNotice(activity: AppGroupDetailActivity, allApps: List<AppInfo>, currentName: String, generatedName: String) {
    AppGroupDetailActivity.showAppListFromActivity(activity, allApps)

    if (currentName.isEmpty() || currentName == "未命名分类") {
        AppGroupDetailActivity.getBindingFor(activity).etGroupName.setText(generatedName)
    }
}
