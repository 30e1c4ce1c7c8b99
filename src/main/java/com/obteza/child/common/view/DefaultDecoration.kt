package com.obteza.child.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分隔线：横向、纵向或网格，宽度可按 dp 设置，颜色为 0 时只留间距
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var orientation = DividerOrientation.HORIZONTAL
    private var size = 1
    private val paint = Paint()

    fun setOrientation(orientation: DividerOrientation) {
        this.orientation = orientation
    }

    /** @param dp true 时 width 以 dp 计 */
    fun setDivider(width: Int, dp: Boolean) {
        size = if (dp) (width * context.resources.displayMetrics.density).toInt() else width
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (orientation) {
            DividerOrientation.HORIZONTAL -> outRect.set(0, 0, 0, size)
            DividerOrientation.VERTICAL -> outRect.set(0, 0, size, 0)
            DividerOrientation.GRID -> outRect.set(size / 2, size / 2, size - size / 2, size - size / 2)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val r = Rect()
            parent.layoutManager?.getDecoratedBoundsWithMargins(child, r)
            canvas.save()
            canvas.clipRect(r)
            canvas.clipOutRect(child.left, child.top, child.right, child.bottom)
            canvas.drawRect(r, paint)
            canvas.restore()
        }
    }
}
