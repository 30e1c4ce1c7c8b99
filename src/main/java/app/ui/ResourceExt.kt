/*
 * Reads colors, theme attributes, dimensions, drawables and strings from Android resources. The
 * free functions use AppContextHolder's top context, or AppContextProvider's application context
 * when that is null. The Activity and Fragment extensions use their receiver instead; the Fragment
 * ones go through requireActivity, which throws when the fragment is detached.
 */
@file:JvmName("ResourceExtKt")

package app.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.AppContextProvider

fun getAppColor(id: Int): Int {
    return ContextCompat.getColor(AppContextHolder.getTopContext() ?: AppContextProvider.getAppContext(), id)
}

fun Activity.getActivityColor(id: Int): Int {
    return ContextCompat.getColor(this, id)
}

/**
 * Throws IllegalArgumentException for input it cannot parse; "#FF0000" yields 0xFFFF0000, because
 * a six-digit color defaults to opaque.
 */
fun parseColorString(color: String): Int {
    return Color.parseColor(color)
}

/**
 * Returns the raw data of the resolved attribute, with references followed; if the theme lacks the
 * attribute, data keeps its default of 0.
 */
fun getAppThemeColor(attr: Int): Int {
    val typedValue = TypedValue()
    (AppContextHolder.getTopContext() ?: AppContextProvider.getAppContext()).theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

fun Activity.getActivityThemeColor(attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

fun Fragment.getFragmentThemeColor(attr: Int): Int {
    val typedValue = TypedValue()
    requireActivity().theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

fun getAppDimensionPixelSize(id: Int): Int {
    return (AppContextHolder.getTopContext() ?: AppContextProvider.getAppContext()).resources.getDimensionPixelSize(id)
}

fun Activity.getActivityDimensionPixelSize(id: Int): Int {
    return resources.getDimensionPixelSize(id)
}

fun Fragment.getFragmentDimensionPixelSize(id: Int): Int {
    return requireActivity().resources.getDimensionPixelSize(id)
}

fun getAppDrawable(id: Int): Drawable? {
    return ContextCompat.getDrawable(AppContextHolder.getTopContext() ?: AppContextProvider.getAppContext(), id)
}

fun getAppString(id: Int): String {
    return (AppContextHolder.getTopContext() ?: AppContextProvider.getAppContext()).getString(id)
}

fun Activity.getActivityString(id: Int): String {
    return getString(id)
}

/** 同上，activity 作为参数传入（登录页的写法） */
@JvmName("getActivityStringOf") fun getActivityString(activity: Activity, id: Int) = activity.getActivityString(id)
/**
 * JvmName is needed because each extension compiles to a static method that takes the Activity
 * first, which is the same JVM signature as this plain overload.
 */
@JvmName("getActivityColorOf") fun getActivityColor(activity: Activity, id: Int) = activity.getActivityColor(id)
@JvmName("getActivityDimensionPixelSizeOf") fun getActivityDimensionPixelSize(activity: Activity, id: Int) = activity.getActivityDimensionPixelSize(id)

fun Fragment.getFragmentString(id: Int): String {
    return requireActivity().getString(id)
}

/**
 * The spread passes each argument to its own format placeholder rather than passing one array.
 */
fun Fragment.getFragmentFormattedString(id: Int, vararg formatArgs: Any): String {
    return requireActivity().getString(id, *formatArgs)
}
