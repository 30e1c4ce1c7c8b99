package com.drabelia.mkbase.view

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * 申请权限时显示在页面顶部的用途说明，点击时关闭并回调 onClick
 */
object PermissionTipView {
    private var tipView: WeakReference<LinearLayout>? = null

    fun show(activity: Activity, title: String, content: String, onClick: () -> Unit) {
        dismiss()
        val view = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(40, 40, 40, 40)
            setBackgroundColor(Color.WHITE)
            addView(TextView(activity).apply { text = title; setTextColor(Color.BLACK) })
            addView(TextView(activity).apply { text = content })
            setOnClickListener {
                dismiss()
                onClick()
            }
        }
        (activity.window.decorView as ViewGroup).addView(
            view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        tipView = WeakReference(view)
    }

    fun dismiss() {
        tipView?.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
        tipView = null
    }
}
