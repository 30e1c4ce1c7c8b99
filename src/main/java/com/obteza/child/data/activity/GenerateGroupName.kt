/*
 * Builds a group name from app labels.
 */
package com.obteza.child.data.activity

import com.obteza.child.common.model.AppInfo

internal fun generateGroupName(apps: List<AppInfo>): String {
    val appNames = apps.map { it.packageLabel }
    return when {
        appNames.isEmpty() -> "未命名分类"
        // Up to three labels are joined; with five apps, the first three are followed by a count
        // of 5.
        appNames.size <= 3 -> appNames.joinToString("、")
        else -> {
            appNames.take(3).joinToString("、") + "等${appNames.size}个应用"
        }
    }
}
