/*
 * Shows a success toast and closes the settings activity.
 */
package com.obteza.child.home.activity

/**
 * 保存完成，显示提示并关闭
 */
internal suspend fun saveConfigFinish(activity: LockTaskSettingActivity) {
    activity.showToast("保存成功")
    activity.finish()
}
