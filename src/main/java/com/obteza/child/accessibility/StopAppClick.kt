package com.obteza.child.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.accessibility.AccessibilityNodeInfo
import com.drabelia.mkbase.logger.LogUtils

/**
 * 无障碍模式下停止应用：打开应用详情页，由无障碍服务点击“强行停止”和确认按钮
 */
object StopAppClick {
    private var pendingPackage: String = ""
    private val buttonTexts = listOf("强行停止", "结束运行", "Force stop", "确定", "OK")

    fun openAppDetailsSettings(packageName: String, warnJson: String) {
        LogUtils.logInfo("StopAppClick", "openAppDetailsSettings $packageName, warn = $warnJson")
        pendingPackage = packageName
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ServiceContextHolder.context.startActivity(intent)
    }

    /** 设置页出现时点击停止按钮及其确认按钮 */
    fun onWindowChanged(service: AccessibilityService, packageName: String) {
        if (pendingPackage.isEmpty() || packageName != "com.android.settings") return
        val root = service.rootInActiveWindow ?: return
        val button = buttonTexts.flatMap { root.findAccessibilityNodeInfosByText(it) }
            .firstOrNull { it.isEnabled && it.isClickable } ?: return
        button.performAction(AccessibilityNodeInfo.ACTION_CLICK)
        if (button.text?.toString() in listOf("确定", "OK")) pendingPackage = ""
    }
}
