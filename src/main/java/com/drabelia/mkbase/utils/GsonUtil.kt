package com.drabelia.mkbase.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object GsonUtil {
    private val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    /** 解析失败或内容为空时返回null */
    fun <T> fromJson(json: String?, clazz: Class<T>): T? =
        try {
            gson.fromJson(json, clazz)
        } catch (e: Throwable) {
            null
        }

    /** 解析失败或内容为空时返回空Map */
    fun toMap(json: String?): Map<String, Any?> =
        try {
            gson.fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type) ?: emptyMap()
        } catch (e: Throwable) {
            emptyMap()
        }

    /** 解析失败或内容为空时返回空列表 */
    fun <T> jsonToList(json: String?, clazz: Class<T>): List<T> =
        try {
            gson.fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, clazz).type) ?: emptyList()
        } catch (e: Throwable) {
            emptyList()
        }
}
