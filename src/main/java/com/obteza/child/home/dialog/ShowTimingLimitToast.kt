/*
 * Shows a short toast, built with the dialog's context, naming timingLimit as the cap on timed
 * tasks.
 */
package com.obteza.child.home.dialog

import android.widget.Toast

/**
 * 显示定时任务数量限制提示
 */
internal fun LockTaskConfigDialog.showTimingLimitToast(timingLimit: Int) {
    Toast.makeText(dialogContext, "定时任务最多只能创建${timingLimit}条", Toast.LENGTH_SHORT)
        .show()
}
