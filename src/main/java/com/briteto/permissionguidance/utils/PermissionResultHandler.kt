package com.briteto.permissionguidance.utils

import android.Manifest
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.res.StringIds
import app.ui.getAppString
import callback.PermissionCallback
import com.app.child.common.utils.ToastUtils
import com.briteto.permissionguidance.model.PermissionGuidanceUtil

/**
 * 权限被拒绝时的处理：不再询问时打开应用详情页，否则提示
 */
class PermissionResultHandler {
    companion object {
        val pendingRequests = ArrayList<PermissionCallback>()
    }

    fun onDenied(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        never: Boolean,
        callback: PermissionCallback?
    ) {
        // With never set, the dialog is shown. Otherwise a toast appears, and only a sole denied
        // ACCESS_BACKGROUND_LOCATION gets fail_4. For example, fine plus background location
        // denied together still show fail_1.
        if (never) {
            showDeniedPermissionDialog(activity, allPermissions, deniedPermissions, callback)
        } else {
            if (deniedPermissions.size == 1 &&
                Manifest.permission.ACCESS_BACKGROUND_LOCATION == deniedPermissions[0]) {
                ToastUtils.showShortToast(getAppString(StringIds.common_permission_fail_4));
            } else {
                ToastUtils.showShortToast(getAppString(StringIds.common_permission_fail_1));
            }
        }
    }

    // 页面仍可用时，打开应用详情页让用户手动开启被拒绝的权限，返回后全部已授权则回调
    fun showDeniedPermissionDialog(
        activity: Activity?,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        callback: PermissionCallback?
    ) {
        // Nothing is shown for a missing, finishing or destroyed activity.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        if (activity !is ComponentActivity) return activity.startActivity(PermissionGuidanceUtil.appDetailsApi(activity))
        val grantedCallback = GrantedCallback(callback, allPermissions)
        var launcher: ActivityResultLauncher<android.content.Intent>? = null
        launcher = activity.activityResultRegistry.register("permission_settings_" + System.nanoTime(),
            ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            if (PermissionUtils.isGranted(activity, *deniedPermissions.toTypedArray())) grantedCallback.onGranted() else grantedCallback.onDenied()
        }
        launcher.launch(PermissionGuidanceUtil.appDetailsApi(activity))
    }

    class GrantedCallback(
        private val callback: PermissionCallback?,
        private val permissions: List<String>
    ) {
        fun onGranted() {
            if (callback == null) return
            // Reports the full permission list passed in, not only the denied ones. With a null
            // callback nothing happens.
            callback.onGranted(permissions.toMutableList(), true)
        }

        fun onDenied() {}
    }
}
