/*
 * Shows, for one or more packages passed in the launch Intent, a bar chart of usage per recent day
 * period taken from DashboardMgr, with a total line beneath it. initData reads the extras and
 * binds the manager's app usage list right away and again on every LiveData change. bindUsageList
 * filters the entries by package, or writes a message into the added empty view, and passes the
 * result to buildChartModel. buildChartModel sums each period's overlap in milliseconds, caps it
 * at one day and converts it to hours for renderChart. The companion builds the Intent with the
 * two extras that initData reads.
 */
package com.obteza.child.dashboard.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.getActivityThemeColor
import app.ui.getActivityString
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.R
import com.obteza.child.dashboard.manager.DashboardMgr
import com.obteza.child.dashboard.model.AppUseChartModel
import com.obteza.child.dashboard.view.CustomMarkerView
import com.obteza.child.databinding.ActivityAppUseWeeklyDetailBinding
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.view.CommonEmptyView
import notice.AppEntry
import sdk.core.ColorRes
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.min

/**
 * 单个应用或多个应用在过去 N 天每天的总使用时长（时分秒）。
 */

class AppUseWeeklyDetailActivity : BaseActivity(R.layout.activity_app_use_weekly_detail){
    val binding by ActivityBindingDelegate(ActivityAppUseWeeklyDetailBinding::class.java, this)
    private var packageNames: ArrayList<String> = arrayListOf()
    private var title = ""
    private lateinit var emptyView: CommonEmptyView

    override fun initData() {
        // A missing extra gives an empty list, which bindUsageList reports as a parameter error
        // instead of drawing.
        packageNames = intent.getStringArrayListExtra(EXTRA_PACKAGE_NAMES) ?: arrayListOf()
        title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        // A missing or empty title falls back to the fixed label.
        binding.toolbar.setTitle(title.ifEmpty { "过去7天使用情况" })
        binding.toolbar.setNavigationOnClickListener { onBackClicked(this,it) }

        emptyView = CommonEmptyView(this)
        // The layout holds no place for it, so it goes under the chart in the page's column.
        (binding.chart.root.parent as ViewGroup).addView(emptyView)
        val liveData = DashboardMgr.getInstance().appUsageListLiveData
        liveData.observe(this) {
            onUsageLoaded(this,it)
        }
        // Draws from the value already cached in the manager without waiting for a change; the
        // observer above handles later updates, and a null value is bound as an empty list.
        bindUsageList(DashboardMgr.getInstance().appUsageListLiveData.value ?: emptyList())
    }

    private fun onBackClicked(activity: AppUseWeeklyDetailActivity, it: View) {
        activity.finish()
    }

    /**
     * A null list from the LiveData is treated the same as an empty one.
     */
    private fun onUsageLoaded(activity: AppUseWeeklyDetailActivity, it: List<AppEntry>?) {
        activity.bindUsageList(it ?: emptyList())
    }

    private fun bindUsageList(usageList: List<AppEntry>) {
        // The package check comes before the data check, so a launch without packages shows the
        // parameter message whatever the usage list holds.
        if (packageNames.isEmpty()) {
            emptyView.setContent("参数错误")
            return
        }
        if (usageList.isEmpty()) {
            emptyView.setContent("暂无数据，请返回下拉刷新后再查看")
            return
        }
        val filteredUsageList = ArrayList<AppEntry>()
        usageList.forEach {
            // An entry is kept only when its dataDir equals one of the requested names.
            if (packageNames.contains(it.dataDir)) {
                filteredUsageList.add(it)
            }
        }
        if (filteredUsageList.isEmpty()) {
            emptyView.setContent("暂无数据")
            return
        }
        renderChart(buildChartModel(filteredUsageList))
    }

    /**
     * Integer division drops the leftover milliseconds; for example 3,725,000 ms gives 3725 s, 62
     * min and 5 s, then 1 hour and 2 minutes, so the hours, minutes and seconds branch is used.
     */
    fun formatDuration(millis: Long): String {
        val totalSeconds = millis / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return if(minutes>0){
            val hours = minutes / 60
            val remainingMinutes = minutes % 60
            if(hours>0){
                "${hours}${getActivityString(R.string.word_hours)}${remainingMinutes}${getActivityString(R.string.word_minutes)}${seconds}${getActivityString(R.string.word_second)}"
            }else{
                "${remainingMinutes}${getActivityString(R.string.word_minutes)}${seconds}${getActivityString(R.string.word_second)}"
            }
        }else if(seconds>0){
            "${seconds}${getActivityString(R.string.word_second)}"
        }else {
            // Reached when the whole-second count is zero, so anything under 1000 ms, zero
            // included, shows the word_second_less text.
            getActivityString(R.string.word_second_less)
        }
    }

    fun renderChart(model: AppUseChartModel) {
        val chart = binding.chart.chart1
        val tvAppUseTime = binding.chart.tvAppUseTime

        chart.description.setEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.setHighlightFullBarEnabled(false)
        chart.legend.setEnabled(true)
        chart.setExtraOffsets(0f, 10f, 0f, 10f)

        val dataSets: ArrayList<IBarDataSet> = ArrayList()
        // Each period model from buildChartModel is used directly as a bar entry, with its y as
        // the bar height in hours.
        val set = BarDataSet(model.hourList, getActivityString(R.string.app_use_chart_daily_tip))
        set.setColor(0xff3d7eff.toInt())
        set.setValueTextColor(getActivityThemeColor(ColorRes.viewTextAccentColor))
        set.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Periods with no usage get no label above their bar.
                if (value == 0f) {
                    return ""
                } else {
                    // y is in hours with two decimals, so bars under an hour keep their fraction
                    return value.toString()
                }
            }
        })
        dataSets.add(set)

        val data = BarData(dataSets)
        data.setBarWidth(0.2f)
        chart.data = data
        chart.setFitBars(true)

        var maxY = model.hourList.maxOfOrNull { it.y }
        //Y轴最小有三小时，如果最大时长小于3，则使用3
        maxY = kotlin.math.max(3f, (maxY ?: 0f) + 1f)
        // The top is one hour above the tallest bar and at least 3; a tallest bar of 1.5 gives
        // max(3, 2.5) = 3, one of 5 gives 6, and an empty list gives 3.
        chart.axisLeft.setAxisMaximum(maxY!!)
        chart.axisLeft.setAxisMinimum(0f)
        chart.axisLeft.setLabelCount(3, false)
        chart.axisLeft.setDrawGridLines(true)
        chart.axisRight.setEnabled(false)

        chart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        chart.xAxis.setGranularity(1f)
        chart.xAxis.setDrawLabels(true)
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
               val index = value.toInt()
                // The axis value is cut to an index into hourList, and any index outside the list
                // gets a blank label.
                return if (index >= 0 && index < model.hourList.size) model.hourList[index].hourString else ""
            }
        })

        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        chart.setPinchZoom(false)

        val markerView = CustomMarkerView(this, R.layout.marker_view, model.hourList, model.isCountChart)
        chart.setMarker(markerView)

        chart.invalidate()

        // The total comes from allAppUseDuration, so it is the sum of the capped per-period
        // values, not the raw overlaps.
        tvAppUseTime.text =
            getActivityString(R.string.total_app_usage_time) + "：${formatDuration(model.allAppUseDuration)}"
    }



    /**
     * 构建图表模型，按时段汇总应用使用时长
     * @param appList 筛选后的应用使用记录
     * @return AppUseChartModel 图表模型
     */
    fun buildChartModel(appList: List<AppEntry>): AppUseChartModel {
        //最近几天的时段列表
        val recentDayPeriods = DashboardMgr.getInstance().recentDayPeriods
        val model = AppUseChartModel()
        model.hourList = recentDayPeriods
        model.isCountChart = false
        // The periods are filled in place: each one's durations and y are written onto the objects
        // that make up the model's hourList.
        for (periodModel in model.hourList) {
            val appsInPeriod = ArrayList<AppEntry>()
            for (app in appList) {
                // An entry is taken only when its versionCode is after the period start and its
                // updateTime is before the period end, so entries that do not reach into the
                // period are skipped.
                if (app.versionCode > periodModel.startTimeMillis
                    && app.updateTime < periodModel.endTimeMillis
                ) {
                    appsInPeriod.add(app)
                }
            }
            for (app in appsInPeriod) {
                periodModel.realTotalDuration += overlapDuration(
                    app,
                    periodModel.startTimeMillis,
                    periodModel.endTimeMillis
                )
            }
            // The sum is capped at 86,400,000 ms, one day; under the cap, 5,400,000 ms gives 1.5
            // hours, kept as y 1.50 after rounding half up to two places.
            periodModel.totalDuration = periodModel.realTotalDuration.coerceAtMost(24 * 60 * 60 * 1000L)
            periodModel.data = periodModel.totalDuration
            //毫秒换算为小时，保留两位小数
            periodModel.y = (BigDecimal((periodModel.totalDuration.toFloat() / (60 * 60 * 1000))
                .toString()).setScale(2, RoundingMode.HALF_UP)).toFloat()
        }
        // Sums the capped totals of all periods; screen use is given that same value.
        model.allAppUseDuration = model.hourList.sumOf { it.totalDuration }
        model.screenUseDuration = model.allAppUseDuration
        return model
    }

    /**
     * 计算重叠时长
     * @return 重叠时长
     */
    fun overlapDuration(
        app: AppEntry,
        startTime: Long,
        endTime: Long,
    ): Long {
        // The overlap runs from the later of updateTime and the period start to the earlier of
        // versionCode and the period end; updateTime 10:00 and versionCode 12:00 against
        // 11:00–24:00 give one hour, and ranges that do not meet give 0.
        val start = max(app.updateTime, startTime)
        val end = min(app.versionCode, endTime)
        return (end - start).coerceAtLeast(0L)
    }


    companion object Launcher {
        private const val EXTRA_PACKAGE_NAMES = "extra_package_names"
        private const val EXTRA_TITLE = "extra_title"

        /**
         * A single package is wrapped in a list so both entry points send the same extras.
         */
        fun start(context: Context, packageName: String, title: String) {
            startWithPackages(context, arrayListOf(packageName), title)
        }

        fun startWithPackages(context: Context, packageNames: ArrayList<String>, title: String) {
            val intent = Intent(context, AppUseWeeklyDetailActivity::class.java)
            intent.putStringArrayListExtra(EXTRA_PACKAGE_NAMES, packageNames)
            intent.putExtra(EXTRA_TITLE, title)
            context.startActivity(intent)
        }
    }
}
