/*
 * Confirms a deletion with a toast, then closes the screen.
 */
package com.obteza.child.data.activity

internal fun deleteGroupSuccess(activity: AppGroupDetailActivity) {
    AppGroupDetailActivity.showToastFromActivity(activity, "删除成功")
    activity.finish()
}
