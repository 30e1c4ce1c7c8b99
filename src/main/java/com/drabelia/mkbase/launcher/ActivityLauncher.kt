package com.drabelia.mkbase.launcher

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

/**
 * 以回调方式接收页面结果，不需要重写 onActivityResult
 */
class ActivityLauncher private constructor(
    private val context: android.content.Context,
    private val registry: ActivityResultRegistry
) {

    /** 启动 intent，结果以 (resultCode, data) 回调一次 */
    fun startActivityForResult(intent: Intent, callback: (Int, Intent?) -> Unit) {
        val key = "ActivityLauncher#" + nextKey.getAndIncrement()
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = registry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            callback(result.resultCode, result.data)
        }
        launcher.launch(intent)
    }

    fun startIntentForResult(intent: Intent, callback: (Int, Intent?) -> Unit) =
        startActivityForResult(intent, callback)

    fun startForResult(activityClass: Class<*>, callback: (Int, Intent?) -> Unit) =
        startActivityForResult(Intent(context, activityClass), callback)

    companion object {
        private val nextKey = AtomicInteger()

        fun init(activity: ComponentActivity) = ActivityLauncher(activity, activity.activityResultRegistry)

        fun withActivity(activity: ComponentActivity) = init(activity)

        fun withFragment(fragment: Fragment) = init(fragment.requireActivity())
    }
}
