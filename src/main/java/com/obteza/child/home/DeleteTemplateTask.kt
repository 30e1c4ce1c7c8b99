/*
 * Deletes a template by id through the fragment's DAO, then confirms and refreshes the list on the
 * main thread.
 */
package com.obteza.child.home

import com.obteza.child.home.model.LockTaskConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteTemplateTask(
    fragment: HomeFragment,
    task: LockTaskConfig,
    templateCategory: String,
) {
    fragment.templateDao.deleteById(task.id)
    // The delete runs on the caller's dispatcher, but the toast and list reload touch views, so
    // they switch to Main.
    withContext(Dispatchers.Main) {
        deleteTemplateToast(fragment, templateCategory)
    }
}
