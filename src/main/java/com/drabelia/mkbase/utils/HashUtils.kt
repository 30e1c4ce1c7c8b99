package com.drabelia.mkbase.utils

import java.security.MessageDigest

object HashUtils {
    /** SHA-256 摘要的十六进制小写字符串，失败时返回null */
    fun hash(text: String): String? =
        try {
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
        } catch (e: Throwable) {
            null
        }
}
