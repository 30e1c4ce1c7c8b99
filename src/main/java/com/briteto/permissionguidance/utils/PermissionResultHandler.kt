package com.briteto.permissionguidance.utils

import android.Manifest
import android.app.Activity
import common.ResToast
import e6.h
import e6.i
import e6.j
import e6.m0_2
import app.res.StringIds

/**
 * Only b adds behaviour; the other overrides just delegate to super.
 */
class PermissionResultHandler : i {
    companion object {
        val pendingRequests = ArrayList<h>()
    }

    override fun a(
        activity: Activity,
        allPermissions: List<String>,
        grantedPermissions: List<String>,
        all: Boolean,
        callback: h?
    ) {
        super.a(activity, allPermissions, grantedPermissions, all, callback)
    }

    override fun b(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        never: Boolean,
        callback: h?
    ) {
        super.b(activity, allPermissions, deniedPermissions, never, callback)
        // With never set, the dialog is shown. Otherwise a toast appears, and only a sole denied
        // ACCESS_BACKGROUND_LOCATION gets fail_4. For example, fine plus background location
        // denied together still show fail_1.
        if (never) {
            showDeniedPermissionDialog(activity, allPermissions, deniedPermissions, callback)
        } else {
            if (deniedPermissions.size == 1 &&
                Manifest.permission.ACCESS_BACKGROUND_LOCATION == deniedPermissions[0]) {
                ResToast.show(StringIds.common_permission_fail_4);
            } else {
                ResToast.show(StringIds.common_permission_fail_1);
            }
        }
    }

    override fun c(
        activity: Activity,
        allPermissions: List<String>,
        quick: Boolean,
        callback: h?
    ) {
        super.c(activity, allPermissions, quick, callback)
    }

    override fun d(
        activity: Activity,
        allPermissions: List<String>,
        callback: h?
    ) {
        super.d(activity, allPermissions, callback)
    }

    // 页面仍可用时，对被拒绝的权限调用 m0_2.l
    fun showDeniedPermissionDialog(
        activity: Activity?,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        callback: h?
    ) {
        // Nothing is shown for a missing, finishing or destroyed activity.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        m0_2.l(
            activity,
            deniedPermissions,
            GrantedCallback(callback, allPermissions)
        )
    }

    class GrantedCallback(
        private val callback: h?,
        private val permissions: List<String>
    ) : j {
        override fun a() {
            if (callback == null) return
            // Reports the full permission list passed in, not only the denied ones. With a null
            // callback nothing happens.
            callback.onGranted(permissions, true)
        }

        override fun b() {}
    }
}
