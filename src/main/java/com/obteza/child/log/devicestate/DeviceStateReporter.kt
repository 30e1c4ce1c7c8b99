package com.obteza.child.log.devicestate

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * 设备状态上报：权限或登录状态变化后延时上报一次，连续多次调用只在最后一次之后上报；
 * 上报后通过 stateLiveData 通知界面刷新权限/管控状态。
 */
object DeviceStateReporter {

    private const val REPORT_DELAY_MS = 3_000L

    private val handler = Handler(Looper.getMainLooper())

    private val reportTask = Runnable { stateLiveData.value = true }

    // 设备状态变化通知，非空即表示需要刷新
    val stateLiveData = MutableLiveData<Boolean>()

    fun postReportDelayed() {
        handler.removeCallbacks(reportTask)
        handler.postDelayed(reportTask, REPORT_DELAY_MS)
    }
}
