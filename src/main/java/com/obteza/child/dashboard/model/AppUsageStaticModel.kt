/*
 * Holds one app's usage figures, with every field defaulting to empty or zero.
 */
package com.obteza.child.dashboard.model

data class AppUsageStaticModel(
    val packageName: String = "",
    val appName: String = "",
    val usageTimeMillis: Long = 0L,
    val percentage: Int = 0
)
