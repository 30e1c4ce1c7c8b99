package com.drabelia.mkbase.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * 记录最近恢复到前台的页面
 */
object AppContextHolder : Application.ActivityLifecycleCallbacks {
    private var topActivity: WeakReference<Activity>? = null

    /** 当前显示的页面，没有时为null */
    fun getTopContext(): Context? = topActivity?.get()?.takeUnless { it.isFinishing }

    override fun onActivityResumed(activity: Activity) {
        topActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (topActivity?.get() === activity) topActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
