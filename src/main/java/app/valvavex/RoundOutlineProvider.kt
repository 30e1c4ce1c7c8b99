/*
 * Clips a view to a rounded rectangle that covers its full current width and height with one fixed
 * corner radius.
 */
package app.valvavex

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // 矩形圆角
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
