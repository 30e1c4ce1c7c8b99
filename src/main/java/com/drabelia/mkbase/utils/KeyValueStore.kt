package com.drabelia.mkbase.utils

import android.content.Context

/**
 * 网页保存到本地的键值数据
 */
object KeyValueStore {
    private val prefs
        get() = AppContextProvider.getAppContext().getSharedPreferences("mkbase_key_value", Context.MODE_PRIVATE)

    fun putValue(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun getValue(key: String, default: String): String = prefs.getString(key, default) ?: default
}
