package com.obteza.child.data.activity

import android.view.View
import com.obteza.child.common.model.AppInfo
import com.obteza.child.data.model.AppGroupModel

suspend fun showEditedGroup(
    activity: AppGroupDetailActivity,
    categoryInfo: AppGroupModel,
    appInfos: MutableList<AppInfo?>
) {
    getBindingFor(activity).f.setTitle("编辑分类")
    val tvDelete = getBindingFor(activity).i
    // Edit mode shows the delete control and fills the name field with the group's current name.
    tvDelete.setVisibility(View.VISIBLE)
    getBindingFor(activity).d.setText(categoryInfo.groupName)
    showAppListFromActivity(activity, appInfos)
}
