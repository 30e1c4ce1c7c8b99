/*
 * Opens the system installer for a local APK file, or falls back to opening a download link when
 * installs are not possible. handleWarning asks hasPermission whether the manifest requests
 * REQUEST_INSTALL_PACKAGES. If it does, the path in warnInfo.message goes to requestInstallApk.
 * Otherwise warnInfo.className is opened as a URI, and it is copied to the clipboard when no
 * activity can open it. The instance method postInstallWarning builds an AppManagerWarnModel from
 * its arguments and enters this same path.
 */
package com.app.child.common.utils

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import com.obteza.child.AppApplication
import com.obteza.child.appdata.model.AppManagerWarnModel
import com.obteza.child.appdata.model.WarnType
import com.drabelia.mkbase.logger.LogUtils
import java.io.File

class AppInstallUtils {
    private object SingletonHolder {
        val instance = AppInstallUtils()
    }

    companion object {
        val instance: AppInstallUtils
            get() = SingletonHolder.instance
        /**
         * 请求安装Apk
         */
        @JvmStatic
        fun requestInstallApk(file: File, activity: Context) {
            LogUtils.instance.logDebug("InstallApkUtils", "requestInstallApk filepath=" + file.absolutePath)
            try {
                val applicationContext = AppApplication.context
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.putExtra("name", "")
                browserIntent.addCategory(Intent.CATEGORY_DEFAULT)
                val currentProjectPackageName = applicationContext.packageName
                // The read grant lets the installer activity read the content URI, since it cannot
                // open this app's private files directly.
                browserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The authority must match a FileProvider declared as "<package>.fileprovider",
                // and the file must lie inside that provider's configured paths. Otherwise
                // getUriForFile throws, and the catch below only logs the error.
                val apkUri = FileProvider.getUriForFile(applicationContext, "$currentProjectPackageName.fileprovider", file)
                browserIntent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                // NEW_TASK is needed because callers pass the application context, not an
                // activity.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Any failure, such as no activity handling the APK type, is only logged, so the
                // caller gets no signal that the install screen never opened.
                activity.startActivity(browserIntent)
                LogUtils.instance.logError("InstallApkUtils", "requestInstallApk end")
            } catch (ex: Exception) {
                LogUtils.instance.logError("InstallApkUtils", "requestInstallApk Exception $ex")
            }
        }

        /**
         * 判断当前应用的清单中是否声明了某项权限
         */
        fun hasPermission(permission: String): Boolean {
            try {
                val context = AppApplication.context
                val pm = context.packageManager
                val packageName : String = context.packageName
                val packageInfo: PackageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                // requestedPermissions lists the permissions declared in the manifest, not their
                // runtime grant state. It is null when the manifest declares none, which gives
                // false.
                val permissions: Array<String>? = packageInfo.requestedPermissions
                if (permissions != null) {
                    for (permission1 in permissions) {
                        if(permission1 == permission){
                            return true
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * 有安装权限时直接安装本地apk，否则用浏览器打开下载地址
         */
        fun handleWarning(warnInfo: AppManagerWarnModel,delayed: Long) {
            kotlin.run {
                // When the permission is declared but the file is missing, the method returns
                // without trying the download URL.
                if (hasPermission("android.permission.REQUEST_INSTALL_PACKAGES")) {
                    val file = File(warnInfo.message)
                    if (file.exists()) {
                        requestInstallApk(file, AppApplication.context)
                    }
                    return
                }
                // With no URL to open, a toast is the only feedback.
                if (warnInfo.className.isEmpty()) {
                    ToastUtils.showShortToast("不支持安装，请检查管控版本。")
                    return
                }
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(warnInfo.className))
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppApplication.context.startActivity(i)
                } catch (ex: Throwable) {
                    // The fallback copies the URL to the clipboard so the user can paste it into a
                    // browser.
                    val myClipboard = AppApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    myClipboard.text = warnInfo.className
                    ToastUtils.showShortToast("打开失败,请已复制下载地址，请到浏览器粘贴打开")
                }
            }
        }

    }
    fun postInstallWarning(packageName: String, data: String?, downloadUrl: String) {
        val warnInfo = AppManagerWarnModel(packageName, downloadUrl, data ?: "", WarnType.FInstall)
        handleWarning(warnInfo, 50L)
    }
}
