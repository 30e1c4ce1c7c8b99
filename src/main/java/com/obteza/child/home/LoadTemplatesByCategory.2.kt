package com.obteza.child.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unknown categories still yield an empty list, so the UI is told to show nothing.
 */
internal suspend fun HomeFragment.loadTemplatesByCategory(templateCategory: String){
    val templateBeanList = when (templateCategory) {
        "quick" -> templateDao.getQuickTemplates()
        "timing" -> templateDao.getTimingTemplates()
        else -> emptyList()
    }
    // Views may only be touched on the main thread.
    withContext(Dispatchers.Main) {
        loadTemplatesByCategory(templateCategory, this@loadTemplatesByCategory, templateBeanList)
    }
}
