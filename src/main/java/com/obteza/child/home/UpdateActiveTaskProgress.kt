/*
 * Stores the task as activeTask, then refreshes its progress by end-time type, using one timestamp
 * for the whole update.
 */
package com.obteza.child.home

import com.obteza.child.home.model.LockTaskConfig

/**
 * 接受一个任务，更新其进度
 */
internal fun HomeFragment.updateActiveTaskProgress(newTask:LockTaskConfig) {
    activeTask = newTask
    val now:Long = System.currentTimeMillis()
    // Other end types only update activeTask.
    when(newTask.endTimeType){
        LockTaskConfig.END_TIME_TYPE_COUNTDOWN,LockTaskConfig.END_TIME_TYPE_TIMEPOINT->updateTimerProgress(newTask,now)
        LockTaskConfig.END_TIME_TYPE_TOMATO->updateTomatoProgress(newTask,now)
    }
}
