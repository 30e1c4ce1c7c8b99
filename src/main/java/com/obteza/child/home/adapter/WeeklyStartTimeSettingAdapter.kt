/*
 * Shows one row per weekday that has time settings, each with its joined times and a delete icon.
 * updateSettings replaces the whole map and forces a full rebind. The adapter never removes
 * entries itself; a delete tap only reports the day, so the owner must push a new map.
 */
package com.obteza.child.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R

class WeeklyStartTimeSettingAdapter(
    private val onDeleteClick: (Int) -> Unit,
) :
    RecyclerView.Adapter<WeeklyStartTimeSettingAdapter.ViewHolder>() {

    private val weekdayNames = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    private val daySettings = mutableMapOf<Int, List<String>>()

    fun updateSettings(newSettings: Map<Int, List<String>>) {
        daySettings.clear()
        daySettings.putAll(newSettings)
        notifyDataSetChanged()
    }

    /**
     * Returns a copy, so callers can't mutate the adapter's state.
     */
    fun getDaySettings() = daySettings.toMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_weekly_time_setting, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions index the entries sorted by day key, so keys {3, 1} put day 1 at position 0.
        val (day, times) = daySettings.entries.sortedBy { it.key }[position]

        // Day numbers are 1-based, so day 1 uses index 0; keys outside 1..7 get a numeric label.
        holder.dayView.text = weekdayNames.getOrNull(day - 1) ?: "周$day"
        holder.durationView.text = times.joinToString(", ")

// 确保删除图标点击监听正确设置
        holder.deleteView.setOnClickListener {
            onDeleteClick(day) // 点击删除回调
        }
    }


    override fun getItemCount(): Int = daySettings.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayView: TextView = view.findViewById(R.id.tv_day)!!
        val durationView: TextView = view.findViewById(R.id.tv_duration)!!
        val deleteView: ImageView = view.findViewById(R.id.iv_delete)!! // 删除图标
    }
}
