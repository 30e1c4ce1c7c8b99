package app.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Fragment 的 ViewBinding 委托：首次读取时用静态 bind(View) 绑定 Fragment 的根视图，视图销毁时释放。
 */
class FragmentBindingDelegate<T : ViewBinding>(
    classes: Class<T>,
    val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private val bindMethod: Method = classes.getMethod("bind", View::class.java)
    private var viewBinding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return viewBinding ?: (bindMethod.invoke(null, thisRef.requireView()) as T).also {
            viewBinding = it
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    viewBinding = null
                }
            })
        }
    }
}
