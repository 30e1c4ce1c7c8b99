/*
 * Gathers the package names of every app in the selected groups into one set, so an app in several
 * groups appears once, then applies them.
 */
package com.obteza.child.home.activity

import com.obteza.child.data.model.AppGroupItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 收集分组内所有应用的包名
 */
internal suspend fun collectGroupPackages(
    groupItems: List<AppGroupItem>,
    selectedIds: Set<Long>,
    groupType: Int,
    activity: LockTaskSettingActivity
) {
    val packageNames = mutableSetOf<String>()

    // 收集选中分组的包名
    val selectedGroups = groupItems.filter { selectedIds.contains(it.group.id) }
    selectedGroups.forEach { item ->
        item.apps.forEach { app ->
            packageNames.add(app.packageName)
        }
    }

    // The activity's lists and views are updated on Main.
    withContext(Dispatchers.Main) {
        applyGroupPackages(groupType, packageNames, activity)
    }
}
