package com.drabelia.mkbase.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.drabelia.mkbase.utils.AppContextHolder

/**
 * 全局加载框：显示在当前页面上，同一时间只有一个
 */
class CommonLoadView(activity: Activity, message: String) : Dialog(activity) {

    init {
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            setBackgroundColor(0xCC000000.toInt())
            addView(ProgressBar(activity))
            addView(TextView(activity).apply {
                text = message
                setTextColor(Color.WHITE)
            })
        })
    }

    companion object Instance {
        private var current: CommonLoadView? = null

        /** 在当前页面显示加载框，没有页面时不显示 */
        fun show(message: String) {
            dismiss()
            val activity = AppContextHolder.getTopContext() as? Activity ?: return
            current = CommonLoadView(activity, message).apply { show() }
        }

        fun dismiss() {
            current?.takeIf { it.isShowing }?.dismiss()
            current = null
        }

        fun hide() = dismiss()
    }
}
