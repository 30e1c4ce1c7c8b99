/*
 * Stores the given active task on the fragment, then shows its UI, or hides that UI when it is
 * null.
 */
package com.obteza.child.home

import com.obteza.child.home.model.LockTaskConfig

internal fun checkActiveTaskUpdate(
    fragment: HomeFragment,
    activeTask: LockTaskConfig?,
) {
    fragment.activeTask = activeTask
    if (activeTask != null) {
        fragment.updateActiveTaskUi(activeTask)
    } else {
        fragment.hideActiveTaskUi()
    }
}
