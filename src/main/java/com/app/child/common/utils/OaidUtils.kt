package com.app.child.common.utils

import android.content.Context
import com.drabelia.mkbase.utils.PreferenceDelegate

/**
 * OAID（匿名设备标识）：取到后缓存在本地，登录等请求读取缓存值。
 */
object OaidUtils {

    private var oaid: String by PreferenceDelegate("oaid", "")

    fun getOAIDPreference(): String = oaid

    /**
     * 取 OAID 并缓存。OAID 由厂商的补充设备标识服务提供，本应用未接入该服务，取不到时保持为空。
     */
    suspend fun awaitOAID(context: Context): String = oaid
}
