package com.obteza.child.home

/**
 * Delegates to checkActiveTaskTick with nothing added.
 */
private fun HomeFragment.checkActiveTask() {
    checkActiveTaskTick()
}
