package com.obteza.child.log.devicestate

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.obteza.child.log.FdLogType
import com.obteza.child.log.LogConfig
import com.obteza.child.log.saveFdLogSync
import java.util.Date

/**
 * 设备状态上报：权限或登录状态变化后延时上报一次，连续多次调用只在最后一次之后上报；
 * 上报时刷新设备状态快照并记入当天的设备日志，再通过 stateLiveData 通知界面刷新权限/管控状态。
 */
object DeviceStateReporter {

    private const val REPORT_DELAY_MS = 3_000L

    private val handler = Handler(Looper.getMainLooper())

    private val reportTask = Runnable {
        FdLogType.DeviceLog.saveFdLogSync(DeviceStateModel.refreshModelInfo().toString(), LogConfig.dayFormat.format(Date()))
        stateLiveData.value = true
    }

    // 设备状态变化通知，非空即表示需要刷新
    val stateLiveData = MutableLiveData<Boolean>()

    fun postReportDelayed() {
        handler.removeCallbacks(reportTask)
        handler.postDelayed(reportTask, REPORT_DELAY_MS)
    }
}
