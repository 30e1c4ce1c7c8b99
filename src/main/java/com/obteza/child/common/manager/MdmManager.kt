package com.obteza.child.common.manager

import android.Manifest
import android.app.ActivityManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.app.child.common.utils.DeviceOwnerUtils
import com.briteto.permissionguidance.model.PermissionGuidanceUtil
import com.obteza.child.AppApplication
import com.obteza.child.receivers.AdminReceiver

/**
 * 设备管控：设备所有者身份下的 ADB / USB / 恢复出厂 / 强制停止，以及设备类型判断
 */
object MdmManager {

    private val context: Context get() = AppApplication.context
    private val dpm get() = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
    private val admin get() = ComponentName(context, AdminReceiver::class.java)

    // 高通平台
    fun isQCOM(): Boolean = Build.HARDWARE.lowercase().contains("qcom") || Build.BOARD.lowercase().contains("msm")

    // 本应用为设备所有者时可做超级管控
    fun isSuperMdmDevice(): Boolean = DeviceOwnerUtils.isDeviceOwnerApp

    // 设备所有者可静默安装，无需“安装未知应用”权限
    fun isInstallExempt(): Boolean = DeviceOwnerUtils.isDeviceOwnerApp

    // 行业手持终端（无通话能力的设备）
    fun isPDA(): Boolean = !context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    fun setAdbEnabled(enabled: Boolean) {
        if (DeviceOwnerUtils.isDeviceOwnerApp) dpm.setGlobalSetting(admin, Settings.Global.ADB_ENABLED, if (enabled) "1" else "0")
    }

    fun setUsbEnabled(enabled: Boolean) {
        DeviceOwnerUtils.setUsbFileTransferDisallowed(!enabled)
    }

    fun factoryReset() {
        DeviceOwnerUtils.factoryReset()
    }

    // 解除管控：清除设备所有者 / 配置文件所有者与设备管理器
    fun removeForceActivate() {
        DeviceOwnerUtils.clearDeviceOwnerApp()
        DeviceOwnerUtils.clearProfileOwner()
        DeviceOwnerUtils.clearActiveAdmin()
    }

    fun forceStopApp(packageName: String) {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).killBackgroundProcesses(packageName)
    }

    /**
     * 无障碍服务是否开启；未开启且持有 WRITE_SECURE_SETTINGS 时，把本应用的无障碍服务写入系统设置开启
     */
    fun hasAccessibility(): Boolean {
        if (PermissionGuidanceUtil.instance.isAccessibilityPermissionEnable(context)) return true
        if (!PermissionGuidanceUtil.instance.havePermission(Manifest.permission.WRITE_SECURE_SETTINGS)) return false
        val own = context.packageManager.queryIntentServices(Intent("android.accessibilityservice.AccessibilityService"), 0)
            .filter { it.serviceInfo.packageName == context.packageName }
            .joinToString(":") { "${it.serviceInfo.packageName}/${it.serviceInfo.name}" }
        if (own.isEmpty()) return false
        val cr = context.contentResolver
        val old = Settings.Secure.getString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        Settings.Secure.putString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, if (old.isNullOrEmpty()) own else "$old:$own")
        Settings.Secure.putInt(cr, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        return PermissionGuidanceUtil.instance.isAccessibilityPermissionEnable(context)
    }
}
