/*
 * Toasts a save confirmation, then finishes the activity to leave the screen.
 */
package com.obteza.child.data.activity

import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.showToastFromActivity

suspend fun showSaveSuccess(activity: AppGroupDetailActivity) {
    showToastFromActivity(activity, "保存成功")
    activity.finish()
}
