package com.drabelia.mkbase.utils

import android.content.res.Configuration

/**
 * 设备形态判断
 */
object DeviceUtils {

    // 大屏（平板）：屏幕尺寸为 large 及以上
    fun isTablet(): Boolean = (AppContextProvider.getContext().resources.configuration.screenLayout and
            Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
