package com.obteza.child.me.manager

import com.app.child.common.utils.DeviceOwnerUtils

/**
 * 管控方式：设备所有者（MDM）管控或无障碍管控
 */
object ControlModeManager {
    /** 不是设备所有者时只能通过无障碍服务管控 */
    fun isAccessibilityMode(): Boolean = !DeviceOwnerUtils.isDeviceOwnerApp
}
