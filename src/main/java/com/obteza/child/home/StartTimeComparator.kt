/*
 * Orders LockTaskConfig items by ascending startTime; compareValues places a null before any
 * non-null value.
 */
package com.obteza.child.home

import com.obteza.child.home.model.LockTaskConfig

class StartTimeComparator : Comparator<LockTaskConfig> {
    override fun compare(
        o1: LockTaskConfig,
        o2: LockTaskConfig,
    ): Int {
        return compareValues(o1.startTime, o2.startTime)
    }
}
