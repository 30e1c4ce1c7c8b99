package com.briteto.permissionguidance.baseutils

import androidx.annotation.Keep

@Keep
internal class ActivitySwitchBean {
    @JvmField
    var packageName = ""
    @JvmField
    var activityName = ""
    @JvmField
    var count = 0
    @JvmField
    var time = 0L

    /**
     * Both other constructors chain here, so any field they don't set keeps its default: empty
     * names, count 0, time 0.
     */
    constructor() {}

    constructor(packageName: String, activityName: String) : this() {
        this.packageName = packageName
        this.activityName = activityName
    }

    constructor(packageName: String, activityName: String, time: Long) : this() {
        this.packageName = packageName
        this.activityName = activityName
        this.time = time
    }

}
