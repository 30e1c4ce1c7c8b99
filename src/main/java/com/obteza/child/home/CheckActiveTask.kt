/*
 * Lets HomeFragment callers refresh the active task through checkAndUpdateActiveTask.
 */
package com.obteza.child.home

internal fun HomeFragment.checkActiveTask() {
    checkAndUpdateActiveTask()
}
