/*
 * Shows toasts from any thread by routing every public entry through runOnMainThread. lastToast
 * and lastToastTime are changed only inside posted main-thread blocks. showToast cancels the
 * previous toast and shows a new one. println, used by the throttled entry, reuses the visible
 * toast's text instead of stacking toasts.
 */
package com.app.child.common.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast
import com.obteza.child.AppApplication
import java.lang.ref.WeakReference

abstract class ToastUtils {
    companion object {
        /**
         * Weak, so a finished toast can be collected. A null get() means there is nothing to
         * cancel or update.
         */
        private var lastToast: WeakReference<Toast>? = null
        private val mainHandler = Handler(Looper.getMainLooper())
        private var lastToastTime: Long = 0

        /**
         * 取消上一个Toast后显示新的Toast
         * @param content 内容
         */
        private fun showToast(content: String?, length: Int) {
            // Null or empty text is ignored.
            if (!content.isNullOrEmpty()) {
                lastToast?.get()?.cancel()
                val toast = Toast.makeText(AppApplication.context, content, length)
                lastToast = WeakReference(toast)
                toast.show()
            }
        }

        /**
         * 3.5秒内只更新上一个Toast的文字，否则重新显示长Toast
         */
        private fun println(content: String?) {
            if (!content.isNullOrEmpty()) {
                    if (lastToast?.get() == null) {
                        lastToastTime = SystemClock.uptimeMillis()
                        val toast = Toast.makeText(AppApplication.context, content, Toast.LENGTH_LONG)
                        lastToast = WeakReference(toast)
                        toast.show()
                    } else {
                        // The window counts from the last new toast, not the last update. With a
                        // toast at 1000 ms, text at 3000 ms only updates it (2000 ≤ 3500), while
                        // text at 5000 ms (4000 > 3500) shows a new toast.
                        if (SystemClock.uptimeMillis() - lastToastTime > 3500) {
                            lastToast?.get()?.cancel()
                            val toast = Toast.makeText(AppApplication.context, content, Toast.LENGTH_LONG)
                            lastToast = WeakReference(toast)
                            lastToastTime = SystemClock.uptimeMillis()
                            toast.show()
                        } else {
                            lastToast?.get()?.setText(content)
                        }
                    }
            }
        }

        /**
         * 显示短Toast
         * @param content 值
         */
        @JvmStatic
        fun showShortToast(content: String?) {
            showToastOnMainThread(content, Toast.LENGTH_SHORT)
        }

        /** 显示短Toast（调用方使用的其它写法） */
        @JvmStatic
        fun show(content: String?) = showShortToast(content)

        @JvmStatic
        fun showShort(content: String?) = showShortToast(content)

        @JvmStatic
        fun showToast(content: String?) = showShortToast(content)

        /**
         * 非UI线程通知Toast
         */
        @JvmStatic
        fun showToastOnMainThread(content: String?, length: Int) {
            runOnMainThread {
                showToast(content, length)
            }
        }


        /**
         * 非UI线程通知Toast
         */
        @JvmStatic
        fun showThrottledToastOnMainThread(content: String?) {
            runOnMainThread {
                println(content)
            }
        }

        /**
         * 在UI线程中运行某段代码
         */
        fun runOnMainThread(runnable: Runnable) {
            // Already on the main thread, the code runs at once; otherwise it is queued on the
            // main looper and runs later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run()
            } else {
                mainHandler.post(runnable)
            }
        }
    }
}

/** 以短Toast显示字符串 */
fun String?.toast() = ToastUtils.showShortToast(this)
