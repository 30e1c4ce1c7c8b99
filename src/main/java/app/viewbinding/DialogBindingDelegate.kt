package app.viewbinding

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.DialogDelegate
import java.lang.reflect.Method
import kotlin.reflect.KProperty
import reflection.ReflectUtils

class DialogBindingDelegate<T : ViewBinding>(
    classes: Class<T>,
    lifecycle: Lifecycle? = null,
) : DialogDelegate<T>(lifecycle) {

    private var viewBindingMethod: Method = ReflectUtils.getInflateMethod(classes)

    override fun getValue(thisRef: Dialog, property: KProperty<*>): T {
        return currentBinding() ?: run {
            // A null receiver means the resolved inflate method must be static. Inflation happens
            // only when currentBinding() returns null.
            viewBindingMethod.invoke(null, thisRef.layoutInflater).let { v ->
                val binding = v as T
                // The root is set as the dialog's content before the binding is passed to
                // setBinding() and returned.
                thisRef.setContentView(binding.root)
                setBinding(binding)
                binding
            }
        }
    }
}
