package com.obteza.child.common.manager

import android.os.Handler
import android.os.Looper

/**
 * 分钟节拍：每到整分钟通知监听器一次（同系统 TIME_TICK 的节奏）
 */
class TimeTickMgr private constructor() {
    interface TickListener {
        fun onTick()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: TickListener? = null

    private val ticker = object : Runnable {
        override fun run() {
            listener?.onTick()
            postNextTick()
        }
    }

    /** 设置监听器；传 null 停止节拍 */
    fun setListener(tickListener: TickListener?) {
        listener = tickListener
        handler.removeCallbacks(ticker)
        if (tickListener != null) postNextTick()
    }

    // 对齐到下一个整分钟
    private fun postNextTick() {
        handler.postDelayed(ticker, 60_000L - System.currentTimeMillis() % 60_000L)
    }

    companion object {
        private val sInstance by lazy { TimeTickMgr() }

        @JvmStatic
        fun getInstance(): TimeTickMgr = sInstance
    }
}
