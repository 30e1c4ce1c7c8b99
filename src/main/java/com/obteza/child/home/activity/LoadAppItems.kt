/*
 * Turns the chosen package list into adapter items with label and icon from the package manager,
 * then hands them to showAppItems on the main thread.
 */
package com.obteza.child.home.activity

import com.obteza.child.home.adapter.LockTaskAppSimpleAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载应用项目到UI
 * @param isWhitelist true=白名单, false=黑名单
 */
internal suspend fun loadAppItems(
    isWhitelist: Boolean,
    activity: LockTaskSettingActivity
) {
    val packageList = if (isWhitelist) activity.whitelistPackages else activity.blacklistPackages

    // mapNotNull drops packages whose lookup throws, e.g. an uninstalled app, so the list shown
    // may be shorter than the stored one.
    val appItems = packageList.mapNotNull { pkg ->
        try {
            val appInfo = activity.packageManager.getApplicationInfo(pkg, 0)
            LockTaskAppSimpleAdapter.AppItem(
                packageName = pkg,
                appName = activity.packageManager.getApplicationLabel(appInfo).toString(),
                icon = activity.packageManager.getApplicationIcon(appInfo)
            )
        } catch (e: Exception) {
            null
        }
    }

    withContext(Dispatchers.Main) {
        showAppItems(isWhitelist, activity, appItems)
    }
}
