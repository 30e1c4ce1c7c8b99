package com.briteto.permissionguidance.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import callback.PermissionCallback
import com.app.child.common.utils.ToastUtils
import com.drabelia.mkbase.logger.LogUtils
import com.obteza.child.AppApplication

object PermissionUtils {

    /**
     * Any exception from the check is logged and reported as not granted, so callers never see a
     * throw.
     */
    @JvmStatic
    fun isGranted(context: Context, vararg permissions: String): Boolean {
        try {
            return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        } catch (th: Throwable) {
            LogUtils.logError("PermissionUtils", "isGranted Throwable= $th")
        }
        return false
    }

    @JvmStatic
    fun requestWithCallback(
        activity: Activity,
        isShowDeniedDialog: Boolean,
        callback: PermissionCallback?,
        vararg permissions: String
    ) {
        // With isShowDeniedDialog false, null is passed in place of a PermissionResultHandler. A
        // null callback becomes an object whose two methods do nothing, so the request is still
        // made and its result is dropped.
        request(activity, permissions, if (isShowDeniedDialog) PermissionResultHandler() else null,
                callback
                    ?: object : PermissionCallback {
                    override fun onDenied(permissions: MutableList<String>, neverAskAgain: Boolean) {}
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {}
                }
            )
    }

    @JvmStatic
    fun requestPermissionsWithCallbacks(
        activity: Activity,
        isShowDeniedDialog: Boolean,
        granted: (() -> Unit)?,
        denied: (() -> Unit)?,
        vararg permissions: String
    ) {
        try {
            request(activity, permissions, if (isShowDeniedDialog) PermissionResultHandler() else null,
                object : PermissionCallback {
                    // denied runs only when neverAskAgain is true; a denial that can still be
                    // asked again calls neither lambda.
                    override fun onDenied(permissions: MutableList<String>, neverAskAgain: Boolean) {
                        if (neverAskAgain) {
                            denied?.invoke()
                        }
                    }

                    // granted runs only when allGranted is true; a partial grant calls neither
                    // lambda.
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            granted?.invoke()
                        }
                    }
                })
        } catch (th: Throwable) {
            // If building or starting the request throws, denied runs here and the message, when
            // there is one, is shown as a toast.
            denied?.invoke()
            LogUtils.logError("PermissionUtils", "requestXXP Throwable= $th")
            th.localizedMessage?.let { ToastUtils.showShortToast(it) }
        }
    }

    //判断权限是否声明
    fun isPermissionDeclared(permission: String): Boolean {
        try {
            val context: Context = AppApplication.context
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS
            )
            // requestedPermissions is null when the package requests no permissions, which yields
            // false; the match is exact string equality.
            packageInfo.requestedPermissions?.let {
                for (p: String? in it) {
                    if (p == permission) {
                        return true
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return false
        }
        return false
    }

    private var requestSeq = 0

    // 已全部授权时直接回调；否则交给 ActivityCompat 请求，ComponentActivity 经结果登记拿到授权结果
    private fun request(activity: Activity, permissions: Array<out String>, handler: PermissionResultHandler?, callback: PermissionCallback) {
        if (isGranted(activity, *permissions)) return callback.onGranted(permissions.toMutableList(), true)
        if (activity !is ComponentActivity) return ActivityCompat.requestPermissions(activity, permissions, 0)
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("permission_" + requestSeq++,
            ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            val granted = result.filterValues { it }.keys.toMutableList()
            val denied = result.filterValues { !it }.keys.toMutableList()
            if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
            if (denied.isEmpty()) return@register
            val never = denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            callback.onDenied(denied, never)
            handler?.b(activity, permissions.toList(), denied, never, callback)
        }
        launcher.launch(arrayOf(*permissions))
    }
}
