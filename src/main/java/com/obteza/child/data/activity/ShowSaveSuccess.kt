package com.obteza.child.data.activity

suspend fun showSaveSuccess(activity: AppGroupDetailActivity) {
    showToastFromActivity(activity, "保存成功")
    // Closes the screen once the group is saved.
    activity.finish()
}
