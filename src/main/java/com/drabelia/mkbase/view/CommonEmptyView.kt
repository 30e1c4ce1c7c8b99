package com.drabelia.mkbase.view

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * 列表空数据提示：文字 + 可选的重试按钮
 */
class CommonEmptyView(context: Context) : LinearLayout(context) {
    private val contentView = TextView(context)
    private val retryButton = Button(context).apply { text = "重试" }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setPadding(0, 120, 0, 120)
        addView(contentView)
        addView(retryButton)
        retryButton.isVisible = false
    }

    /** 设置提示文字；传入 retryCallback 时显示重试按钮 */
    fun setContent(content: String, retryCallback: (() -> Unit)? = null) {
        contentView.text = content
        retryButton.isVisible = retryCallback != null
        retryButton.setOnClickListener { retryCallback?.invoke() }
    }
}
