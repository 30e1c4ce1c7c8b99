package com.obteza.child.home

import com.obteza.child.home.model.LockTaskConfig

internal fun loadTemplatesByCategory(
    templateCategory: String,
    fragment: HomeFragment,
    tasks: List<LockTaskConfig>,
) {
    // Categories other than "quick" and "timing" leave both adapters unchanged.
    if (templateCategory == "quick") {
        fetchQuickAdapter(fragment).setTasks(tasks)
    } else if (templateCategory == "timing") {
        fetchTimingAdapter(fragment).setTasks(tasks)
    }
}
