package app.viewbinding

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.ActivityDelegate
import java.lang.reflect.Method
import kotlin.reflect.KProperty
import reflection.ReflectUtils

class ActivityBindingDelegate<T : ViewBinding>(
    classes: Class<T>,
    val activity: Activity
) :
    ActivityDelegate<T>(activity) {

    private var viewBindingMethod: Method = ReflectUtils.getInflateMethod(classes)

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return currentBinding() ?: observeDestroy(activity).let {
            // Invoked with a null receiver, so the resolved inflate method must be static. This
            // path runs only when currentBinding() returns null.
            val binding = viewBindingMethod.invoke(null, thisRef.layoutInflater).let { v ->
                v as T
            }
            // The inflated root becomes the activity's content view before the binding is passed
            // to setBinding().
            thisRef.setContentView(binding.root)
            setBinding(binding)
            binding
        }
    }
}
