/*
 * Shows a short toast, built with the dialog's context, naming activeLimit as the cap on running
 * tasks.
 */
package com.obteza.child.home.dialog

import android.widget.Toast

/**
 * 显示执行中任务限制提示
 */
internal fun LockTaskConfigDialog.showActiveLimitToast(activeLimit: Int) {
    Toast.makeText(dialogContext, "执行中任务最多只能创建${activeLimit}条（含休息中）", Toast.LENGTH_SHORT)
        .show()
}
