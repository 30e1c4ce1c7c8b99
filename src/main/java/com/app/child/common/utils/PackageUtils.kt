/*
 * Lists installed or launchable packages and reads per-package metadata such as label, icon,
 * version and system flag. All calls go through one PackageManager captured in the companion and
 * one lazily created shared instance. The launchable list merges the launcher activities with a
 * fixed list of extra packages, which are added only when installed. Most lookups turn failures
 * into null, "" or 0 instead of throwing.
 */
package com.app.child.common.utils

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import com.obteza.child.AppApplication
import com.obteza.child.common.model.AppInfo
import com.drabelia.mkbase.logger.LogUtils

class PackageUtils {

    companion object {
        /**
         * Packages listed here count as system apps in isSystemPackage whatever their flags.
         */
        private val systemAppWhitelist = mutableListOf<String>()
        /**
         * Packages appended to the launchable list when installed but absent from it. Entries
         * listed twice are still added at most once, because the second pass finds them already
         * present.
         */
        private val dockBarPackages = mutableListOf<String>()

        init {
            systemAppWhitelist.add("com.android.calendar")
            systemAppWhitelist.add("com.android.email")
            systemAppWhitelist.add("com.android.calculator2")

            dockBarPackages.add("com.huawei.hwdockbar")
            dockBarPackages.add("com.hihonor.hwdockbar")
            dockBarPackages.add("com.vivo.doubleinstance")
            dockBarPackages.add("com.miui.mediaeditor")
            dockBarPackages.add("com.xiaomi.smarthome")
            dockBarPackages.add("com.mfashiongallery.emag")
            dockBarPackages.add("com.vivo.magazine")
            dockBarPackages.add("com.huawei.intelligent")
            dockBarPackages.add("com.hihonor.intelligent")
            dockBarPackages.add("com.hihonor.intelligent")
            dockBarPackages.add("com.iflytek.inputmethod.miui")
            dockBarPackages.add("com.huawei.magazine")
            dockBarPackages.add("com.miui.newhome")
            dockBarPackages.add("com.coloros.alarmclock")
            dockBarPackages.add("com.heytap.pictorial")
            dockBarPackages.add("com.samsung.android.app.spage")
            dockBarPackages.add("com.huawei.videoeditor")
            dockBarPackages.add("com.heytap.pictorial")
            dockBarPackages.add("com.huawei.fastapp")
            dockBarPackages.add("cn.wps.moffice_eng.xiaomi.lite")
            dockBarPackages.add("com.sec.android.mimage.photoretouching")
        }

        /**
         * InstanceHolder creates the instance on first access to it.
         */
        val INSTANCE: PackageUtils = InstanceHolder.instance

        /**
         * Read once when the companion initialises, so AppApplication.appContext must already be set
         * at first access.
         */
        private val packageManager: PackageManager =
            AppApplication.appContext.packageManager

        fun getInstance(): PackageUtils {
            return INSTANCE
        }
    }

    private object InstanceHolder {
        val instance: PackageUtils = PackageUtils()
    }

    /**
     * Synchronized on the instance, so it cannot overlap with getLaunchablePackageNames. If the
     * query throws, the empty list is returned. On Android 11 and later the result is limited by
     * the manifest's package visibility declarations.
     */
    @Synchronized
    fun getAllPackageNames(): List<String> {
        var allPackageNameList: MutableList<String> = ArrayList()
        try {
            val applicationsList: List<ApplicationInfo> =
                packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            for (applicationInfo in applicationsList) {
                allPackageNameList.add(applicationInfo.packageName)
            }
            LogUtils.instance.logDebug("ApplicationUtils", "allPackageNameList mAllPackages = $allPackageNameList")
        } catch (e: Throwable) {
            LogUtils.instance.logError("ApplicationUtils", "allPackageNameList Throwable=" + e.localizedMessage)
        }
        return allPackageNameList
    }

    @Synchronized
    fun getLaunchablePackageNames(): List<String> {
        var allPackageNameList: MutableList<String> = ArrayList()
        try {
            val mainIntent = Intent(Intent.ACTION_MAIN, null)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // An app with several launcher activities appears several times in this result, which
            // is why each package name is checked with contains before it is added.
            val list = packageManager.queryIntentActivities(
                mainIntent,
                PackageManager.MATCH_ALL
            )
            list.forEach {
                val packageName = it.activityInfo.packageName
                try {
                    // Confirms the package can still be resolved. A lookup failure is logged, and
                    // only that package is skipped.
                    val packageInfo = packageManager.getPackageInfo(packageName, 0)
                    if (packageInfo != null && !allPackageNameList.contains(packageName)) {
                        allPackageNameList.add(packageName)
                    }
                } catch (e: Exception) {
                    LogUtils.instance.logError("ApplicationUtils", "allPackageNameList packageName = $packageName, Exception=" + e.localizedMessage)
                }
            }

            // 补充已安装但未出现在启动器列表中的包
            dockBarPackages.forEach {
                // Linear scan over the collected names. An empty list leaves isContains false, so
                // the package is then checked for installation.
                var isContains = false
                if (allPackageNameList.isNotEmpty()) {
                    for (item in allPackageNameList) {
                        if (item == it) {
                            isContains = true
                            break
                        }
                    }
                }
                if (!isContains) {
                    // isPackageInstalled catches only NameNotFoundException. Any other exception
                    // reaches the outer catch and ends the loop, and the names gathered so far are
                    // returned.
                    if (isPackageInstalled(it)) {
                        allPackageNameList.add(it)
                    }
                }
            }

            LogUtils.instance.logDebug("ApplicationUtils", "allPackageNameList mAllPackages = $allPackageNameList")
        } catch (e: Throwable) {
            LogUtils.instance.logError("ApplicationUtils", "allPackageNameList Throwable=" + e.localizedMessage)
        }
        return allPackageNameList
    }

    /**
     * A null name and an unknown package both give null.
     */
    fun getAppIcon(packageName: String?): Drawable? {
        return try {
            packageName?.let { packageManager.getApplicationIcon(it) }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * A non-null PackageInfo implies the name was non-null. The label is "" when applicationInfo
     * is absent.
     */
    fun getAppInfo(mPackageName: String?): AppInfo? {
        val packageInfo: PackageInfo? = getPackageInfo(mPackageName)
        if (packageInfo != null) {
            val appBean = AppInfo()
            appBean.packageName = mPackageName!!
            appBean.packageLabel = packageInfo.applicationInfo?.loadLabel(packageManager)?.toString() ?: ""
            appBean.versionName = packageInfo.versionName ?: ""
            // From API 28, longVersionCode combines the major and minor version codes. Earlier
            // versions only have the int versionCode, which is widened here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appBean.versionCode = packageInfo.longVersionCode
            } else {
                appBean.versionCode = packageInfo.versionCode.toLong()
            }
            appBean.drawable = packageManager.getApplicationIcon(mPackageName)
            return appBean
        }
        return null
    }

    /**
     * The name is resolved in order: label, then "" if the package has no applicationInfo. If the
     * package is not found or any lookup throws, the package name itself is used, and a null name
     * gives "".
     */
    fun getAppLabel(packageName: String?): String {
        return try {
            getPackageInfo(packageName)?.let { it.applicationInfo?.loadLabel(packageManager)?.toString() ?: "" } ?: (packageName ?: "")
        } catch (e: Throwable) {
            packageName ?: ""
        }
    }

    /**
     * Flags 0 request the basic PackageInfo, which still carries applicationInfo for label and
     * flag checks.
     */
    fun getPackageInfo(packageName: String?): PackageInfo? {
        return try {
            packageName?.let { packageManager.getPackageInfo(it, 0) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns 0 for a null name or a package that is not installed.
     */
    fun getVersionCode(packageName: String?): Long {
        val packageInfo = getPackageInfo(packageName)
        if (packageInfo != null) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        }
        return 0L
    }

    fun getVersionName(packageName: String?): String {
        return getPackageInfo(packageName)?.versionName ?: ""
    }

    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Example: a preinstalled app updated from the store has FLAG_UPDATED_SYSTEM_APP set and
     * counts as system, even if FLAG_SYSTEM alone would not be checked. A null PackageInfo or a
     * null package name gives false.
     */
    fun isSystemPackage(packageInfo: PackageInfo?): Boolean {
        val packageName = packageInfo?.packageName ?: return false
        if (systemAppWhitelist.contains(packageName)) {
            return true
        }
        val applicationInfo: ApplicationInfo? = packageInfo.applicationInfo
        val isSystem: Boolean =
            applicationInfo != null && applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 1
        val isUpdatedSystemApp: Boolean =
            applicationInfo != null && applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0
        return isSystem || isUpdatedSystemApp
    }

    /**
     * Any failure, including a package that is not installed, is reported as not a system package.
     */
    fun isSystemPackageName(packageName: String?): Boolean {
        try {
            val packageInfo = packageName?.let { packageManager.getPackageInfo(it, 0) }
            return packageInfo?.let { isSystemPackage(it) } ?: false
        } catch (e: Exception) {
            return false
        }
    }

}
