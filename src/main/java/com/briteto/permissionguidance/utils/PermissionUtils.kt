package com.briteto.permissionguidance.utils

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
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
            return permissions.all { grantedBySystem(context, it) }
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

    private const val NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE"
    private const val GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS"

    // 特殊权限按各自的系统状态判断，其余按运行时授权
    private fun grantedBySystem(context: Context, permission: String): Boolean = when (permission) {
        Manifest.permission.PACKAGE_USAGE_STATS -> (context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
        Manifest.permission.SYSTEM_ALERT_WINDOW -> Settings.canDrawOverlays(context)
        Manifest.permission.REQUEST_INSTALL_PACKAGES ->
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()
        Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE ->
            context.packageName in NotificationManagerCompat.getEnabledListenerPackages(context)
        NOTIFICATION_SERVICE, Manifest.permission.POST_NOTIFICATIONS -> NotificationManagerCompat.from(context).areNotificationsEnabled()
        // 系统未定义此权限时无从申请，视为已授权
        GET_INSTALLED_APPS -> runCatching { context.packageManager.getPermissionInfo(permission, 0) }.isFailure
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        else -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    // 特殊权限的设置页；运行时权限为 null
    private fun settingsPage(context: Context, permission: String): Intent? {
        val uri = Uri.parse("package:" + context.packageName)
        return when (permission) {
            Manifest.permission.PACKAGE_USAGE_STATS -> Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            Manifest.permission.SYSTEM_ALERT_WINDOW -> Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
            Manifest.permission.REQUEST_INSTALL_PACKAGES -> Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
            Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE -> Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            NOTIFICATION_SERVICE, Manifest.permission.POST_NOTIFICATIONS ->
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            else -> null
        }
    }

    private var requestSeq = 0

    // 已全部授权时直接回调；特殊权限打开其设置页，返回后按 isGranted 回调；其余交给 ActivityCompat 请求，
    // ComponentActivity 经结果登记拿到授权结果。特殊权限总可再次打开设置页，不算不再询问
    private fun request(activity: Activity, permissions: Array<out String>, handler: PermissionResultHandler?, callback: PermissionCallback) {
        if (isGranted(activity, *permissions)) return callback.onGranted(permissions.toMutableList(), true)
        val page = permissions.firstNotNullOfOrNull { settingsPage(activity, it) }
        if (activity !is ComponentActivity) {
            return if (page != null) activity.startActivity(page) else ActivityCompat.requestPermissions(activity, permissions, 0)
        }
        val report = { result: Map<String, Boolean> ->
            val granted = result.filterValues { it }.keys.toMutableList()
            val denied = result.filterValues { !it }.keys.toMutableList()
            if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
            if (denied.isNotEmpty()) {
                val never = page == null && denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                callback.onDenied(denied, never)
                handler?.onDenied(activity, permissions.toList(), denied, never, callback)
            }
        }
        if (page == null) launch(activity, ActivityResultContracts.RequestMultiplePermissions(), arrayOf(*permissions), report)
        else launch(activity, ActivityResultContracts.StartActivityForResult(), page) { report(permissions.associateWith { isGranted(activity, it) }) }
    }

    private fun <I, O> launch(activity: ComponentActivity, contract: ActivityResultContract<I, O>, input: I, result: (O) -> Unit) {
        var launcher: ActivityResultLauncher<I>? = null
        launcher = activity.activityResultRegistry.register("permission_" + requestSeq++, contract) {
            launcher?.unregister()
            result(it)
        }
        launcher.launch(input)
    }
}
