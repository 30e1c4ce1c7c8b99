package com.briteto.permissionguidance.view

/**
 * 退出设置账号提示的按钮回调
 */
interface LogoutCallback {
    fun onConfirm()
    fun onCancel()
}
