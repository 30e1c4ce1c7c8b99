/*
 * Toasts that the category is missing, then finishes the activity, closing the screen.
 */
package com.obteza.child.data.activity

import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.showToastFromActivity

suspend fun showCategoryMissing(activity: AppGroupDetailActivity) {
    showToastFromActivity(activity, "分类不存在")
    activity.finish()
}
