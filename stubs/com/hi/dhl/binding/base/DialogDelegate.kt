// Stand-in for hi-dhl Binding's DialogDelegate (not on Maven Central): holds a dialog's view binding and
// drops it when the given lifecycle is destroyed.
package com.hi.dhl.binding.base

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

abstract class DialogDelegate<T : ViewBinding>(lifecycle: Lifecycle?) : ReadOnlyProperty<Dialog, T> {
    private var viewBinding: T? = null

    init {
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                viewBinding = null
            }
        })
    }

    /** 当前绑定，未创建时为null */
    protected fun currentBinding(): T? = viewBinding

    /** 保存新建的绑定 */
    protected fun setBinding(binding: T) {
        viewBinding = binding
    }
}
