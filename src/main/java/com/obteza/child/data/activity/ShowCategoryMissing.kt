package com.obteza.child.data.activity

suspend fun showCategoryMissing(activity: AppGroupDetailActivity) {
    showToastFromActivity(activity, "分类不存在")
    // Closes the screen because there is no group to show.
    activity.finish()
}
