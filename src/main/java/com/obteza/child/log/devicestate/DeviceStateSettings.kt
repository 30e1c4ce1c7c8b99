package com.obteza.child.log.devicestate

/**
 * 设备状态采集设置
 */
object DeviceStateSettings {

    // 采集模式：0 表示未同意隐私协议时不采集
    fun getCollectMode(): Int = 0
}
