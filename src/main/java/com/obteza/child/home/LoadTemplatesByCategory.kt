/*
 * Reads one category of templates from the DAO and hands the list to the matching adapter on the
 * main thread.
 */
package com.obteza.child.home

import com.obteza.child.home.model.LockTaskConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An unknown category loads an empty list, and the non-suspend overload below then leaves both
 * adapters untouched.
 */
internal suspend fun HomeFragment.loadTemplatesByCategory(templateCategory: String){
    val templateBeanList = when (templateCategory) {
        "quick" -> templateDao.getQuickTemplates()
        "timing" -> templateDao.getTimingTemplates()
        else -> emptyList()
    }
    withContext(Dispatchers.Main) {
        // The explicit label passes the fragment itself, so this calls the plain overload rather
        // than the suspend extension.
        loadTemplatesByCategory(templateCategory, this@loadTemplatesByCategory, templateBeanList)
    }
}

/**
 * Must run on the main thread, because it replaces an adapter's tasks; categories other than
 * "quick" and "timing" are ignored.
 */
internal fun loadTemplatesByCategory(
    templateCategory: String,
    fragment: HomeFragment,
    tasks: List<LockTaskConfig>,
) {
    if (templateCategory == "quick") {
        fragment.quickAdapter.setTasks(tasks)
    } else if (templateCategory == "timing") {
        fragment.timingAdapter.setTasks(tasks)
    }
}
