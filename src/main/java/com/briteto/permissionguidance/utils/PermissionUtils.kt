package com.briteto.permissionguidance.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import e6.h
import e6.m0_2
import u0.AppContext
import u0.LogUtil
import u0.ToastHelper

object PermissionUtils {

    /**
     * Any exception from the check is logged and reported as not granted, so callers never see a
     * throw.
     */
    @JvmStatic
    fun isGranted(context: Context, vararg permissions: String): Boolean {
        try {
            return m0_2.g(context, permissions)
        } catch (th: Throwable) {
            LogUtil.log("PermissionUtils", "isGranted Throwable= $th")
        }
        return false
    }

    @JvmStatic
    fun requestPermissions(
        activity: Activity,
        isShowDeniedDialog: Boolean,
        callback: h?,
        vararg permissions: String
    ) {
        // With isShowDeniedDialog false, null is passed in place of a PermissionResultHandler. A
        // null callback becomes an object whose two methods do nothing, so the request is still
        // made and its result is dropped.
        m0_2.n(activity).j(permissions).m()
            .c(if (isShowDeniedDialog) PermissionResultHandler() else null)
            .k(
                callback
                    ?: object : h {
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
            m0_2.n(activity).j(permissions).m()
                .c(if (isShowDeniedDialog) PermissionResultHandler() else null)
                .k(object : h {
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
            LogUtil.log("PermissionUtils", "requestXXP Throwable= $th")
            th.localizedMessage?.let { ToastHelper.show(it) }
        }
    }

    //判断权限是否声明
    fun isPermissionDeclared(permission: String): Boolean {
        try {
            val context: Context = AppContext.getContext()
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

}
