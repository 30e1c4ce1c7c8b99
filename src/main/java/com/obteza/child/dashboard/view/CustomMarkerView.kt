/*
 * Shows a one-line label on a chart marker for a highlighted point. It finds the hour model by the
 * entry's x index, then writes one of three texts: an unlock count, usage under the model's hour
 * string, or usage under a clock hour. The real total is added when it differs from the recorded
 * total by more than 10000 ms. The two format helpers turn milliseconds into localized text, and
 * getOffset places the marker above the point.
 */
package com.obteza.child.dashboard.view

import android.content.Context
import android.widget.TextView
import app.ui.getAppString
import com.obteza.child.R
import com.obteza.child.dashboard.model.AppUseHourModel
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

class CustomMarkerView(
    context: Context,
    layoutResource: Int,
    val hourList: List<AppUseHourModel>,
    private val showUnlocks: Boolean = false
) : MarkerView(context, layoutResource) {

    private val contentText: TextView = findViewById(R.id.tvContent)!!
    /**
     * Computed once on first use from the first model only, so that model decides the label style
     * for every entry; an empty list gives false.
     */
    private val slashHour: Boolean by lazy { hourList.isNotEmpty() && hourList[0].hourString.contains("/") }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // x is truncated to an Int index. A null entry or an out-of-range index clears the text,
        // but super is still called so the marker lays out.
        val model = e?.x?.toInt()?.let { if (it in hourList.indices) hourList[it] else null }
        if (model == null) {
            contentText.text = ""
            super.refreshContent(e, highlight)
            return
        }

        if (showUnlocks) {
            // In unlock mode totalDuration is read as a count and truncated to Int.
            val unlockCount = model.totalDuration.toInt()
            contentText.text = if (isSlashHour()) {
                val hourString = model.hourString
                "$hourString 解锁 ${unlockCount}次"
            } else {
                "${e?.x?.toInt()}点 解锁 ${unlockCount}次"
            }
        } else {
            // 预期与实际使用时长有差异时都展示
            val durationExceedsRealTotal = (abs(model.realTotalDuration - model.totalDuration) > 10000)
            // A Long stored in the entry's data takes precedence over the model's totalDuration.
            // Any other data type falls back to the model value.
            val duration = e?.data as? Long ?: model.totalDuration
            if (isSlashHour()) {
                val usedTime = formatHoursMinutes(duration)
                val hourString = model.hourString
                if(durationExceedsRealTotal){
                    val realTotalTime = formatHoursMinutes(model.realTotalDuration)
                    contentText.text = "$hourString ${getAppString(R.string.word_use)} $usedTime(${getAppString(R.string.word_total)}:$realTotalTime)"
                }else{
                    contentText.text = "$hourString ${getAppString(R.string.word_use)} $usedTime"
                }
            } else {
                // Uses the same data-or-model fallback as duration above.
                val usedTime = formatMinutesSeconds(e?.data as? Long ?: model.totalDuration)
                val hourString = "${e?.x?.toInt()}${getAppString(R.string.word_oclock)}"
                if(durationExceedsRealTotal){
                    val realTotalTime = formatMinutesSeconds(model.realTotalDuration)
                    contentText.text = "$hourString ${getAppString(R.string.word_use)} $usedTime(${getAppString(R.string.word_total)}:$realTotalTime)"
                }else{
                    contentText.text = "$hourString ${getAppString(R.string.word_use)} $usedTime"
                }
            }
        }

        super.refreshContent(e, highlight)
    }

    /**
     * Example: 5,400,000 ms gives 5400 s, then 90 min, shown as 1 hour 30 minutes. Below a minute
     * only seconds are shown, and below one second the result is "0" minutes.
     */
    fun formatHoursMinutes(milliSeconds: Long): String {
        val totalSeconds = milliSeconds / 1000
        val totalMinutes = totalSeconds / 60
        val secondsPart = totalSeconds % 60

        return if (totalMinutes > 0) {
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            when {
                hours > 0 && minutes > 0 -> "${hours}${getAppString(R.string.word_hours)}${minutes.toString()}${getAppString(R.string.word_minutes)}"
                hours > 0 -> "${hours.toString()}${getAppString(R.string.word_hours)}"
                else -> "${minutes.toString()}${getAppString(R.string.word_minutes)}"
            }
        } else if (secondsPart > 0) {
            "${secondsPart.toString()}${getAppString(R.string.word_second)}"
        } else {
            "0 ${getAppString(R.string.word_minutes)}"
        }
    }

    /**
     * Minutes never roll into hours, so 3,725,000 ms gives 62 minutes 5 seconds. When there is at
     * least one minute, the seconds part is appended even if it is 0.
     */
    fun formatMinutesSeconds(milliSeconds: Long): String {
        val totalSeconds = milliSeconds / 1000
        val totalMinutes = totalSeconds / 60
        val secondsPart = totalSeconds % 60

        return when {
            totalMinutes > 0 -> "${totalMinutes.toString()}${getAppString(R.string.word_minutes)}" +
                "${secondsPart.toString()}${getAppString(R.string.word_second)}"

            secondsPart > 0 -> "${secondsPart.toString()}${getAppString(R.string.word_second)}"
            else -> "0 ${getAppString(R.string.word_minutes)}"
        }
    }

    override fun getOffset(): MPPointF {
        // Shifting by half the width left and the full height up puts the marker's bottom-centre
        // on the highlighted point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

    fun isSlashHour(): Boolean {
        return slashHour
    }
}
