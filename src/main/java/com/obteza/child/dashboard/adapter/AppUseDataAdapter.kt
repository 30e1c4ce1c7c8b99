/*
 * Fills a sectioned, multi-type list of app-usage rows. The init block ties each item type to a
 * layout, and convert casts each item's payload to the matching model: type 0 is a single usage
 * record, types 1 and 3 are duration totals with a percentage bar, and type 2 is an hourly bar
 * chart with overall totals. Header rows go through convertHead instead. For SectionIndexer,
 * getSections rebuilds sectionPositions and getPositionForSection reads it, so getSections must
 * run before any position lookup.
 */
package com.obteza.child.dashboard.adapter

import com.github.mikephil.charting.formatter.ValueFormatter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SectionIndexer
import android.widget.TextView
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
import com.drabelia.mkbase.utils.DateUtils
import notice.AppEntry
import app.ui.getAppString
import sdk.core.ColorRes
import app.ui.getAppThemeColor
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import kotlin.math.abs

class AppUseDataAdapter(datas: MutableList<AppUseItemModel<*>> = ArrayList())
	: BaseSectionMultiItemQuickAdapter<AppUseItemModel<*>, BaseViewHolder>(R.layout.item_appuse_header, datas), SectionIndexer {

	@JvmField
	var sectionPositions = ArrayList<Int>()

	/**
	 * These type numbers must match the branches in convert. Header rows use the
	 * item_appuse_header layout passed to the superclass.
	 */
	init {
		addItemType(0, R.layout.item_appuse_data_list)
		addItemType(1, R.layout.item_appuse_app_list)
		addItemType(2, R.layout.item_appuse_chart_list)
		addItemType(3, R.layout.item_appuse_class_list)
	}

	override fun convert(helper: BaseViewHolder, item: AppUseItemModel<*>) {
		when(item.itemType)
		{
			0->{
				val model:AppEntry=item.t as AppEntry
				// updateTime and versionCode are passed unchanged to DateUtils.formatDate and
				// shown as the start and end of the time range.
				val startTime = DateUtils.formatDate(model.updateTime, "HH:mm:ss")
				val endTime = DateUtils.formatDate(model.versionCode, "HH:mm:ss")
				val total = startTime + "-" + endTime
				// cacheSize is divided by 1000 and used as whole seconds, with no hours split. For
				// example, 3,700,000 gives 3700, then m=61 and s=40, so the row shows 61 minutes
				// 40 seconds. A value under 1000 gives the word_second_less text.
				val count = model.cacheSize / 1000
				val m = count / 60
				val s = count % 60
				var duration = if (m > 0) m.toString() + getAppString(R.string.word_minutes) + s + getAppString(R.string.word_second) else if (s > 0) s.toString() + getAppString(R.string.word_second) else getAppString(R.string.word_second_less)
				helper.setText(R.id.tvTime, total + "（" + duration + "）")
				helper.setText(R.id.tvAppName, model.description + "（" + model.dataDir + "）")
				// Each tip view shows only when title equals its exact literal.
				helper.setVisible(R.id.tvTip, model.title == "MultipleWindow")
				helper.setVisible(R.id.tvTipAudio, model.title == "MediaPlay")
				Glide.with(mContext).load(model.icon).placeholder(R.mipmap.ic_launcher).into(helper.getView<ImageView>(R.id.imgAppicon))
				// Registers tvLimit so taps reach the adapter's child-click listener.
				helper.addOnClickListener(R.id.tvLimit)
			}
			1 -> {
				val model = item.t as AppUseAppDataModel
				// Milliseconds become whole seconds, then minutes and hours. For example,
				// 3,725,000 ms gives 3725 s, so m=62 and s=5, then h=1 and mi=2. This prints
				// hours, minutes and seconds with localized unit words. Under one second, the
				// word_second_less text is shown.
				val time = model.duration / 1000
				val m = time / 60
				val s = time % 60
				var timeString = if (m > 0) {
					val h = m / 60
					val mi = m % 60
					if (h > 0) h.toString() + getAppString(R.string.word_hours) + mi +getAppString(R.string.word_minutes)+ s + getAppString(R.string.word_second)
					else mi.toString() + getAppString(R.string.word_minutes) + s + getAppString(R.string.word_second)
				} else if (s > 0) {
					s.toString() + getAppString(R.string.word_second)
				} else {
					getAppString(R.string.word_second_less)
				}
				// The audio part is added only when audioDuration is positive. It uses the same
				// breakdown and follows a ";" and the word_audio label.
				if (model.audioDuration > 0) {
					val audioTime = model.audioDuration / 1000
					val aM = audioTime / 60
					val aS = audioTime % 60
					var audioTimeString=""
					if (aM > 0) {
						val aH = aM / 60
						val aMi = aM % 60
						audioTimeString = if (aH > 0) aH.toString() + getAppString(R.string.word_hours) + aMi + getAppString(R.string.word_minutes) + aS + getAppString(R.string.word_second)
						else aMi.toString() + getAppString(R.string.word_minutes) + aS + getAppString(R.string.word_second)
					} else {
						audioTimeString = if (aS > 0) {
							aS.toString() + getAppString(R.string.word_second)
						} else {
							getAppString(R.string.word_second_less)
						}
					}
					timeString = "$timeString;" + getAppString(R.string.word_audio) + ":" + audioTimeString
				}
				// An empty tagName shows the label alone. Otherwise the tag is added inside 【】.
				if(model.tagName.isEmpty())
					helper.setText(R.id.tvAppName, model.packageLabel)
				else
					helper.setText(R.id.tvAppName, model.packageLabel+"【${model.tagName}】")
				helper.setText(R.id.tvUseTime, timeString)
				Glide.with(mContext).load(model.packageIcon).placeholder(R.mipmap.ic_launcher).into(helper.getView<ImageView>(R.id.imgAppicon))
				// The percentage of totalDuration is truncated to an integer. For example, 30,000
				// of 120,000 gives 25. A zero or negative total gives 0, which avoids dividing by
				// zero.
				helper.getView<ProgressBar>(R.id.progressBar).progress = if (model.totalDuration > 0) (model.duration.toFloat() / model.totalDuration.toFloat() * 100f).toInt() else 0
			}
			3-> {
				val model = item.t as AppUseClassDataModel
				// Every type 3 row uses the same fixed category icon. Its text comes from tagName
				// instead of an app label.
				helper.setImageResource(R.id.imgClassIcon, R.drawable.ic_class_category)
				val time = model.duration / 1000
				val m = time / 60
				val s = time % 60
				var timeString = if (m > 0) {
					val h = m / 60
					val mi = m % 60
					if (h > 0) h.toString() + getAppString(R.string.word_hours) + mi +getAppString(R.string.word_minutes)+ s + getAppString(R.string.word_second)
					else mi.toString() + getAppString(R.string.word_minutes) + s + getAppString(R.string.word_second)
				} else if (s > 0) {
					s.toString() + getAppString(R.string.word_second)
				} else {
					getAppString(R.string.word_second_less)
				}

				if ( model.audioDuration > 0) {
					val audioTime = model.audioDuration / 1000
					val aM = audioTime / 60
					val aS = audioTime % 60
					var audioTimeString=""
					if (aM > 0) {
						val aH = aM / 60
						val aMi = aM % 60
						audioTimeString = if (aH > 0) aH.toString() + getAppString(R.string.word_hours) + aMi + getAppString(R.string.word_minutes) + aS + getAppString(R.string.word_second)
						else aMi.toString() + getAppString(R.string.word_minutes) + aS + getAppString(R.string.word_second)
					} else {
						audioTimeString = if (aS > 0) {
							aS.toString() + getAppString(R.string.word_second)
						} else {
							getAppString(R.string.word_second_less)
						}
					}
					timeString = "$timeString;" + getAppString(R.string.word_audio) + ":" + audioTimeString
				}
				helper.setText(R.id.tvTagName, model.tagName)
				helper.setText(R.id.tvUseTime, timeString)
				helper.getView<ProgressBar>(R.id.progressBar).progress =  if (model.totalDuration > 0) (model.duration.toFloat() / model.totalDuration.toFloat() * 100f).toInt() else 0

			}
			2 -> {
				val model = item.t as AppUseChartModel
				val chart = helper.getView<BarChart>(R.id.chart1)
				// All chart text and the border take the theme's accent text colour, so they
				// follow the current theme.
				chart.setBorderColor(getAppThemeColor(ColorRes.viewTextAccentColor))
				chart.xAxis.setTextColor(getAppThemeColor(ColorRes.viewTextAccentColor))
				chart.axisLeft.setTextColor(getAppThemeColor(ColorRes.viewTextAccentColor))
				chart.axisRight.setTextColor(getAppThemeColor(ColorRes.viewTextAccentColor))
				chart.legend.setTextColor(getAppThemeColor(ColorRes.viewTextAccentColor))
				chart.description.setEnabled(false)
				chart.setPinchZoom(false)
				chart.setTouchEnabled(true)
				// Tapping highlights a bar, which opens the marker set below, but dragging does
				// not.
				chart.setHighlightPerTapEnabled(true)
				chart.setHighlightPerDragEnabled(false)
				val values = ArrayList<IBarDataSet>()
				// The hourList elements are used directly as the bar entries and also supply
				// hourString for the axis labels and the marker. Each bar's x value therefore has
				// to match its list index.
				val entries = model.hourList

				val set1 = BarDataSet(entries, getAppString(R.string.app_use_chart_hourly_tip))
				set1.setColor(-12747009)
				set1.setValueTextColor(getAppThemeColor(ColorRes.viewTextAccentColor))
				// Zero-height bars get no value label.
				set1.setValueFormatter(IntValueFormatter())
				values.add(set1)

				val data = BarData(values)
				data.setBarWidth(0.5f)
				// set data
				chart.setData(data)
				chart.setFitBars(true)

				// If the first entry's label contains "/", the y axis tops out at 24. Otherwise,
				// or when hourList is empty, it tops out at 60.
				val axisY = if (model.hourList.isNotEmpty() && model.hourList[0].hourString.contains("/"))24f else 60f
				chart.axisLeft.setAxisMaximum(axisY)
				chart.axisLeft.setAxisMinimum(0f)
				chart.axisLeft.setLabelCount(3, false)
				chart.axisLeft.setDrawGridLines(true)
				chart.axisRight.setEnabled(false)

				// 设置X轴标签位置为底部
				chart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
				chart.xAxis.setGranularity(1f)
				chart.xAxis.setDrawLabels(true)
				chart.xAxis.setDrawGridLines(false)
				chart.xAxis.setValueFormatter(HourAxisFormatter(model))
				// Under the same "/" condition, all zooming is turned off. Otherwise only
				// horizontal zoom is allowed, between 1x and 24/6 = 4x.
				if ((model.hourList.isNotEmpty() && model.hourList[0].hourString.contains("/"))) {
					chart.setScaleXEnabled(false)
					chart.setScaleYEnabled(false)
					chart.setPinchZoom(false)
				} else {
					chart.setScaleXEnabled(true)
					chart.setScaleMinima(1f,1f)
					chart.viewPortHandler.setMaximumScaleX(24f / 6f)
					chart.viewPortHandler.setMinimumScaleX(1f)
					chart.setScaleYEnabled(false)
				}
				chart.invalidate()
				chart.notifyDataSetChanged()
				// A new marker is built on every bind from the current hourList, so it always
				// reads the same entries as the bars.
				chart.setMarker(CustomMarkerView(mContext, R.layout.marker_view, model.hourList))
				val tvAppUseTime = helper.getView<TextView>(R.id.tvAppUseTime)
				val time = model.allAppUseDuration / 1000
				val m = time / 60
				val s = time % 60
				val timeString = if (m > 0) {
					val h = m / 60
					val mi = m % 60
					if (h > 0) h.toString() + getAppString(R.string.word_hours) + mi +getAppString(R.string.word_minutes)+ s + getAppString(R.string.word_second)
					else mi.toString() + getAppString(R.string.word_minutes) + s + getAppString(R.string.word_second)
				} else if (s > 0) {
					s.toString() + getAppString(R.string.word_second)
				} else {
					getAppString(R.string.word_second_less)
				}
				// Both totals are shown only when they differ by more than 10 s. For example,
				// 3,600,000 against 3,615,000 differs by 15,000 ms, so the screen total and the
				// tip text are added. A difference of 10,000 ms or less shows only the app total.
				if (abs(model.allAppUseDuration - model.screenUseDuration) > 10 * 1000) {
					val time1 = model.screenUseDuration / 1000
					val totalM = time1 / 60
					val totalS = time1 % 60
					val totalTimeString = if (totalM > 0) {
						val totalH = totalM / 60
						val totalMi = totalM % 60
						if (totalH > 0) totalH.toString() + getAppString(R.string.word_hours) + totalMi +getAppString(R.string.word_minutes)+ totalS + getAppString(R.string.word_second)
						else totalMi.toString() + getAppString(R.string.word_minutes) + totalS + getAppString(R.string.word_second)
					} else if (totalS > 0) {
						totalS.toString() + getAppString(R.string.word_second)
					} else {
						getAppString(R.string.word_second_less)
					}
					tvAppUseTime.text = getAppString(R.string.total_app_usage_time) + "：${timeString}，" +getAppString(R.string.chart_statistics)+ "：${totalTimeString}" + "\n(" + getAppString(R.string.total_app_usage_time_tip) + ")"
				} else {
					tvAppUseTime.text = getAppString(R.string.total_app_usage_time) + "：${timeString}"
				}
			}

		}
	}

	/**
	 * setGone takes a visible flag, so tvMore is shown when showMore is true and removed from the
	 * layout otherwise. Its clicks go to the adapter's child-click listener.
	 */
	override fun convertHead(helper: BaseViewHolder, item: AppUseItemModel<*>) {
		val model = item.t as AppUseHeaderModel
		helper.setText(R.id.tvTitle, model.title)
		helper.setGone(R.id.tvMore, model.showMore)
		helper.addOnClickListener(R.id.tvMore)
	}


	/**
	 * Returns an empty label for exactly zero so empty hours stay unlabeled. Other values are
	 * truncated toward zero, so 2.7 becomes "2".
	 */
	class IntValueFormatter : ValueFormatter() {
		override fun getFormattedValue(value: Float): String {
			if (value == 0f) return ""
			return value.toInt().toString()
		}
	}

	/**
	 * Truncates the axis value to an index into hourList and returns that entry's hourString. An
	 * index below 0 or at least the list size gives a blank label.
	 */
	class HourAxisFormatter(private val model: AppUseChartModel) : ValueFormatter() {
		override fun getFormattedValue(value: Float): String {
			val index = value.toInt()
			if (index >= 0 && index < model.hourList.size) {
				return model.hourList[index].hourString
			}
			return ""
		}
	}
	/**
	 * Walks data in order and gives each item a section key. Header rows use titleIndex, type 0
	 * rows use the hour of updateTime as "HH", and every other type uses "". Only the first item
	 * with each distinct key adds that key and its index. For example, a header "A" at 0, then
	 * entries from hour 09 at 1 and 2 and hour 10 at 3, gives sections [A, 09, 10] and positions
	 * [0, 1, 3].
	 */
	override fun getSections(): Array<String> {
		val sectionArray = ArrayList<String>()
		sectionPositions = ArrayList()
		data.forEachIndexed { index, model ->
			val section = when (model.itemType) {
				-1 -> {
					(model.t as AppUseHeaderModel).titleIndex
				}
				0 -> {
					val appEntry = model.t as AppEntry
					DateUtils.formatDate(appEntry.updateTime, "HH")
				}
				else -> {
					""
				}
			}
			if (!sectionArray.contains(section)) {
				sectionArray.add(section)
				sectionPositions.add(index)
			}
		}
		return sectionArray.toTypedArray()
	}

	/**
	 * Reads the positions saved by the most recent getSections call. An index outside that list
	 * throws IndexOutOfBoundsException.
	 */
	override fun getPositionForSection(sectionIndex: Int): Int {
		return sectionPositions[sectionIndex]
	}

	override fun getSectionForPosition(position: Int): Int {
		return 0
	}

}
