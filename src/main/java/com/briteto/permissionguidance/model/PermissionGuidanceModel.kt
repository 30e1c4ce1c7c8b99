package com.briteto.permissionguidance.model

import android.app.Activity
import android.content.Context

import com.briteto.permissionguidance.PermissionGuidanceManager
import com.briteto.permissionguidance.bean.PermissionBean

import callback.PermissionCallback

import com.obteza.child.AppApplication
import com.drabelia.mkbase.logger.LogUtils

internal class PermissionGuidanceModel {

    companion object {
        const val TAG = "P4buPermissionModel"

        /**
         * Returns true only if already granted; false means a request was started, not that it was
         * refused.
         */
        fun checkRequestPermission(
            permissionBean: PermissionBean, context: Context, activity: Activity
        ): Boolean {
            val isPermission = permissionBean.isOpenState(context)
            LogUtils.logDebug(TAG, "checkRequestPermission permissionName=${permissionBean.name},isHavePermission=$isPermission")
            if (isPermission) {
                return true
            }
            // The manager is told about the request before the permission request itself is made.
            PermissionGuidanceManager.startRequest(permissionBean)
            permissionBean.requestPermission(context, activity)
            return false
        }

        // Clears the stored grant flags of the permission, then requests it again
        fun reSetPermission(
            permissionBean: PermissionBean,
            context: Context,
            activity: Activity,
            requestPermissionCallback: PermissionCallback? = null
        ): Boolean {
            LogUtils.logDebug(TAG, "reSetPermission permissionName=${permissionBean.name},isRealPerm=${permissionBean.isRealPerm(context)}")
            // Only these five permissions have stored flags to clear; any other goes straight to
            // the check.
            when(permissionBean){
                PermissionBean.auto_start->{
                    PermissionGuidanceUtil.instance.setAutoStartFlag(AppApplication.context, false)
                }

                PermissionBean.recentapps_manager_lock->{
                    PermissionGuidanceUtil.instance.setRecentAppsManagerLock(AppApplication.context, false)
                }

                PermissionBean.background_popup->{
                    PermissionGuidanceUtil.instance.setBackgroundPopupEnable(AppApplication.context, false)
                }

                PermissionBean.one_key_sceenshot->{
                    PermissionGuidanceUtil.instance.setOneKeyScreenshotEnable(AppApplication.context, false)
                    // Screenshot has two flags, and both must be cleared.
                    PermissionGuidanceUtil.instance.setOn_key_screenshot_service_open(false)
                }

                PermissionBean.ignore_battery_optimization->{
                    PermissionGuidanceUtil.instance.setIgnore_battery_click_grant(false)
                }

                else->{

                }

            }

            // If the permission still reads as open after clearing, true is returned and nothing
            // is re-requested.
            return checkAutoRequestPermission(permissionBean, context, activity, requestPermissionCallback)
        }

        /**
         * Like checkRequestPermission, but auto-sets instead; when already granted the callback is
         * never invoked.
         */
        fun checkAutoRequestPermission(
            permissionBean: PermissionBean, context: Context, activity: Activity,
            requestPermissionCallback: PermissionCallback? = null
        ): Boolean {
            val isPermission = permissionBean.isOpenState(context)
            LogUtils.logDebug(TAG, "checkAutoRequestPermission permissionName=${permissionBean.name},isHavePermission=$isPermission")
            if (isPermission) {
                return true
            }
            PermissionGuidanceManager.startAutoSet(permissionBean)
            permissionBean.autoSetPermission(context, activity, requestPermissionCallback)
            return false
        }
    }

}
