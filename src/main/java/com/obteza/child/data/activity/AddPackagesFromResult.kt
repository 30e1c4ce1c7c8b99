/*
 * Adds newly picked package names to the activity's selected packages unless the group would
 * exceed its app limit, then reloads app info and refreshes the list and name. Only packages not
 * already selected are counted; on overflow a toast runs on the main thread and the selection
 * stays unchanged. Reading and writing the views go through Dispatchers.Main.
 */
package com.obteza.child.data.activity

import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.getSelectedPackages
import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.getAppInfoFromPackageNamesAsync
import com.obteza.child.data.activity.AppGroupDetailActivity.Companion.generateGroupNameAsync
import com.obteza.child.appsetting.AppSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addPackagesFromResult(
    activity: AppGroupDetailActivity,
    newPackages: ArrayList<String?>
) {
    val limit = AppSetting.AppGroupAppLimit.value
    // Only packages not yet in the group count toward the limit
    val additions: MutableList<String?> = ArrayList<String?>()
    for (pkg in newPackages) {
        if (!getSelectedPackages(activity)!!.contains(pkg)) {
            additions.add(pkg)
        }
    }
    val total = getSelectedPackages(activity)!!.size + additions.size
    // Example: with limit 20 and 18 selected, picking 3 where 1 is already selected gives 20,
    // which passes; 3 new ones give 21 and are rejected.
    if (total > limit) {
        withContext(Dispatchers.Main) {
            showAppLimitToast(activity, limit)
        }
        return
    }
    for (pkg in additions) {
        getSelectedPackages(activity)!!.add(pkg!!)
    }
    val apps = getAppInfoFromPackageNamesAsync(activity, getSelectedPackages(activity)!!)
    val generatedName = generateGroupNameAsync(activity, apps)
    val currentName = withContext(Dispatchers.Main) { readGroupName(activity) }
    withContext(Dispatchers.Main) {
        applyGroupResult(
            activity,
            apps,
            currentName,
            generatedName
        )
    }
}
