/*
 * Merges the apps of the chosen groups into the group being edited, and rejects the whole merge if
 * the result would pass the configured limit. New packages go into the activity's shared
 * selected-package set. App info and a name are then built from that set, and the UI updates run
 * on the main thread.
 */
package com.obteza.child.data.activity

import com.obteza.child.appsetting.AppSetting
import com.obteza.child.data.model.AppGroupItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addGroupAppsToCurrent(activity: AppGroupDetailActivity, groupItems: List<AppGroupItem>, selectedIds: Set<Long>) {
    val appLimit = (AppSetting.AppGroupAppLimit.instance.value as Number).toInt()
    var addedCount = 0

    // Packages of the selected groups that are not in this group yet
    val packagesToAdd = mutableListOf<String>()
    // Skips packages already in this group or already queued, so an app shared by several groups
    // counts once.
    groupItems.filter { selectedIds.contains(it.group.id) }.forEach { item ->
        item.group.packageNameList.forEach { pkg ->
            if (!AppGroupDetailActivity.getSelectedPackages(activity).contains(pkg) && !packagesToAdd.contains(pkg)) {
                packagesToAdd.add(pkg)
            }
        }
    }

    val projectedSize = AppGroupDetailActivity.getSelectedPackages(activity).size + packagesToAdd.size
    // All or nothing: e.g. 8 selected plus 3 new against a limit of 10 adds none.
    if (projectedSize > appLimit) {
        withContext(Dispatchers.Main) {
            addGroupAppsLimitNotice(activity, appLimit)
        }
        return
    }

    for (pkg in packagesToAdd) {
        AppGroupDetailActivity.getSelectedPackages(activity).add(pkg)
        addedCount++
    }

    val allApps = AppGroupDetailActivity.getAppInfoFromPackageNamesAsync(activity, AppGroupDetailActivity.getSelectedPackages(activity))
    val generatedName = AppGroupDetailActivity.generateGroupNameAsync(activity, allApps)

    val currentName = withContext(Dispatchers.Main) {
        currentNameText(activity)
    }

    withContext(Dispatchers.Main) {
        addGroupAppsResultNotice(activity, addedCount, allApps, currentName, generatedName)
    }
}
