/*
 * Wraps DevicePolicyManager calls made on behalf of this app's AdminReceiver component. It covers
 * owner-status queries, removing admin or owner rights, hiding and suspending packages, runtime
 * permission grants, user restrictions, the system clock and a full wipe. devicePolicyManager and
 * adminComponent are getters that fetch the service and build the component again on each access,
 * so the object caches no state. Most methods catch throwables and log them or return false, so
 * calling them without owner rights does not crash. setSystemTime, setPackagesSuspended and
 * factoryReset let exceptions reach the caller. The restriction setters all go through
 * addUserRestriction and clearUserRestriction.
 */
package com.app.child.common.utils

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.UserManager
import com.obteza.child.AppApplication
import com.obteza.child.receivers.AdminReceiver
import com.drabelia.mkbase.logger.LogUtils

/**
 * DeviceOwner 工具类
 */
object DeviceOwnerUtils {
    private val devicePolicyManager
        get () = AppApplication.context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
    private val adminComponent
        get () = ComponentName(AppApplication.context, AdminReceiver::class.java)

    /**
     * True only while AdminReceiver is an active device admin; any throwable gives false.
     */
    val isAdminActive: Boolean
        get () {
            return try {
                devicePolicyManager.isAdminActive(adminComponent)
            } catch (ex : Throwable) {
                false
            }
        }
    /**
     * 判断管控应用的设备管理器是否已激活
     */
    @JvmStatic
    val isPhoneManagerAdminActive: Boolean
        get () {
            try {
                // Checks a fixed admin component that belongs to another package, not this app's
                // own receiver. A throwable is logged and gives false.
                val cn = ComponentName("com.briteto.manager", "com.briteto.manager.managers.AdminReceiver");
                return devicePolicyManager.isAdminActive(cn)
            } catch (lossIt: Throwable) {
                LogUtils.instance.logError("DeviceOwnerUtils", "isManagerAdminActive Throwable = $lossIt")
            }
            return false
        }
    /**
     * 是否DeviceOwner
     */
    val isDeviceOwnerApp: Boolean
        get () {
            return try {
                devicePolicyManager.isDeviceOwnerApp(AppApplication.context.packageName)
            } catch (ex: Throwable) {
                false
            }
        }

    val isProfileOwnerApp: Boolean
        get () {
            return try {
                devicePolicyManager.isProfileOwnerApp(AppApplication.context.packageName)
            } catch (ex: Throwable) {
                false
            }
        }
    /**
     * 是否拥有DeviceOwner或ProfileOwner权限
     */
    val isDeviceOrProfileOwner: Boolean
        get () {
            return try {
                // Short-circuits, so the profile-owner query runs only when this app is not device
                // owner.
                devicePolicyManager.isDeviceOwnerApp(AppApplication.context.packageName)||devicePolicyManager.isProfileOwnerApp(AppApplication.context.packageName)
            } catch (ex: Throwable) {
                false
            }
        }

    /**
     * 删除当前应用的设备管理权限
     */
    fun clearActiveAdmin() {
        try {
            // Without admin rights this may throw; the throwable is logged and the method still
            // returns normally.
            devicePolicyManager.removeActiveAdmin(adminComponent)
            LogUtils.instance.logInfo("DeviceOwnerUtils", "clearActiveAdmin success")
            return
        } catch (lossIt: Throwable) {
            LogUtils.instance.logInfo("DeviceOwnerUtils", "clearActiveAdmin e = $lossIt")
        }
        return
    }

    /**
     * 清空deviceOwner权限
     */
    fun clearDeviceOwnerApp() {
        try {
            // The platform lets only the current device owner clear itself, so other callers hit
            // the catch and get only a log line.
            devicePolicyManager.clearDeviceOwnerApp(AppApplication.context.packageName)
            LogUtils.instance.logInfo("DeviceOwnerUtils", "clearDeviceOwnerApp success")
            return
        } catch (lossIt: Throwable) {
            LogUtils.instance.logInfo("DeviceOwnerUtils", "clearDeviceOwnerApp e = $lossIt")
        }
        return
    }

    /**
     * 清空profileOwner的权限
     */
    fun clearProfileOwner() {
        try {
            devicePolicyManager.clearProfileOwner(adminComponent)
            LogUtils.instance.logInfo("DeviceOwnerUtils", "clearDeviceOwnerApp success")
            return
        } catch (lossIt: Throwable) {
            LogUtils.instance.logInfo("DeviceOwnerUtils", "clearDeviceOwnerApp e = $lossIt")
        }
        return
    }

    /**
     *
     * 设置是否隐藏某个应用
     * {@link DevicePolicyManager#setApplicationHidden(ComponentName,String,boolean)}
     */
    @Suppress("DEPRECATION")
    fun setApplicationHidden(packageName: String, isHidden: Boolean) {
        //不隐藏当前应用
        if(packageName!=AppApplication.context.packageName) {
            // The check above keeps this app from hiding itself. The boolean result of
            // setApplicationHidden is ignored, so a refusal that does not throw goes unnoticed.
            try {
                LogUtils.instance.logInfo("DeviceOwnerUtils","setApplicationHidden packageName=$packageName,isHidden =$isHidden")
                devicePolicyManager.setApplicationHidden(adminComponent, packageName, isHidden)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
    }

    /**
     * 禁止或允许USB文件传输
     * {@link UserManager#DISALLOW_USB_FILE_TRANSFER}
     */
    @Suppress("DEPRECATION")
    fun setUsbFileTransferDisallowed(disallow: Boolean) {
        // Both branches rely on addUserRestriction and clearUserRestriction to catch errors.
        if (disallow) {
            addUserRestriction(UserManager.DISALLOW_USB_FILE_TRANSFER)
        } else {
            clearUserRestriction(UserManager.DISALLOW_USB_FILE_TRANSFER)
        }
    }


    /**
     * {@link DevicePolicyManager#setTime(ComponentName,long)}
     *
     */
    @Suppress("DEPRECATION")
    fun setSystemTime(timeInMillis: Long) {
        // On releases below API 28 the call is skipped silently. A SecurityException is not caught
        // here, and the boolean result is ignored.
        if (Build.VERSION.SDK_INT >= 28) {
            devicePolicyManager.setTime(adminComponent, timeInMillis)
        }
    }

    /**
     * 不能安全模式
     * {@link UserManager#DISALLOW_SAFE_BOOT}
     * @param disallow true 禁止安全模式 false不禁止安全模式
     */
    @Suppress("DEPRECATION")
    fun setSafeBootDisallowed(disallow: Boolean) {
        try {
            if (disallow) {
                // addUserRestriction and clearUserRestriction catch their own throwables, so this
                // catch is rarely reached. The log line below therefore does not prove the
                // restriction changed.
                addUserRestriction(UserManager.DISALLOW_SAFE_BOOT)
            } else {
                clearUserRestriction(UserManager.DISALLOW_SAFE_BOOT)
            }
            LogUtils.instance.logInfo("DeviceOwnerUtils", "setSafeBootDisallow disallow=$disallow")
            return
        } catch (lossIt: Exception) {
            LogUtils.instance.logInfo("DeviceOwnerUtils", "setSafeBootDisallow Exception disallow=$disallow,e = $lossIt")
        }
        return
    }

    /**
     * 禁止恢复出厂设置 DISALLOW_FACTORY_RESET
     * {@link UserManager#DISALLOW_FACTORY_RESET}
     * @param disallow true 禁止恢复出厂设置设置 false 不禁止
     */
    fun setFactoryResetDisallowed(disallow: Boolean) {
        // Only the device owner acts here; a profile owner or plain app does nothing and logs
        // nothing.
        if (isDeviceOwnerApp) {
            try {
                if (disallow) {
                    addUserRestriction(UserManager.DISALLOW_FACTORY_RESET)
                } else {
                    clearUserRestriction(UserManager.DISALLOW_FACTORY_RESET)
                }
                LogUtils.instance.logInfo("DeviceOwnerUtils", "setFactoryResetDisallow disallow=$disallow")
                return
            } catch (lossIt: Exception) {
                LogUtils.instance.logInfo("DeviceOwnerUtils", "setFactoryResetDisallow disallow=$disallow,e = $lossIt")
            }
        }
        return
    }




    /**
     * 给系统添加某些限制条件
     * @param key {@link UserManager.DISALLOW_XXXX}
     */
    fun addUserRestriction(key: String) {
        try {
            // Needs device or profile owner rights. A SecurityException lands in the catch and is
            // logged.
            devicePolicyManager.addUserRestriction(adminComponent, key)
            LogUtils.instance.logInfo("DeviceOwnerUtils", "addUserRestriction $key success")
            return
        } catch (lossIt: Throwable) {
            LogUtils.instance.logInfo("DeviceOwnerUtils", "addUserRestriction $key Throwable = $lossIt")
        }
        return
    }

    /**
     * 删除系统下的某个限制
     * @param key {@link UserManager.DISALLOW_XXX}
     */
    fun clearUserRestriction(key: String) {
        try {
            devicePolicyManager.clearUserRestriction(adminComponent, key)
            LogUtils.instance.logInfo("DeviceOwnerUtils", "clearUserRestriction $key success")
            return
        } catch (lossIt: Throwable) {
            LogUtils.instance.logInfo("DeviceOwnerUtils", "clearUserRestriction $key Throwable = $lossIt")
        }
        return
    }


    /**
     * Toggles DISALLOW_CONFIG_DATE_TIME through the shared helpers.
     */
    @Suppress("unused")
    //禁止用户修改系统日期和时间
    fun setDateTimeDisallowed(disallow: Boolean) {
        if (disallow) {
            addUserRestriction(UserManager.DISALLOW_CONFIG_DATE_TIME)
        } else {
            clearUserRestriction(UserManager.DISALLOW_CONFIG_DATE_TIME)
        }
    }

    /**
     * 执行系统的恢复出厂设置
     */
    fun factoryReset() {
        // The factory-reset restriction is lifted first, and only when this app is device owner.
        // wipeData(0) then runs with no extra flags, and any exception reaches the caller.
        setFactoryResetDisallowed(false)
        devicePolicyManager.wipeData(0)
    }
    /**
     * 设置某个应用的运行时权限授予状态，已授予时不做处理
     * @param packageName app包名
     * @param permission 权限名称
     * @param grantState 默认是DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED
     */
    fun setPermissionGrantState(packageName: String, permission: String, grantState: Int = DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED) {
        try {
            LogUtils.instance.logInfo("DeviceOwnerUtils","setPermissionGrantState packageName=$packageName,permission =$permission")
            // set runs only when the current state is not GRANTED. For example, passing
            // PERMISSION_GRANT_STATE_DENIED for an already granted permission changes nothing.
            if(devicePolicyManager.getPermissionGrantState(adminComponent,packageName,permission) != DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED){
                devicePolicyManager.setPermissionGrantState(adminComponent,packageName,permission,grantState)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 挂起或恢复某个应用，当前应用自身除外
     * @param suspended true 挂起 false 恢复
     */
    fun setPackagesSuspended(packageName: String,suspended : Boolean) {
        val currentPackageName = AppApplication.context.packageName
        // The check is a prefix test. With "com.example.app" as own package,
        // "com.example.app.helper" is skipped too. The call is not caught, and the returned array
        // of packages that could not be changed is ignored.
        if(packageName.startsWith(currentPackageName).not()) {
            devicePolicyManager.setPackagesSuspended(adminComponent, arrayOf(packageName), suspended)
        }
    }

    /**
     * 判断某个应用是否被挂起
     */
    fun isPackageSuspended(packageName: String?):Boolean {
        try {
            // A package that is not installed throws NameNotFoundException, which gives false.
            // Other exceptions, such as missing owner rights, reach the caller.
            return devicePolicyManager.isPackageSuspended(adminComponent, packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }
}
