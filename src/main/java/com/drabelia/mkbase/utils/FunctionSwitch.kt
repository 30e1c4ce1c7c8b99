package com.drabelia.mkbase.utils

import android.content.Context

/**
 * 功能开关，未设置时默认开启
 */
object FunctionSwitch {
    fun isEnabled(name: String): Boolean =
        AppContextProvider.getAppContext().getSharedPreferences("mkbase_function_switch", Context.MODE_PRIVATE)
            .getBoolean(name, true)
}
