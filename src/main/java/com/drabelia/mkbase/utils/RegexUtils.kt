package com.drabelia.mkbase.utils

object RegexUtils {

    /** 中国大陆手机号：1开头的11位数字 */
    fun isMobile(input: CharSequence?): Boolean = input != null && Regex("^1[3-9]\\d{9}$").matches(input)

    /** 所有匹配项，没有匹配时返回null */
    fun getMatches(regex: String, input: CharSequence?): List<String>? =
        input?.let { Regex(regex).findAll(it).map { m -> m.value }.toList() }?.takeIf { it.isNotEmpty() }
}
