package com.obteza.child.log.uselog

/**
 * 设备使用记录的类型，名称写入 DeviceUseTable.useType
 */
enum class DeviceUseType {
    // 设置权限
    SetPermission,

    // 打开页面
    StartActivity
}
