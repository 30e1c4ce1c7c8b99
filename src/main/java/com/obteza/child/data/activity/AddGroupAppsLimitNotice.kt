/*
 * Toasts why merging apps into a group fails against its app limit.
 */
package com.obteza.child.data.activity

internal fun addGroupAppsLimitNotice(activity: AppGroupDetailActivity, appLimit: Int) {
    val remaining = appLimit - AppGroupDetailActivity.getSelectedPackages(activity).size
    // E.g. a limit of 10 with 7 selected leaves 3, which picks the second message.
    if (remaining <= 0) {
        AppGroupDetailActivity.showToastFromActivity(activity, "分类中应用数量已达上限${appLimit}个，无法继续添加")
    } else {
        AppGroupDetailActivity.showToastFromActivity(activity, "分类中应用最多${appLimit}个，当前还可添加${remaining}个，无法全部合并")
    }
}
