/*
 * Passes the task to the onSave callback first, then closes the dialog.
 */
package com.obteza.child.home.dialog

import com.obteza.child.home.model.LockTaskConfig

/**
 * 保存任务配置并关闭对话框
 */
internal fun LockTaskConfigDialog.saveLockTask(taskToSave: LockTaskConfig) {
    onSave(taskToSave)
    dismiss()
}
