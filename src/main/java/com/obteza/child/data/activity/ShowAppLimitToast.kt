/*
 * Toasts the app limit, picking the message by the slots left in the current selection.
 */
package com.obteza.child.data.activity

import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.getSelectedPackages
import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.showToastFromActivity

suspend fun showAppLimitToast(activity: AppGroupDetailActivity, limit: Int) {
    val remaining = limit - getSelectedPackages(activity)!!.size
    // At zero or below the limit-reached text shows; limit 20 with 17 selected reports 3 left.
    if (remaining <= 0) {
        showToastFromActivity(activity, "分类中应用数量已达上限" + limit + "个，无法继续添加")
    } else {
        showToastFromActivity(activity, "分类中应用最多" + limit + "个，当前还可添加" + remaining + "个")
    }
}
