/*
 * Shows one list row per weekday key. Each row has a day label, that day's time-range strings
 * joined with ", ", and a delete icon whose click passes the key to onDeleteClick. setItems
 * replaces the whole map and redraws every row. getItems returns a copy. Each bind sorts the keys
 * in ascending order.
 */
package com.obteza.child.appusage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obteza.child.R

class WeeklyTimeRangeSettingAdapter(
    private val onDeleteClick: (Int) -> Unit // 回调参数：key（星期）
) : RecyclerView.Adapter<WeeklyTimeRangeSettingAdapter.ViewHolder>() {

    // 设置数据（key：星期，value：时间范围列表）
    // 使用可变Map存储原始数据，动态排序
    private val settings = mutableMapOf<Int, List<String>>()

    // 星期映射
    private val dayLabels = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayView: TextView = view.findViewById(R.id.tv_day)!! // key 显示：星期
        val durationView: TextView = view.findViewById(R.id.tv_duration)!! // 时间范围显示
        val deleteView: ImageView = view.findViewById(R.id.iv_delete)!! // 删除按钮
    }

    /**
     * 获取设置
     */
    fun getItems() : Map<Int, List<String>>{
        return settings.toMap()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_weekly_time_setting, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 按key排序
        val sortedSettings = settings.entries.sortedBy { it.key }
        // Position indexes the sorted entries, so it must stay below settings.size. For example,
        // keys {3, 1} put key 1 at position 0 and key 3 at position 1.
        val entry = sortedSettings[position]
        val key = entry.key
        val value = entry.value

        // 设置文本
        holder.dayView.text = dayLabels.getOrElse(key-1){ "周$key" }
        holder.durationView.text = value.joinToString(", ")

        // 删除按钮点击（传递当前key）
        holder.deleteView.setOnClickListener { onDeleteClick(key) }
    }

    override fun getItemCount(): Int = settings.size

    /**
     * 更新数据（外部调用）
     */
    fun setItems(newSettings: Map<Int, List<String>>) {
        // Clearing first drops keys that are missing from newSettings, and the full refresh is
        // needed because any row's position may shift.
        settings.clear()
        settings.putAll(newSettings)
        notifyDataSetChanged()
    }
}
