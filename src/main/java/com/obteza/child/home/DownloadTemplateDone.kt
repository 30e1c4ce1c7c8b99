/*
 * Confirms a downloaded template by name, then reloads whichever local list the new copy belongs
 * to, based on its start type.
 */
package com.obteza.child.home

import android.widget.Toast
import com.obteza.child.home.model.LockTaskConfig

internal fun downloadTemplateDone(
    fragment: HomeFragment,
    template: LockTaskConfig,
    newTemplate: LockTaskConfig,
) {
    Toast.makeText(fragment.requireActivity(), "模板 \"" + template.taskName + "\" 已下载", Toast.LENGTH_SHORT).show()
    // Immediate starts refresh the quick list, while delay, schedule and cycle starts all refresh
    // the timing list. Any other start type refreshes nothing, and only the toast is shown.
    when (newTemplate.startTimeType) {
        LockTaskConfig.START_TIME_TYPE_IMMEDIATE -> {
            fragment.loadCategoryTemplates("quick")
        }
        LockTaskConfig.START_TIME_TYPE_DELAY, LockTaskConfig.START_TIME_TYPE_SCHEDULE, LockTaskConfig.START_TIME_TYPE_CYCLE -> {
            fragment.loadCategoryTemplates("timing")
        }
    }
}
