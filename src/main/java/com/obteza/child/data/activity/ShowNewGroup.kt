/*
 * Prepares the screen for creating a group: the title follows the group type, the delete action is
 * hidden, and the app list starts empty.
 */
package com.obteza.child.data.activity

import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.showAppListFromActivity
import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.getBindingFor
import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.getGroupType
import android.view.View
import com.obteza.child.common.model.AppInfo
import com.obteza.child.data.model.AppGroupModel

suspend fun showNewGroup(activity: AppGroupDetailActivity) {
    // Group type 0 is the always-allowed list, anything else the blocked list
    if (getGroupType(activity) == AppGroupModel.GROUP_TYPE_WHITELIST) {
        getBindingFor(activity).toolbar.setTitle("始终可用白名单应用分类")
    } else {
        getBindingFor(activity).toolbar.setTitle("拦截使用黑名单应用分类")
    }
    val tvDelete = getBindingFor(activity).tvDelete
    // GONE rather than INVISIBLE, so the delete action also takes no layout space.
    tvDelete.setVisibility(View.GONE)
    showAppListFromActivity(activity, listOf<AppInfo?>())
}
