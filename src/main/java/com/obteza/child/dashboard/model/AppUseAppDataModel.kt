package com.obteza.child.dashboard.model

import android.graphics.drawable.Drawable

class AppUseAppDataModel(packageName: String, packageIcon: Drawable?, packageLabel: String, duration: Long,
                         audioDuration: Long) {
    /**
     * TotalDuration and TagName are not constructor inputs. They stay 0 and empty until assigned.
     */
    var TotalDuration:Long = 0
    var TagName = ""
    var PackageName = ""
    var PackageIcon: Drawable? = null
    var PackageLabel = ""
    var Duration = 0L
    var AudioDuration = 0L
    init {
        PackageName = packageName
        PackageIcon = packageIcon
        PackageLabel = packageLabel
        Duration = duration
        AudioDuration = audioDuration
    }
}
