/*
 * Builds a new LockTaskConfig marked as a template, with preset timings for the given category and
 * a lock intensity taken from the current strict mode, then opens LockTaskSettingActivity to edit
 * it.
 */
package com.obteza.child.home

import com.obteza.child.home.activity.LockTaskSettingActivity
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.me.manager.StrictModeMgr

internal fun addTemplateSetup(
    fragment: HomeFragment,
    templateCategory: String,
) {
    // The config is only prepared here; LockTaskSettingActivity receives it and nothing is saved
    // at this point.
    val task = LockTaskConfig()
    task.taskState = "template"
    // Any category other than "quick" or "timing" sets no name or timings, so those fields keep
    // whatever LockTaskConfig sets by default.
    if (templateCategory == "quick") {
        task.taskName = "快速计时"
        task.startTimeType = LockTaskConfig.START_TIME_TYPE_IMMEDIATE
        task.endTimeType = LockTaskConfig.END_TIME_TYPE_COUNTDOWN
        task.endTiming = 25
    } else if (templateCategory == "timing") {
        task.taskName = "定时计时"
        task.startTimeType = LockTaskConfig.START_TIME_TYPE_DELAY
        task.startTiming = 5
        task.endTimeType = LockTaskConfig.END_TIME_TYPE_COUNTDOWN
        task.endTiming = 25
    }
    // Maps the strict mode to an intensity, for example 2 gives LOCK_INTENSITY_STRICT, while any
    // value outside 0 to 2 falls back to LOCK_INTENSITY_NORMAL.
    task.lockIntensity = when (StrictModeMgr.instance.strictModeType) {
        0 -> LockTaskConfig.LOCK_INTENSITY_LOOSE
        1 -> LockTaskConfig.LOCK_INTENSITY_NORMAL
        2 -> LockTaskConfig.LOCK_INTENSITY_STRICT
        else -> LockTaskConfig.LOCK_INTENSITY_NORMAL
    }
    LockTaskSettingActivity.start(fragment.requireActivity(), task)
}
