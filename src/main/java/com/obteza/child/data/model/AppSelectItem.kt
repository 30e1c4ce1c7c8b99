package com.obteza.child.data.model

import android.graphics.drawable.Drawable

/**
 * 应用选择项数据类
 */
data class AppSelectItem(
    val packageName: String,
    val appName: String,
    val icon: Drawable?,
    var isSelected: Boolean = false,
    var usageMs: Long = 0
)
