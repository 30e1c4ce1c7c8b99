package com.obteza.child.home

import com.obteza.child.home.model.LockTaskConfig

internal fun loadTemplatesByCategory(
    templateCategory: String,
    fragment: HomeFragment,
    tasks: List<LockTaskConfig>,
) {
    // Categories other than "quick" and "timing" leave both adapters unchanged.
    if (templateCategory == "quick") {
        fragment.quickAdapter.setTasks(tasks)
    } else if (templateCategory == "timing") {
        fragment.timingAdapter.setTasks(tasks)
    }
}
