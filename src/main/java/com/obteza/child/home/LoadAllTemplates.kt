/*
 * Fills the quick and timing adapters with the given lists, then tells the fragment to show the
 * online templates.
 */
package com.obteza.child.home

import com.obteza.child.home.model.LockTaskConfig

internal fun loadAllTemplates(
    fragment: HomeFragment,
    quickTasks: List<LockTaskConfig>,
    timingTasks: List<LockTaskConfig>,
) {
    fragment.quickAdapter.setTasks(quickTasks)
    fragment.timingAdapter.setTasks(timingTasks)
    fragment.showOnlineTemplates()
}
