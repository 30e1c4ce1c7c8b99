package reflection

import android.view.LayoutInflater
import java.lang.reflect.Method

object ReflectUtils {
    /**
     * 取ViewBinding类的静态 inflate(LayoutInflater) 方法
     */
    fun getInflateMethod(classes: Class<*>): Method = classes.getMethod("inflate", LayoutInflater::class.java)
}
