/*
 * Shows a per-weekday minute limit as one row per day key, with a day label, the minutes and a
 * delete icon that passes the day to onDeleteClick. setLimits swaps in a whole new map and
 * refreshes every row, while currentLimits hands back a copy, so callers cannot change the
 * adapter's state through it.
 */
package com.obteza.child.appusage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obteza.child.R

class WeeklyTimeSettingAdapter(
    private val onDeleteClick: (Int) -> Unit // 回调参数：key（星期）
) : RecyclerView.Adapter<WeeklyTimeSettingAdapter.ViewHolder>() {

    // 设置数据（key：星期，value：分钟）
    // 使用可变Map存储原始数据，动态排序
    private val minutesByDay = mutableMapOf<Int, Int>()

    // 星期映射
    private val dayLabels = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayView: TextView = view.findViewById(R.id.tv_day)!! // key 显示：星期
        val durationView: TextView = view.findViewById(R.id.tv_duration)!! // 时长显示
        val deleteView: ImageView = view.findViewById(R.id.iv_delete)!! // 删除按钮
    }

    /**
     * 获取设置
     */
    fun currentLimits() : Map<Int, Int>{
        return minutesByDay.toMap()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_weekly_time_setting, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 按key排序
        val sortedMinutesByDay = minutesByDay.entries.sortedBy { it.key }
        // Sorting on every bind ties row order to day order: days {7, 2, 5} land at positions 0,
        // 1, 2 as 2, 5, 7, and position must be below minutesByDay.size.
        val entry = sortedMinutesByDay[position]
        val day = entry.key
        val minutes = entry.value

        // 设置文本
        holder.dayView.text = dayLabels.getOrElse(day-1){ "周$day" }
        // Minutes are shown exactly as stored, so 90 displays as "90分钟" with no conversion to
        // hours.
        holder.durationView.text = "${minutes}分钟"

        // 删除按钮点击（传递当前key）
        holder.deleteView.setOnClickListener { onDeleteClick(day) }
    }

    override fun getItemCount(): Int = minutesByDay.size

    /**
     * 更新数据（外部调用）
     */
    fun setLimits(newSettings: Map<Int, Int>) {
        minutesByDay.clear()
        minutesByDay.putAll(newSettings)
        notifyDataSetChanged()
    }
}
