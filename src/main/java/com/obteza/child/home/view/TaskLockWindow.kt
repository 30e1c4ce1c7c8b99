package com.obteza.child.home.view

import android.content.Context
import com.obteza.child.AppApplication
import com.obteza.child.home.activity.TaskLockActivity
import com.obteza.child.home.model.LockTaskConfig

/**
 * 执行中任务的锁屏窗口：由 TaskLockActivity 承载整屏
 */
object TaskLockWindow {
    /** 锁屏关闭时的回调（TaskLockActivity 销毁时调用一次） */
    internal var onClosed: (() -> Unit)? = null

    fun show(task: LockTaskConfig, context: Context = AppApplication.instance, onClosed: (() -> Unit)? = null) {
        this.onClosed = onClosed
        TaskLockActivity.launch(context, task.id)
    }
}
