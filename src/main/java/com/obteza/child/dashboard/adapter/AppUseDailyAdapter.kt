/*
 * Shows one day's app-usage dashboard as a sectioned RecyclerView list: header rows, app and
 * category rows with usage durations and share bars, an hourly bar chart, and "view more" footers.
 * setNewData keeps the raw header-and-items list in sourceItems and hands the adapter a flattened
 * copy built by flattenSections and appendSectionItems, which trims long list sections according
 * to expandedStates. A footer click calls toggleSection, which flips the section's flag and
 * rebuilds from sourceItems, so rows that were trimmed out can come back. convert binds each row
 * by its item type, and the chart row uses IntegerValueFormatter for the labels on its bars.
 */
package com.obteza.child.dashboard.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.getAppString
import app.ui.getAppThemeColor
import com.github.mikephil.charting.formatter.ValueFormatter
import com.obteza.child.R
import com.obteza.child.dashboard.model.AppUseAppDataModel
import com.obteza.child.dashboard.model.AppUseChartModel
import com.obteza.child.dashboard.model.AppUseClassDataModel
import com.obteza.child.dashboard.model.AppUseHeaderModel
import com.obteza.child.dashboard.model.AppUseItemModel
import com.obteza.child.dashboard.view.CustomMarkerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import sdk.core.ColorRes
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet

/**
 *
 * 应用列表Adapter
 */
class AppUseDailyAdapter(datas: List<AppUseItemModel<*>> = ArrayList()): BaseSectionMultiItemQuickAdapter<AppUseItemModel<*>, BaseViewHolder>(R.layout.item_appuse_header, datas) {
    companion object

    /**
     * Expanded flags keyed by header title; a missing key means collapsed, and since the map is
     * never cleared here, flags carry over to later setNewData calls whose headers have the same
     * titles.
     */
    private val expandedStates = mutableMapOf<String, Boolean>()
    /**
     * The unflattened list, kept because the adapter's own data holds only the trimmed rows, so a
     * rebuild after a toggle must start from here.
     */
    private var sourceItems = mutableListOf<AppUseItemModel<*>>()
    override fun setNewData(items: MutableList<AppUseItemModel<*>>?) {
        // A null list is treated as empty, so the adapter is cleared instead of failing.
        val raw = items ?: mutableListOf()
        sourceItems = raw
        // The adapter only ever receives the flattened list; callers pass the raw sectioned list,
        // in which every group of rows follows its header.
        super.setNewData(flattenSections(raw))
    }

    // Item types: 1 app list, 2 hourly chart, 3 class list, 4 "view more" footer
    init {
        // Each type id must match the itemType that convert switches on and the values that
        // appendSectionItems tests and creates, or rows bind with the wrong layout.
        addItemType(
            1,
            R.layout.item_appuse_app_list
        )
        addItemType(
            2,
            R.layout.item_appuse_chart_list_hourly
        )
        addItemType(
            3,
            R.layout.item_appuse_class_list
        )
        addItemType(
            4,
            R.layout.item_appuse_view_more
        )
    }
/**
 * Nested, not inner, so it holds no adapter reference; used as the value formatter of the hourly
 * chart's bars.
 */
class IntegerValueFormatter : ValueFormatter() {
    /**
     * Zero bars get no label, and other values are truncated rather than rounded, for example 3.7
     * becomes "3".
     */
    override fun getFormattedValue(value: Float): String {
        // 若要在所有点上显示，只需删除以下if语句
        return if (value == 0f) {
            ""
        } else {
            // 让其显示为整型
            value.toInt().toString()
        }
    }
}
    /**
     * Walks the raw list once, holding the rows seen since the last header in pending and flushing
     * them when the next header or the end of the list is reached, so each header is directly
     * followed by its possibly trimmed rows.
     */
    private fun flattenSections(raw: List<AppUseItemModel<*>>): MutableList<AppUseItemModel<*>> {
        val out = mutableListOf<AppUseItemModel<*>>()
        var headerTitle: String? = null
        val pending = mutableListOf<AppUseItemModel<*>>()
        raw.forEach { entity ->
            if (entity.isHeader) {
                // No flush happens before the first header because headerTitle is still null; rows
                // that come before it stay in pending and are output with the first section. If
                // raw contains no header, nothing but an empty list is returned.
                headerTitle?.let {
                    appendSectionItems(out, it, pending)
                    pending.clear()
                }
                // The header title becomes the section key that is used for expandedStates and
                // stored in that section's footer.
                headerTitle = (entity.t as AppUseHeaderModel).title
                out.add(entity)
            } else {
                pending.add(entity)
            }
        }
        // Flushes the last section, which no later header would trigger.
        headerTitle?.let { appendSectionItems(out, it, pending) }
        return out
    }

    /**
     * The kind of a section is judged only from its first row: it can be collapsed only when that
     * row is an app (1) or class (3) item.
     */
    private fun appendSectionItems(
        out: MutableList<AppUseItemModel<*>>,
        headerTitle: String,
        pending: List<AppUseItemModel<*>>
    ) {
        // Only app and class lists can be collapsed
        val isListSection = pending.isNotEmpty() && (
                pending[0].itemType == 1 ||
                        pending[0].itemType == 3
                )
        // Sections with the same title share one flag.
        val expanded = expandedStates[headerTitle] ?: false
        // A collapsed section shows at most 6 items followed by a "view more" footer
        if (!isListSection || pending.size <= 6) {
            // Charts and short lists go in unchanged with no footer; for example, a section of 6
            // app rows gives exactly 6 rows.
            out.addAll(pending)
            return
        }
        if (!expanded) {
            out.addAll(pending.take(6))
            // The footer carries the header title as its payload so that convert can look up and
            // toggle the right section. Example: 10 app rows collapsed give 6 rows plus the
            // footer, 7 in all.
            out.add(AppUseItemModel(headerTitle, false, 4))
        } else {
            // Expanded keeps the footer, now labelled for collapsing: 10 rows expanded give 11
            // rows in all.
            out.addAll(pending)
            out.add(AppUseItemModel(headerTitle, false, 4))
        }
    }

    fun toggleSection(headerTitle: String) {
        val expanded = expandedStates[headerTitle] ?: false
        expandedStates[headerTitle] = !expanded
        // Rebuilds all rows from the saved raw list, so every section is flattened again with the
        // new flag.
        setNewData(sourceItems)
    }

    override fun convertHead(helper: BaseViewHolder, item: AppUseItemModel<*>) {
        val header = item.t as AppUseHeaderModel
        helper.setText(R.id.tvTitle, header.title)
        // Visibility of tvMore follows header.showMore.
        helper.setGone(R.id.tvMore, header.showMore)
        // Clicks on tvMore go to the adapter's child-click listener, which is set outside this
        // class.
        helper.addOnClickListener(R.id.tvMore)
    }

    override fun convert(helper: BaseViewHolder, item: AppUseItemModel<*>) {
        when (item.itemType) {
            4 -> {
                // "view more" footer of a section
                val headTitle = item.t as String
                // item.t is the section title that appendSectionItems stored; a missing entry
                // reads as collapsed.
                val isExpanded = expandedStates[headTitle] ?: false
                val view = helper.getView<TextView>(R.id.tvViewMore)
                if (isExpanded){
                    view.text = "收起"
                    // Index 2 of compoundDrawables is the right drawable that was just set, so the
                    // tint applies to the arrow.
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_up_float, 0)
                    view.compoundDrawables[2]?.setTint(-15304705)
                }else{
                    view.text = "查看更多"
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0)
                    view.compoundDrawables[2]?.setTint(-15304705)
                }
                // The listener is set again on each bind, so a reused footer view always toggles
                // the section it currently shows.
                view.setOnClickListener {
                    toggleSection(headTitle)
                }
            }
            3 -> {
                val classData = item.t as AppUseClassDataModel
                // Row taps go through the adapter's child-click listener, keyed on cl_content.
                helper.addOnClickListener(R.id.cl_content)
                helper.setImageResource(R.id.imgClassIcon, R.drawable.ic_class_category)
                val durationMs = classData.duration
                // Milliseconds are cut to whole seconds before splitting. Example: 3,725,000 ms
                // gives 3725 s, which is 62 min and 5 s, so the text is 1 hour 2 minutes 5 seconds
                // in the app's words.
                val totalSeconds = durationMs / 1000
                val totalMinutes = totalSeconds / 60
                val remainingSeconds = totalSeconds % 60
                // Seconds are always shown once there is at least a minute, even when they are 0;
                // below one second the word_second_less text is used.
                var durationStr = if (totalMinutes > 0) {
                    val hours = totalMinutes / 60
                    val minutes = totalMinutes % 60
                    if (hours > 0) {
                        "$hours${getAppString(R.string.word_hours)}$minutes${getAppString(R.string.word_minutes)}$remainingSeconds${getAppString(R.string.word_second)}"
                    } else {
                        "$minutes${getAppString(R.string.word_minutes)}$remainingSeconds${getAppString(R.string.word_second)}"
                    }
                } else if (remainingSeconds > 0) {
                    "$remainingSeconds${getAppString(R.string.word_second)}"
                } else {
                    getAppString(R.string.word_second_less)
                }
                // Audio time is formatted by the same rules and appended after a semicolon only
                // when it is positive.
                if (classData.audioDuration > 0L){
                    val audiosd = classData.audioDuration / 1000
                    val audiomt = audiosd / 60
                    val audiorest = audiosd % 60
                    val aucrs =  if (audiomt>0) {
                        val adhs = audiomt / 60
                        val admin = audiomt % 60
                        if (adhs>0)
                            "$adhs${getAppString(R.string.word_hours)}$admin${getAppString(R.string.word_minutes)}$audiorest${getAppString(R.string.word_second)}"
                        else
                            "$admin${getAppString(R.string.word_minutes)}$audiorest${getAppString(R.string.word_second)}"
                    }else{
                        if (audiorest>0)
                            "$audiorest${getAppString(R.string.word_second)}"
                        else getAppString(R.string.word_second_less)
                    }
                    durationStr = "$durationStr;${getAppString(R.string.word_audio)}:${aucrs}"
                }
                helper.setText(R.id.tvTagName, classData.tagName)
                helper.setText(R.id.tvUseTime, durationStr)
                val durationProgressBar = helper.getView<ProgressBar>(R.id.progressBar)
                // Share of the total as a truncated percent, for example 90,000 of 360,000 ms
                // gives 25; a zero total gives 0 and avoids dividing by zero.
                durationProgressBar.setProgress(if (classData.totalDuration > 0) {
                    ((classData.duration.toFloat() / classData.totalDuration) * 100).toInt()
                } else 0)
            }
            1 -> {
                // App rows use the same duration, audio and share rules as class rows but show a
                // label and icon.
                val appData = item.t as AppUseAppDataModel
                // 为item的特定视图设置点击事件监听器
                helper.addOnClickListener(R.id.cl_content)
                val durationMs = appData.duration
                val totalSeconds = durationMs / 1000
                val totalMinutes = totalSeconds / 60
                val remainingSeconds = totalSeconds % 60
                var durationStr = if (totalMinutes > 0) {
                    val hours = totalMinutes / 60
                    val minutes = totalMinutes % 60
                    if (hours > 0) {
                        "$hours${getAppString(R.string.word_hours)}$minutes${getAppString(R.string.word_minutes)}$remainingSeconds${getAppString(R.string.word_second)}"
                    } else {
                        "$minutes${getAppString(R.string.word_minutes)}$remainingSeconds${getAppString(R.string.word_second)}"
                    }
                } else if (remainingSeconds > 0) {
                    "$remainingSeconds${getAppString(R.string.word_second)}"
                } else {
                    getAppString(R.string.word_second_less)
                }
                if (appData.audioDuration > 0L){
                    val audiosd = appData.audioDuration / 1000
                    val audiomt = audiosd / 60
                    val audiorest = audiosd % 60
                    val aucrs =  if (audiomt>0) {
                        val adhs = audiomt / 60
                        val admin = audiomt % 60
                        if (adhs>0)
                            "$adhs${getAppString(R.string.word_hours)}$admin${getAppString(R.string.word_minutes)}$audiorest${getAppString(R.string.word_second)}"
                        else
                            "$admin${getAppString(R.string.word_minutes)}$audiorest${getAppString(R.string.word_second)}"
                    }else{
                        if (audiorest>0)
                            "$audiorest${getAppString(R.string.word_second)}"
                        else getAppString(R.string.word_second_less)
                    }
                    durationStr = "$durationStr;${getAppString(R.string.word_audio)}:${aucrs}"
                }
                // A non-empty tag is shown in brackets after the app label.
                if (appData.tagName.isEmpty())
                    helper.setText(R.id.tvAppName, appData.packageLabel)
                else
                    helper.setText(R.id.tvAppName, appData.packageLabel + "【${appData.tagName}】")
                helper.setText(R.id.tvUseTime, durationStr)
                val applicationIcon = appData.packageIcon
                // Glide shows the launcher icon until packageIcon has loaded into the row.
                Glide.with(mContext)
                    .load(applicationIcon)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(helper.getView<ImageView>(R.id.imgAppicon))
                val durationProgressBar = helper.getView<ProgressBar>(R.id.progressBar)
                // Truncated percentage of totalDuration, with 0 when totalDuration is not
                // positive.
                durationProgressBar.setProgress(if (appData.totalDuration > 0) {
                    ((appData.duration.toFloat() / appData.totalDuration) * 100).toInt()
                } else 0)
            }
            2 ->{
                // hourly chart (usage time or unlock count)
                val hourData = item.t as AppUseChartModel
                // The chart row is configured again on every bind; the bar data is rebuilt each
                // time from hourData.hourList.
                val chart = helper.getView<BarChart>(R.id.chart1)
                //解开锁次数的Tip内容改变
                val dataLabel = if (hourData.isCountChart) "解锁次数" else getAppString(R.string.app_use_chart_hourly_tip)
                chart.setBorderColor(getAppThemeColor(ColorRes.viewTextAccentColor))
                // scaling can now only be done on x- and y-axis separately
                chart.setPinchZoom(false)
                chart.setTouchEnabled(true)
                chart.setHighlightPerTapEnabled(true)
                // Taps highlight a bar, and with dragging disabled, horizontal drags are free for
                // panning.
                chart.setHighlightPerDragEnabled(false)

                chart.xAxis.setTextColor(getAppThemeColor(ColorRes.viewTextAccentColor))
                chart.axisLeft.setTextColor(getAppThemeColor(ColorRes.viewTextAccentColor))
                chart.axisRight.setTextColor(getAppThemeColor(ColorRes.viewTextAccentColor))
                chart.legend.setTextColor(getAppThemeColor(ColorRes.viewTextAccentColor))
                // 取消描述
                chart.description.setEnabled(false)

                // A single dataset, with hourList entries used as given; the bar colour is a fixed
                // ARGB int.
                var dataSets = ArrayList<IBarDataSet>()
                dataSets.add(
                    BarDataSet(
                    hourData.hourList,dataLabel)
                    .apply {
                        setColor(-12747009)
                        setValueTextColor(getAppThemeColor(ColorRes.viewTextAccentColor))
                        setValueFormatter(IntegerValueFormatter())
                    }
                )
                val barData = BarData(dataSets)
                barData.setBarWidth(0.6f)
                chart.setData(barData)
                // Called after setData so the x range can be fitted to the bars.
                chart.setFitBars(true) // Make the x-axis fit exactly all bars
                if (hourData.isCountChart) {//目前仅针对解开锁次数图表设置
                    // The count chart's top is max(5, highest count + 1): a peak of 12 gives 13, a
                    // peak of 2 gives 5, and an empty list gives 5 because of the 0 fallback.
                    var maxXValue: Float? = hourData.hourList.maxOfOrNull { it.y }
                    val newXValue = Math.max(5f,(maxXValue ?: 0f)+1)
                    chart.axisLeft.setAxisMaximum(newXValue)
                }else{
                    // Duration charts use a fixed top of 60.
                    chart.axisLeft.setAxisMaximum(60f)
                }
                // 禁用y轴放缩
                chart.setScaleYEnabled(false)
                chart.axisLeft.setAxisMinimum(0f)
                // Three labels, not forced, so the chart library can choose the tick values.
                chart.axisLeft.setLabelCount(3,false)
                chart.axisLeft.setDrawGridLines(true)
                // 右侧不显示单位
                chart.axisRight.setEnabled(false)
                // 在底部显示x轴
                chart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                // 设置x轴标签粒度
                chart.xAxis.setGranularity(1f)
                // 在x轴上显示标签
                chart.xAxis.setDrawLabels(true)
                // 确保x轴竖线态显示最后一个刻度
                chart.xAxis.setDrawGridLines(false)
                // 允许x轴放缩
                chart.setScaleXEnabled(true)
                // Zooming is limited to the x axis, between 1x and 4x.
                chart.setScaleMinima(1f, 1f)
                chart.viewPortHandler.setMaximumScaleX(4f)
                chart.viewPortHandler.setMinimumScaleX(1.0f)//缩放后X轴
                // Redraws with the settings above; the marker set below takes effect on the next
                // draw.
                chart.invalidate()
                chart.notifyDataSetChanged()

                //对于弹出来的数据
                chart.setMarker(CustomMarkerView(mContext, R.layout.marker_view,hourData.hourList,hourData.isCountChart))
                //data类中可判断是哪种图表，需要获取一个总计的使用时长
                val allUseTimeView = helper.getView<TextView>(R.id.tvAppUseTime)
                // Count charts store the unlock total in allAppUseDuration, and it is printed as a
                // plain number.
                if (hourData.isCountChart){
                    val allCount = "总解锁次数：${hourData.allAppUseDuration}次"
                    allUseTimeView.text = allCount
                }else{
                    // The same hour-minute-second formatting as the list rows, applied to the
                    // summed app time.
                    val durationStr = hourData.allAppUseDuration.let { duration ->
                        val totalSeconds = duration / 1000
                        val totalMinutes = totalSeconds / 60
                        val remainingSeconds = totalSeconds % 60
                        if (totalMinutes > 0) {
                            val hours = totalMinutes / 60
                            val minutes = totalMinutes % 60
                            if (hours > 0) {
                                "$hours${getAppString(R.string.word_hours)}$minutes${getAppString(R.string.word_minutes)}$remainingSeconds${getAppString(R.string.word_second)}"
                            } else {
                                "$minutes${getAppString(R.string.word_minutes)}$remainingSeconds${getAppString(R.string.word_second)}"
                            }
                        } else if (remainingSeconds > 0) {
                            "$remainingSeconds${getAppString(R.string.word_second)}"
                        } else {
                            getAppString(R.string.word_second_less)
                        }
                    }
                    //发现总使用时长发现有差别，则显示两个总件时长
                    if (Math.abs(hourData.allAppUseDuration - hourData.screenUseDuration) > (1000*10)){//10秒以上差距才显示
                        // Reached only when the app total and screenUseDuration differ by more
                        // than 10,000 ms. Example: 3,600,000 against 3,589,000 differs by 11,000,
                        // so both totals are shown; a gap of exactly 10,000 shows only one.
                        val durationScreenStr = hourData.screenUseDuration.let { duration ->
                            val totalSeconds = duration / 1000
                            val totalMinutes = totalSeconds / 60
                            val remainingSeconds = totalSeconds % 60
                            if (totalMinutes > 0) {
                                val hours = totalMinutes / 60
                                val minutes = totalMinutes % 60
                                if (hours > 0) {
                                    "$hours${getAppString(R.string.word_hours)}$minutes${getAppString(R.string.word_minutes)}$remainingSeconds${getAppString(R.string.word_second)}"
                                } else {
                                    "$minutes${getAppString(R.string.word_minutes)}$remainingSeconds${getAppString(R.string.word_second)}"
                                }
                            } else if (remainingSeconds > 0) {
                                "$remainingSeconds${getAppString(R.string.word_second)}"
                            } else {
                                getAppString(R.string.word_second_less)
                            }
                        }
                        // Shows both totals on one line and the explanatory tip on the next line.
                        val durationStrs = "${getAppString(R.string.total_app_usage_time)}：${durationStr}，${getAppString(R.string.chart_statistics)}：${durationScreenStr}\n(${getAppString(R.string.total_app_usage_time_tip)})"
                        allUseTimeView.text = durationStrs
                    }else{//单总件时长直接显示
                        // Totals within ten seconds of each other show only the app usage total.
                        allUseTimeView.text = "${getAppString(R.string.total_app_usage_time)}：$durationStr"
                    }
                }
            }
        }
    }
}
