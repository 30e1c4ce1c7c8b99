package com.obteza.child.dashboard.manager

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabelia.mkbase.utils.DateUtils
import com.obteza.child.dashboard.model.AppUseHourModel
import com.obteza.child.dashboard.model.FootPrintDateModel
import com.obteza.child.log.uselog.DeviceUseTable
import com.obteza.child.log.uselog.DeviceUseType
import com.obteza.child.login.manager.LogDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import notice.AppEntry
import java.util.Calendar

/**
 * 看板数据：从 LogDb 读取应用使用记录（appUseHistoryTable）和设备使用记录（deviceuse），
 * 前台应用切换时写入这两张表。
 */
class DashboardMgr private constructor() {
    companion object {
        private val mgr by lazy { DashboardMgr() }

        @JvmStatic
        fun getInstance(): DashboardMgr = mgr

        private const val DAY = 24 * 60 * 60 * 1000L
        private const val HOUR = 60 * 60 * 1000L
    }

    // 记录所属设备（表的 ModelAndSn 列），使用日志也按它写入
    val modelAndSn = "${Build.MODEL}_${Build.SERIAL}"

    private val appUseLiveData = MutableLiveData<List<AppEntry>>()
    private val loadStateLiveData = MutableLiveData<Triple<Boolean, Throwable?, String?>>()
    private val emptyStateLiveData = MutableLiveData<Triple<Boolean, Throwable?, String?>>()
    private val selectedDateLiveData = MutableLiveData<FootPrintDateModel?>(getDates().first())
    private val useLogs = MutableLiveData<List<DeviceUseTable>>()

    /** 最近7天的使用记录（周视图） */
    val appUsageListLiveData = MutableLiveData<List<AppEntry>>()

    fun getAppUseLiveData(): LiveData<List<AppEntry>> = appUseLiveData
    fun getLoadStateLiveData(): LiveData<Triple<Boolean, Throwable?, String?>> = loadStateLiveData
    fun getEmptyStateLiveData(): LiveData<Triple<Boolean, Throwable?, String?>> = emptyStateLiveData
    fun getSelectedDateLiveData(): MutableLiveData<FootPrintDateModel?> = selectedDateLiveData
    fun getUseLogs(): LiveData<List<DeviceUseTable>> = useLogs

    /** 最近7天（今天在前） */
    fun getDates(): Collection<FootPrintDateModel> = (0 until 7).map { dayModel(DateUtils.getTodayStart() - it * DAY) }

    private fun dayModel(start: Long) = FootPrintDateModel().apply {
        timeMillis = start
        StartTime = start
        EndTime = start + DAY - 1
        dataString = DateUtils.formatDate(start, "yyyy-MM-dd")
        week = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")[
            Calendar.getInstance().apply { timeInMillis = start }.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /** 所选日期的24个小时段 */
    fun getHourModels(date: FootPrintDateModel?): List<AppUseHourModel> {
        val start = date?.StartTime ?: DateUtils.getTodayStart()
        return (0 until 24).map { h ->
            AppUseHourModel(h).apply {
                hourString = "$h"
                startTimeMillis = start + h * HOUR
                endTimeMillis = startTimeMillis + HOUR
            }
        }
    }

    /** 最近7天的每日时段，最早一天在前；每次新建，供图表累加 */
    val recentDayPeriods: List<AppUseHourModel>
        get() = getDates().reversed().mapIndexed { i, d ->
            AppUseHourModel(i).apply {
                hourString = d.dataString.substring(5)
                startTimeMillis = d.StartTime
                endTimeMillis = d.StartTime + DAY
            }
        }

    /** 重新读取所选日期、最近7天和使用日志 */
    fun refresh(date: FootPrintDateModel? = selectedDateLiveData.value) {
        val day = date ?: getDates().first()
        MainScope().launch(Dispatchers.IO) {
            try {
                val dao = LogDb.appUseHistoryDao()
                val list = dao.findInTimeRange(modelAndSn, day.StartTime, day.EndTime)
                appUsageListLiveData.postValue(dao.findInTimeRange(modelAndSn, getDates().last().StartTime, getDates().first().EndTime))
                val logs = LogDb.deviceUseDao().findInTimeRange(modelAndSn, day.StartTime, day.EndTime)
                appUseLiveData.postValue(list)
                useLogs.postValue(logs)
                loadStateLiveData.postValue(Triple(false, null, if (list.isEmpty()) "暂无数据" else null))
                emptyStateLiveData.postValue(Triple(false, null, if (logs.isEmpty()) "暂无数据" else null))
            } catch (e: Throwable) {
                loadStateLiveData.postValue(Triple(true, e, e.message ?: "加载失败"))
                emptyStateLiveData.postValue(Triple(true, e, e.message ?: "加载失败"))
            }
        }
    }

    /** 写入一段应用使用记录（appUseHistoryTable）；useType 为 ""、"MultipleWindow" 或 "MediaPlay" */
    fun recordAppUse(packageName: String, label: String, startTime: Long, endTime: Long, useType: String = "") {
        if (endTime <= startTime) return
        val entry = AppEntry().apply {
            this.label = modelAndSn
            this.packageName = DateUtils.formatDate(startTime)
            dataDir = packageName
            description = label
            iconUrl = DateUtils.formatDate(startTime, "HH:mm:ss")
            updateTime = startTime
            summary = DateUtils.formatDate(endTime, "HH:mm:ss")
            versionCode = endTime
            cacheSize = endTime - startTime
            title = useType
        }
        LogDb.appUseHistoryDao().insertAll(listOf(entry))
    }

    private var currentPackage: String? = null
    private var currentLabel = ""
    private var currentStart = 0L

    /**
     * 前台应用切换时调用：结束上一个应用的使用时段并写入记录，同时在使用日志中记下新打开的应用。
     */
    @Synchronized
    fun onForegroundSwitch(packageName: String, label: String, time: Long = System.currentTimeMillis()) {
        if (packageName == currentPackage) return
        currentPackage?.let { recordAppUse(it, currentLabel, currentStart, time) }
        currentPackage = packageName
        currentLabel = label
        currentStart = time
        LogDb.deviceUseDao().insert(DeviceUseTable().apply {
            modelAndSn = this@DashboardMgr.modelAndSn
            date = DateUtils.formatDate(time, "yyyy-MM-dd")
            timeStamp = time
            useType = DeviceUseType.StartActivity.name
            msg = label
            value = packageName
        })
    }
}
