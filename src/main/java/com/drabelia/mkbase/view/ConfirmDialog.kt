package com.drabelia.mkbase.view

import android.app.AlertDialog
import android.content.Context

/**
 * 确认对话框：点确定时执行 onConfirm
 */
object ConfirmDialog {
    fun show(context: Context?, message: String, onConfirm: () -> Unit) {
        context ?: return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .setNegativeButton("取消", null)
            .show()
    }
}
