package com.obteza.child.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** 分隔线方向 */
enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }

/**
 * 列表分隔线：按方向在条目之间留出间距并绘制颜色（颜色为 0 时只留间距）
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private var orientation = DividerOrientation.HORIZONTAL
    private var size = 1
    private val paint = Paint()

    fun setOrientation(orientation: DividerOrientation) {
        this.orientation = orientation
    }

    /** @param dp true 时 width 以 dp 计 */
    fun setDivider(width: Int, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density).toInt() else width
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when (orientation) {
            DividerOrientation.HORIZONTAL -> if (position > 0) outRect.top = size
            DividerOrientation.VERTICAL -> if (position > 0) outRect.left = size
            DividerOrientation.GRID -> {
                val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                // 每列左右各分担一部分间距，使列宽一致
                val column = position % span
                outRect.left = column * size / span
                outRect.right = size - (column + 1) * size / span
                if (position >= span) outRect.top = size
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0) return
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            when (orientation) {
                DividerOrientation.HORIZONTAL ->
                    c.drawRect(v.left.toFloat(), (v.top - size).toFloat(), v.right.toFloat(), v.top.toFloat(), paint)
                DividerOrientation.VERTICAL ->
                    c.drawRect((v.left - size).toFloat(), v.top.toFloat(), v.left.toFloat(), v.bottom.toFloat(), paint)
                DividerOrientation.GRID -> {
                    val position = parent.getChildAdapterPosition(v)
                    val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                    if (position % span > 0) {
                        c.drawRect((v.left - size).toFloat(), v.top.toFloat(), v.left.toFloat(), v.bottom.toFloat(), paint)
                    }
                    if (position >= span) {
                        c.drawRect(v.left.toFloat(), (v.top - size).toFloat(), v.right.toFloat(), v.top.toFloat(), paint)
                    }
                }
            }
        }
    }
}
