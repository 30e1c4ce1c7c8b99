package com.drabelia.mkbase.utils

import android.app.Application
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat
import java.io.File

object AppUtils {

    fun getApp(): Application = AppContextProvider.getAppContext() as Application

    fun getAppPackageName(): String = getApp().packageName

    fun getAppVersionCode(): Int =
        PackageInfoCompat.getLongVersionCode(getApp().packageManager.getPackageInfo(getAppPackageName(), 0)).toInt()

    fun getAppVersionName(): String =
        getApp().packageManager.getPackageInfo(getAppPackageName(), 0).versionName ?: ""

    /** 打开系统安装界面安装apk */
    fun installApp(filePath: String) {
        val uri = FileProvider.getUriForFile(getApp(), "${getAppPackageName()}.fileprovider", File(filePath))
        getApp().startActivity(Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
}
