package com.obteza.child.data.activity

import com.obteza.child.common.model.AppInfo

/**
 * Updates views, so the caller shown runs it on the main thread.
 */
suspend fun applyGroupResult(
    activity: AppGroupDetailActivity,
    apps: MutableList<AppInfo?>?,
    currentName: String?,
    generatedName: String?
) {
    showAppListFromActivity(activity, apps)
    // Only replace the name when the user has not given one yet
    if (currentName == "" || currentName == "未命名分类") {
        getBindingFor(activity).d.setText(generatedName)
    }
}
