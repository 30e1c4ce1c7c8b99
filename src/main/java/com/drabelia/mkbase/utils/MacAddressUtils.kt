package com.drabelia.mkbase.utils

import java.net.NetworkInterface

object MacAddressUtils {
    /** wlan0 的MAC地址，取不到时返回空字符串 */
    fun getMacAddress(): String =
        try {
            NetworkInterface.getByName("wlan0")?.hardwareAddress
                ?.joinToString(":") { "%02X".format(it) }.orEmpty()
        } catch (e: Throwable) {
            ""
        }
}
