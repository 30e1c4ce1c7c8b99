package com.obteza.child.data.activity

import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.showAppListFromActivity
import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.getBindingFor
import com.obteza.child.common.model.AppInfo

/**
 * Updates views, so the caller shown runs it on the main thread.
 */
suspend fun applyGroupResult(
    activity: AppGroupDetailActivity,
    apps: List<AppInfo?>?,
    currentName: String?,
    generatedName: String?
) {
    showAppListFromActivity(activity, apps)
    // Only replace the name when the user has not given one yet
    if (currentName == "" || currentName == "未命名分类") {
        getBindingFor(activity).etGroupName.setText(generatedName)
    }
}
