package com.briteto.permissionguidance.model

import android.app.Activity

/**
 * 后台弹出界面权限：打开本应用的权限设置页，由自动点击继续
 */
class SystemAlertWindow private constructor() {

    fun start(activity: Activity) {
        activity.startActivity(PermissionGuidanceUtil.appDetailsApi(activity))
    }

    companion object {
        private val instance = SystemAlertWindow()

        fun getInstance(): SystemAlertWindow = instance
    }
}
