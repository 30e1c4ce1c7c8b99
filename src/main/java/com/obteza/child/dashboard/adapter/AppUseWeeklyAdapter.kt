/*
 * Feeds a sectioned list of weekly usage data. setNewData keeps the raw list, and buildSections
 * turns it into the displayed list: a long app or category section is cut to six rows plus a
 * view-more row. convertHead binds header rows, and convert binds each other row type: type 1 is
 * one app, type 3 a category, type 2 a per-hour bar chart, and type 4 the expand/collapse toggle.
 * Tapping the toggle flips a per-title flag in expandedState and calls setNewData again with the
 * stored raw list, so the whole display list is rebuilt on every toggle.
 */
package com.obteza.child.dashboard.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.getAppThemeColor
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
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.abs

@Suppress("DEPRECATION")
class AppUseWeeklyAdapter(datas: MutableList<AppUseItemModel<*>> = ArrayList()) :
    BaseSectionMultiItemQuickAdapter<AppUseItemModel<*>, BaseViewHolder>(R.layout.item_appuse_header, datas) {

    /**
     * Expansion flag per section title, where a missing key counts as collapsed. Sections sharing
     * a title share one flag, and flags survive setNewData, so an expanded section stays expanded
     * across data reloads.
     */
    private val expandedState: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Unprocessed list from the last setNewData. toggleExpanded rebuilds from it, because the
     * adapter's own data has already been trimmed and holds extra view-more rows.
     */
    private var dataList: MutableList<AppUseItemModel<*>> = mutableListOf()

    /**
     * Maps item types to row layouts. These numbers must match the itemType values the models
     * carry and the branches in convert and buildSections; header rows use the layout passed to
     * the superclass.
     */
    init {
        addItemType(1, R.layout.item_appuse_app_list)
        addItemType(2, R.layout.item_appuse_chart_list_daily)
        addItemType(3, R.layout.item_appuse_class_list)
        addItemType(4, R.layout.item_appuse_view_more)
    }

    /**
     * A null list is treated as empty. The raw list is stored before trimming so later toggles can
     * restore rows that buildSections hid.
     */
    override fun setNewData(data: MutableList<AppUseItemModel<*>>?) {
        val safeData = data ?: mutableListOf()
        dataList = safeData
        val processedData = buildSections(safeData)
        super.setNewData(processedData)
    }

    /**
     * Walks the list once. Each header is copied through at once and opens a section keyed by its
     * title, and the rows after it are buffered until the next header or the end, then flushed
     * through addSectionItems. Every header must carry an AppUseHeaderModel, or the cast throws.
     */
    private fun buildSections(list: List<AppUseItemModel<*>>): List<AppUseItemModel<*>> {
        val newList = mutableListOf<AppUseItemModel<*>>()
        var currentSectionTitle: String? = null
        var sectionItems = mutableListOf<AppUseItemModel<*>>()

        fun addSectionItems(title: String, items: List<AppUseItemModel<*>>) {
            // Only sections whose first row is an app (1) or category (3) row can be trimmed.
            // Sections starting with any other type, such as a chart, are added whole with no
            // toggle row.
            val hasView = items.isNotEmpty() && (items[0].itemType == 1 || items[0].itemType == 3)
            val expanded = expandedState[title] ?: false
            // Example: a collapsed section of 8 apps yields 6 rows, then a type 4 row carrying the
            // title; expanded, it yields all 8 plus that row. A section with 6 or fewer rows gets
            // no toggle row.
            if (hasView && items.size > 6) {
                if (!expanded) {
                    newList.addAll(items.take(6))
                    newList.add(AppUseItemModel(title, false, 4))
                } else {
                    newList.addAll(items)
                    newList.add(AppUseItemModel(title, false, 4))
                }
            } else {
                newList.addAll(items)
            }
        }

        for (item in list) {
            if (item.isHeader) {
                // Add previous section items
                if (currentSectionTitle != null) {
                    addSectionItems(currentSectionTitle, sectionItems)
                    // Starts an empty buffer so the rows just flushed are not repeated in the next
                    // section.
                    sectionItems = mutableListOf()
                }
                currentSectionTitle = (item.t as AppUseHeaderModel).title
                // Add the new header first
                newList.add(item)
            } else {
                sectionItems.add(item)
            }
        }

        // Add the last section items
        if (currentSectionTitle != null) {
            // The last section has no following header to trigger its flush, so it is flushed
            // here.
            addSectionItems(currentSectionTitle, sectionItems)
        }

        return newList
    }

    /**
     * Fills a section header with its title and hides tvMore, so headers never show their own more
     * control; expansion is driven by the type 4 row instead.
     */
    override fun convertHead(helper: BaseViewHolder, item: AppUseItemModel<*>) {
        val itemModel = item.t as AppUseHeaderModel
        helper.setText(R.id.tvTitle, itemModel.title)
        helper.setGone(R.id.tvMore, false)
    }

    override fun convert(helper: BaseViewHolder, item: AppUseItemModel<*>) {
        when (item.itemType) {
            // App row: usage and audio durations arrive in milliseconds and are shown as hours,
            // minutes and seconds, with leading zero units left out.
            1 -> {
                val model = item.t as AppUseAppDataModel
                helper.addOnClickListener(R.id.cl_content)
                val useTime = StringBuilder(10)
                // Integer division drops sub-second parts. Example: 3,725,000 ms gives 3725 s,
                // which is 62 min 5 s and then 1 h 2 min, so the text reads 1 hour, 2 minutes, 5
                // seconds. Anything under 1000 ms shows the word_second_less text instead.
                val seconds = model.duration / 1000
                val minutes = seconds / 60
                val seconds1 = seconds % 60
                if (minutes > 0) {
                    if (minutes / 60 > 0) {
                        val hours = minutes / 60
                        val minutes1 = minutes % 60
                        useTime.append(
                            hours,
                            app.ui.getAppString(R.string.word_hours),
                            minutes1,
                            app.ui.getAppString(R.string.word_minutes),
                            seconds1,
                            app.ui.getAppString(R.string.word_second)
                        )
                    } else {
                        useTime.append(
                            minutes,
                            app.ui.getAppString(R.string.word_minutes),
                            seconds1,
                            app.ui.getAppString(R.string.word_second)
                        )
                    }
                } else {
                    if (seconds1 > 0) {
                        useTime.append(seconds1, app.ui.getAppString(R.string.word_second))
                    } else {
                        useTime.append(app.ui.getAppString(R.string.word_second_less))
                    }
                }

                // 解析音频使用时间
                if (model.audioDuration > 0) {
                    // Audio time follows the same rules and is appended after a semicolon, only
                    // when it is above zero.
                    val audioSeconds = model.audioDuration / 1000
                    val audioMinutes = audioSeconds / 60
                    val remainingSeconds = audioSeconds % 60

                    val audioTimeStr = if (audioMinutes > 0) {
                        if (audioMinutes / 60 > 0) {
                            val hours = audioMinutes / 60
                            val minutes1 = audioMinutes % 60
                            "${hours}${app.ui.getAppString(R.string.word_hours)}${minutes1}${app.ui.getAppString(R.string.word_minutes)}${remainingSeconds}${app.ui.getAppString(R.string.word_second)}"
                        } else {
                            "${audioMinutes}${app.ui.getAppString(R.string.word_minutes)}${remainingSeconds}${app.ui.getAppString(R.string.word_second)}"
                        }
                    } else {
                        if (remainingSeconds > 0) {
                            "${remainingSeconds}${app.ui.getAppString(R.string.word_second)}"
                        } else {
                            app.ui.getAppString(R.string.word_second_less)
                        }
                    }
                    useTime.append(";${app.ui.getAppString(R.string.word_audio)}:${audioTimeStr}")
                }

                // When a tag name is present, it is shown in 【】 brackets after the app label.
                if (model.tagName.isEmpty()) {
                    helper.setText(R.id.tvAppName, model.packageLabel)
                } else {
                    helper.setText(R.id.tvAppName, "${model.packageLabel}【${model.tagName}】")
                }
                helper.setText(R.id.tvUseTime, useTime.toString())
                // Glide loads the icon asynchronously and shows the launcher icon until it
                // arrives.
                Glide.with(mContext).load(model.packageIcon).placeholder(R.mipmap.ic_launcher).into(
                    helper.getView<ImageView>(R.id.imgAppicon)
                )
                // Share of totalDuration as a whole percent, truncated; for example, 30,000 of
                // 120,000 ms gives 25. A zero or negative total gives 0, which also avoids
                // dividing by zero.
                helper.getView<ProgressBar>(R.id.progressBar).progress = if (model.totalDuration > 0) {
                    (model.duration.toFloat() / model.totalDuration * 100).toInt()
                } else {
                    0
                }
            }

            // Chart row: draws per-hour bars from hourList, holding either counts or time values,
            // and writes a summary line below the chart.
            2 -> {
                val model = item.t as AppUseChartModel
                val chart = helper.getView<BarChart>(R.id.chart1)
                // 图表基础样式设置
                chart.setBorderColor(getAppThemeColor(ColorRes.viewTextAccentColor)) //设置图颜色
                chart.xAxis.setTextColor(getAppThemeColor(ColorRes.viewTextAccentColor)) //X轴文字颜色
                chart.axisLeft.setTextColor(getAppThemeColor(ColorRes.viewTextAccentColor)) //左Y轴文字颜色
                chart.axisRight.setTextColor(getAppThemeColor(ColorRes.viewTextAccentColor)) //右y轴文字颜色
                chart.legend.setTextColor(getAppThemeColor(ColorRes.viewTextAccentColor))
                chart.description.setEnabled(false)
                chart.setPinchZoom(false)
                chart.setTouchEnabled(true) //打开触摸功能(所有操作)
                chart.isHighlightPerTapEnabled = true //如果点击后会有框框显示,关闭后点击没效果
                chart.isHighlightPerDragEnabled = false
                // 创建柱状图数据
                val dataSets = mutableListOf<IBarDataSet>()
                // The legend label and the marker view both follow isCountChart, which switches
                // the chart between count meaning and time meaning.
                val dataTips = if (model.isCountChart)  "解锁次数" else app.ui.getAppString(R.string.app_use_chart_daily_tip)
                val barDataSet = BarDataSet(model.hourList, dataTips)
                barDataSet.setColor(-0xc28101)
                barDataSet.setValueTextColor(getAppThemeColor(ColorRes.viewTextAccentColor))
                // Bar labels hide zero values and truncate the rest to whole numbers.
                barDataSet.setValueFormatter(CountAxisFormatter())
                dataSets.add(barDataSet)
                val barData = BarData(dataSets)
                // Bar width is in x-axis units, so each bar takes a fifth of the gap between
                // neighbouring indices. setFitBars then pads the x range by half a bar on each
                // side so the end bars are not clipped.
                barData.setBarWidth(0.2f)
                chart.data = barData
                chart.setFitBars(true)

                // 左Y轴：根据数据自动调整
                if (model.isCountChart) {
                    // 计算最大值
                    val maxCount = model.hourList.maxOfOrNull { it.y } ?: 0f
                    // 设置最大值，至少5，最多根据实际数据
                    val maxRange = maxOf(5f, maxCount + 1f)
                    // Example: a top value of 3 gives max(5, 4) = 5, and a top value of 9 gives
                    // 10. An empty hourList falls back to 0 and so to the floor of 5.
                    chart.axisLeft.setAxisMaximum(maxRange)
                } else {
                    // 计算最大值
                    val maxCount = model.hourList.maxOfOrNull { it.y } ?: 0f
                    // 设置最大值，至少3，最多根据实际数据
                    val maxRange = maxOf(3f, maxCount + 1f)
                    // Same rule with a floor of 3: a top value of 1.5 gives 3, and a top value of
                    // 7 gives 8.
                    chart.axisLeft.setAxisMaximum(maxRange)
                }
                
                chart.axisLeft.setAxisMinimum(0f) // 最小值为0
                // Y轴标签数量为3
                chart.axisLeft.setLabelCount(3, false)
                chart.axisLeft.setDrawGridLines(true)

                chart.axisRight.setEnabled(false)

                // X轴设置
                chart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                chart.xAxis.setGranularity(1f) // X轴标签间隔为1
                chart.xAxis.setDrawLabels(true)
                chart.xAxis.setDrawGridLines(false)
                // Labels come from each entry's hourString looked up by index, so every entry's x
                // value must equal its position in hourList for labels to line up with bars.
                chart.xAxis.setValueFormatter(HourAxisFormatter(model))

                // 禁用缩放
                chart.setScaleXEnabled(false)
                chart.setScaleYEnabled(false)
                chart.setPinchZoom(false)
                // Redraws the chart with the new data and axis settings.
                chart.invalidate()
                // 设置Marker
                val mv = CustomMarkerView(mContext, R.layout.marker_view, model.hourList,model.isCountChart)
                chart.marker = mv

                val tvAppUseTime = helper.getView<TextView>(R.id.tvAppUseTime)
                
                if(model.isCountChart){
                    // In count mode, allAppUseDuration is shown as a plain number rather than
                    // formatted as time.
                    tvAppUseTime.text = "总解锁次数：${model.allAppUseDuration}次"
                }else{
                    // 格式化总时间显示
                    val totalSeconds = model.allAppUseDuration / 1000
                    val totalMinutes = totalSeconds / 60
                    val remainingSeconds = totalSeconds % 60
                    val totalTimeStr = if (totalMinutes > 0) {
                        if (totalMinutes / 60 > 0) {
                            val hours = totalMinutes / 60
                            val minutes = totalMinutes % 60
                            "${hours}${app.ui.getAppString(R.string.word_hours)}${minutes}${app.ui.getAppString(R.string.word_minutes)}${remainingSeconds}${app.ui.getAppString(R.string.word_second)}"
                        } else {
                            "${totalMinutes}${app.ui.getAppString(R.string.word_minutes)}${remainingSeconds}${app.ui.getAppString(R.string.word_second)}"
                        }
                    } else {
                        if (remainingSeconds > 0) {
                            "${remainingSeconds}${app.ui.getAppString(R.string.word_second)}"
                        } else {
                            app.ui.getAppString(R.string.word_second_less)
                        }
                    }
                    // Screen time is shown beside the summed app time only when the two differ by
                    // more than 10,000 ms. Example: 3,600,000 against 3,605,000 differs by 5 s, so
                    // only the app total is shown.
                    if(abs(model.allAppUseDuration-model.screenUseDuration)>10000L) {
    
                        // 格式化屏幕时间显示
                        val screenSeconds = model.screenUseDuration  / 1000
                        val screenMinutes = screenSeconds / 60
                        val screenRemainingSeconds = screenSeconds % 60
                        val screenTimeStr = if (screenMinutes > 0) {
                            if (screenMinutes / 60 > 0) {
                                val hours = screenMinutes / 60
                                val minutes = screenMinutes % 60
                                "${hours}${app.ui.getAppString(R.string.word_hours)}${minutes}${app.ui.getAppString(R.string.word_minutes)}${screenRemainingSeconds}${app.ui.getAppString(R.string.word_second)}"
                            } else {
                                "${screenMinutes}${app.ui.getAppString(R.string.word_minutes)}${screenRemainingSeconds}${app.ui.getAppString(R.string.word_second)}"
                            }
                        } else {
                            if (screenRemainingSeconds > 0) {
                                "${screenRemainingSeconds}${app.ui.getAppString(R.string.word_second)}"
                            } else {
                                app.ui.getAppString(R.string.word_second_less)
                            }
                        }
                        tvAppUseTime.text = "${app.ui.getAppString(R.string.total_app_usage_time)}：${totalTimeStr}，${app.ui.getAppString(R.string.chart_statistics)}：${screenTimeStr}\n(${app.ui.getAppString(R.string.total_app_usage_time_tip)})"
                    }
                    else{
                        tvAppUseTime.text = "${app.ui.getAppString(R.string.total_app_usage_time)}：${totalTimeStr}"
                    }
                }

            }

            // Category row: same duration, audio and percentage formatting as the app row, with a
            // fixed category icon and the tag name as its title.
            3 -> {
                val model = item.t as AppUseClassDataModel
                val convertView = helper
                convertView.addOnClickListener(R.id.cl_content)
                convertView.setImageResource(R.id.imgClassIcon, R.drawable.ic_class_category)
                val useTime = StringBuilder(10)
                val seconds = model.duration / 1000
                val minutes = seconds / 60
                val seconds1 = seconds % 60
                if (minutes > 0) {
                    if (minutes / 60 > 0) {
                        val hours = minutes / 60
                        val minutes1 = minutes % 60
                        useTime.append(
                            hours,
                            app.ui.getAppString(R.string.word_hours),
                            minutes1,
                            app.ui.getAppString(R.string.word_minutes),
                            seconds1,
                            app.ui.getAppString(R.string.word_second)
                        )
                    } else {
                        useTime.append(
                            minutes,
                            app.ui.getAppString(R.string.word_minutes),
                            seconds1,
                            app.ui.getAppString(R.string.word_second)
                        )
                    }
                } else {
                    if (seconds1 > 0) {
                        useTime.append(seconds1, app.ui.getAppString(R.string.word_second))
                    } else {
                        useTime.append(app.ui.getAppString(R.string.word_second_less))
                    }
                }

                // 解析音频使用时间
                if (model.audioDuration > 0) {
                    val audioSeconds = model.audioDuration / 1000
                    val audioMinutes = audioSeconds / 60
                    val remainingSeconds = audioSeconds % 60

                    val audioTimeStr = if (audioMinutes > 0) {
                        if (audioMinutes / 60 > 0) {
                            val hours = audioMinutes / 60
                            val minutes1 = audioMinutes % 60
                            "${hours}${app.ui.getAppString(R.string.word_hours)}${minutes1}${app.ui.getAppString(R.string.word_minutes)}${remainingSeconds}${app.ui.getAppString(R.string.word_second)}"
                        } else {
                            "${audioMinutes}${app.ui.getAppString(R.string.word_minutes)}${remainingSeconds}${app.ui.getAppString(R.string.word_second)}"
                        }
                    } else {
                        if (remainingSeconds > 0) {
                            "${remainingSeconds}${app.ui.getAppString(R.string.word_second)}"
                        } else {
                            app.ui.getAppString(R.string.word_second_less)
                        }
                    }
                    useTime.append(";${app.ui.getAppString(R.string.word_audio)}:${audioTimeStr}")
                }

                convertView.setText(R.id.tvTagName, model.tagName)
                convertView.setText(R.id.tvUseTime, useTime.toString())
                convertView.getView<ProgressBar>(R.id.progressBar).progress = if (model.totalDuration > 0) {
                    (model.duration.toFloat() / model.totalDuration * 100).toInt()
                } else {
                    0
                }
            }

            4 -> {
                // 查看更多/收起按钮
                val headerTitle = item.t as String
                val isExpanded = expandedState[headerTitle] ?: false
                val tvViewMore = helper.getView<TextView>(R.id.tvViewMore)

                // 设置按钮文本和图标
                if (isExpanded) {
                    tvViewMore.text = "收起"
                    tvViewMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_up_float, 0)
                    // Drawable index 2 is the right-hand drawable set on the line above. The tint
                    // is applied after each set, so every rebind recolours the newly set arrow.
                    tvViewMore.compoundDrawables[2]?.setTint(0xFF1677FF.toInt())
                } else {
                    tvViewMore.text = "查看更多"
                    tvViewMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0)
                    tvViewMore.compoundDrawables[2]?.setTint(0xFF1677FF.toInt())
                }

                // 设置点击事件
                tvViewMore.setOnClickListener {
                    toggleExpanded(headerTitle)
                }
            }
        }
    }

    /**
     * Flips the flag for one title, where a missing entry counts as collapsed, then rebuilds the
     * whole display from dataList so the hidden rows and the toggle text change together.
     */
    fun toggleExpanded(headerTitle: String) {
        val currentState = expandedState[headerTitle] ?: false
        expandedState[headerTitle] = !currentState
        // 重新设置数据以更新显示
        setNewData(dataList)
    }

    // 柱状图数值格式化器
    class CountAxisFormatter : ValueFormatter() {
        /**
         * Used for bar value labels: zero bars get no label, and other values are truncated, so
         * 2.7 shows as 2.
         */
        override fun getFormattedValue(value: Float): String {
            if (value == 0f) {
                return ""
            }
            return value.toInt().toString()
        }
    }

    // 自定义X轴格式化器
    class HourAxisFormatter(private val model: AppUseChartModel) : ValueFormatter() {
        /**
         * Maps an x value to the hourString of the entry at that index, so 2.9 maps to index 2.
         * Values outside hourList get an empty label, which keeps stray axis ticks blank.
         */
        override fun getFormattedValue(value: Float): String {
            val index = value.toInt()
            if (index < 0 || index >= model.hourList.size) {
                return ""
            }
            return model.hourList[index].hourString
        }
    }

    companion object
}
