/*
 * Loads the default template, then opens a LockTaskConfigDialog for it on the main thread. When
 * the dialog is confirmed, it either shows the lock window at once or reports a scheduled task,
 * and then refreshes the active task.
 */
package com.obteza.child.home

import com.obteza.child.home.dialog.LockTaskConfigDialog
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.home.view.TaskLockWindow
import com.app.child.common.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.showLockTaskConfigDialog(){
        // This read runs before the switch to Main, so it stays on the caller's dispatcher.
        val lockConfig=templateDao.getDefaultTemplate()
        withContext(Dispatchers.Main){
            val hostActivity=requireActivity()
            val lockTaskConfigDialog=LockTaskConfigDialog(this@showLockTaskConfigDialog,
                hostActivity,
                lockConfig,
                true) {
                if(it.startTimeType==LockTaskConfig.START_TIME_TYPE_IMMEDIATE){
                    TaskLockWindow.show(it,requireActivity())
                }
                else{
                    ToastUtils.show("已创建定时任务可以在专注任务中查看")
                }
                checkAndUpdateActiveTask()
            }
            // The dismiss listener below clears this field, so it does not keep a closed dialog.
            configDialog = lockTaskConfigDialog
            lockTaskConfigDialog.setOnDismissListener{
                configDialog = null
            }
            lockTaskConfigDialog.show()
        }
}
