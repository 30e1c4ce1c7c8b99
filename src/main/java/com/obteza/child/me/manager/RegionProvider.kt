package com.obteza.child.me.manager

import java.util.Locale

/**
 * 系统地区（小写国家代码，如 cn）
 */
object RegionProvider {
    fun getRegion(): String = Locale.getDefault().country.lowercase(Locale.ROOT)
}
