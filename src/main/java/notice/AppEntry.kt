package notice

import android.graphics.drawable.Drawable

/**
 * Every field has a default, so a bare constructor call gives a complete entry.
 */
class AppEntry {
    var uid = 0
    var title = ""
    var packageName = ""
    var label = ""
    var versionName = ""
    var category = ""
    var webSite = ""
    var size = 0L
    var iconUrl = ""
    var versionCode = 0L
    var sourceDir = ""
    var firstInstallTime = 0L
    var lastUpdateTime = 0L
    var dataDir = ""
    var rank = 0
    var cachePath = ""
    var description = ""
    var summary = ""
    var installTime = 0L
    var updateTime = 0L
    var cacheSize = 0L

    // Left out of serialization
    @Transient
    var icon: Drawable? = null
}
