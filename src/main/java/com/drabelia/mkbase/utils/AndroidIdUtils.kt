package com.drabelia.mkbase.utils

import android.annotation.SuppressLint
import android.provider.Settings

object AndroidIdUtils {
    @SuppressLint("HardwareIds")
    fun getAndroidID(): String =
        Settings.Secure.getString(AppContextProvider.getAppContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
