/*
 * Mutable holder for one app's package name, version, label and icon; the icon defaults to the
 * launcher drawable.
 */
package com.obteza.child.common.model

import android.graphics.drawable.Drawable
import app.ui.getAppDrawable
import com.obteza.child.R

class AppInfo {
    //应用包名
    public var packageName = ""

    public var versionName: String = ""

    //应用版本号
    public var versionCode: Long = 0

    //应用名
    public var packageLabel: String = ""

    //应用图标
    public var drawable: Drawable = getAppDrawable(R.drawable.drawable_ic_launcher)!!
}
