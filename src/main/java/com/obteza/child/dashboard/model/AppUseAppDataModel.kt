/*
 * Mutable holder for one app's usage entry, filled from the constructor arguments when it is
 * created.
 */
package com.obteza.child.dashboard.model

import android.graphics.drawable.Drawable

class AppUseAppDataModel(packageName: String, packageIcon: Drawable?, packageLabel: String, duration: Long,
                         audioDuration: Long) {
    /**
     * totalDuration and tagName are not constructor inputs. They stay 0 and empty until assigned.
     */
    var totalDuration:Long = 0
    var tagName = ""
    var packageName = ""
    /**
     * The icon may be null, so readers must handle a missing drawable.
     */
    var packageIcon: Drawable? = null
    var packageLabel = ""
    var duration = 0L
    var audioDuration = 0L
    /**
     * Copies each constructor argument into its var, so callers can reassign any of them later.
     */
    init {
        this.packageName = packageName
        this.packageIcon = packageIcon
        this.packageLabel = packageLabel
        this.duration = duration
        this.audioDuration = audioDuration
    }
}
