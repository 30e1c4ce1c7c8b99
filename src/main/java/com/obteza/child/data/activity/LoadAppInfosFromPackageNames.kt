/*
 * Looks up app info for each package name on the IO dispatcher through PackageUtils, returning a
 * new list in input order that holds only the packages whose lookup returned non-null.
 */
package com.obteza.child.data.activity

import com.obteza.child.common.model.AppInfo
import com.app.child.common.utils.PackageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAppInfosFromPackageNames(packageNames: List<String>): MutableList<AppInfo> = withContext(
    Dispatchers.IO) {
    val apps: MutableList<AppInfo> = ArrayList<AppInfo>()
    for (pkg in packageNames) {
        // Packages without app info are skipped
        val appInfo = PackageUtils.getInstance().getAppInfo(pkg)
        if (appInfo != null) {
            apps.add(appInfo)
        }
    }
    return@withContext apps
}
