package com.drabelia.mkbase.utils

import android.app.Activity
import android.view.WindowManager

object ActivityUtils {
    /** 网页页面开启硬件加速 */
    fun setup(activity: Activity) {
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
    }
}
