package com.drabelia.mkbase.view

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 带百分比的进度对话框（下载更新等）
 */
class CommonProgressView(activity: Activity, title: String) : Dialog(activity) {
    private val progressBar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val progressText = TextView(activity).apply { text = "0%" }

    init {
        setTitle(title)
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(activity).apply { text = title })
            addView(progressBar)
            addView(progressText)
        })
    }

    fun setProgressBarColor(color: Int) {
        progressBar.progressTintList = ColorStateList.valueOf(color)
    }

    fun setProgressTextColor(color: Int) {
        progressText.setTextColor(color)
    }

    /** 进度 0-100 */
    fun setValue(value: Int) {
        progressBar.post {
            progressBar.progress = value
            progressText.text = "$value%"
        }
    }

    companion object {
        fun show(activity: Activity, title: String): CommonProgressView =
            CommonProgressView(activity, title).apply { show() }
    }
}
