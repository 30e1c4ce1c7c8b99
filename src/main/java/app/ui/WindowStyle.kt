/*
 * Makes an activity draw behind the system bars, then adds room for them back on the content view.
 * applyImmersiveWindow sets the bar color and icon appearance and registers applyWindowInsets as
 * the content view's insets listener. It then requests insets so the listener runs right away.
 * Each later insets dispatch reapplies the padding, the margin and the background.
 */
package app.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.setImmersiveStatusBar(
    applyTopPadding: Boolean,
    isDark: Boolean,
    color: Int?
) {
    // Always reserves the bottom margin for the navigation bar.
    applyImmersiveWindow(applyTopPadding, true, isDark, color)
}

fun Activity.applyImmersiveWindow(
    applyTopPadding: Boolean,
    applyBottomMargin: Boolean,
    isDark: Boolean,
    color: Int?
) {
    WindowCompat.setDecorFitsSystemWindows(window, false)

    // A null color falls back to the platform's dark or light background, chosen by isDark.
    val bgColor = if (isDark) {
        color ?: resources.getColor(android.R.color.background_dark, null)
    } else {
        color ?: resources.getColor(android.R.color.background_light, null)
    }

    window.apply {
        // 1. 强制清除透明状态栏的 Flag
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 2. 强制添加绘制背景的 Flag
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 3. 设置状态栏颜色
        statusBarColor = bgColor

        if (isDark) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    val contentView = findViewById<View>(android.R.id.content)!!
    ViewCompat.setOnApplyWindowInsetsListener(contentView) { v, insets ->
        applyWindowInsets(applyTopPadding, bgColor, applyBottomMargin, v, insets)
    }

    WindowInsetsControllerCompat(window, window.decorView).apply {
        // With isDark the bars count as dark and get light icons; otherwise the icons turn dark.
        isAppearanceLightStatusBars = !isDark
        isAppearanceLightNavigationBars = !isDark
    }

    // Without this request, the listener would wait for the next insets dispatch.
    ViewCompat.requestApplyInsets(contentView)
}

fun applyWindowInsets(
    applyTopPadding: Boolean,
    bgColor: Int,
    applyBottomMargin: Boolean,
    v: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
    val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

    if (applyTopPadding) {
        // Top padding equals the status bar inset, so a 24 px inset gives 24 px of padding; the
        // other sides are kept.
        v.setPadding(v.paddingLeft, statusBars.top, v.paddingRight, v.paddingBottom)
    } else {
        v.setPadding(v.paddingLeft, 0, v.paddingRight, v.paddingBottom)
    }
    v.setBackgroundColor(bgColor)

    (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // This applies only when the layout params support margins; otherwise the navigation bar
        // inset is not applied.
        it.bottomMargin = if (applyBottomMargin) navBars.bottom else 0
    }

    v.requestLayout()
    // The insets are returned unconsumed, so child views still receive them.
    return insets
}
