/*
 * Prepares the screen for an existing group: edit title, delete action shown, stored name and
 * given apps displayed.
 */
package com.obteza.child.data.activity

import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.showAppListFromActivity
import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.getBindingFor
import android.view.View
import com.obteza.child.common.model.AppInfo
import com.obteza.child.data.model.AppGroupModel

suspend fun showEditedGroup(
    activity: AppGroupDetailActivity,
    categoryInfo: AppGroupModel,
    appInfos: List<AppInfo?>
) {
    getBindingFor(activity).toolbar.setTitle("编辑分类")
    val tvDelete = getBindingFor(activity).tvDelete
    tvDelete.setVisibility(View.VISIBLE)
    // applyGroupResult later overwrites this name only if it is empty or matches the one fixed
    // name it checks for.
    getBindingFor(activity).etGroupName.setText(categoryInfo.groupName)
    showAppListFromActivity(activity, appInfos)
}
