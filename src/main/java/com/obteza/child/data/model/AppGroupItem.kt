package com.obteza.child.data.model

import com.obteza.child.common.model.AppInfo

/**
 * 应用组项目（包含组信息和应用列表）
 */
data class AppGroupItem(
    val group: AppGroupModel,
    val apps: List<AppInfo>
)
