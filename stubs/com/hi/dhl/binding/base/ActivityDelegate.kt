// Stand-in for hi-dhl Binding's ActivityDelegate (not on Maven Central): holds an activity's view binding
// and drops it when the activity is destroyed.
package com.hi.dhl.binding.base

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

abstract class ActivityDelegate<T : ViewBinding>(activity: Activity) : ReadOnlyProperty<Activity, T> {
    private var viewBinding: T? = null

    /** 当前绑定，未创建时为null */
    protected fun currentBinding(): T? = viewBinding

    /** 页面销毁时释放绑定 */
    protected fun observeDestroy(activity: Activity) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                viewBinding = null
            }
        })
    }

    /** 保存新建的绑定 */
    protected fun setBinding(binding: T) {
        viewBinding = binding
    }
}
