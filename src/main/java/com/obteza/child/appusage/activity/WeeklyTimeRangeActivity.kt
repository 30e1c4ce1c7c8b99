/*
 * Lets the user edit allowed time ranges for each weekday and returns them to the caller. The
 * caller's "time_range_per_day" string is turned into a map through AppUsageRuleEntity. That map
 * is keyed by day number (1 to 7, Monday first) and held by the settings adapter as the committed
 * state. Ranges built in the picker dialog go into pendingRanges, a working list shown in a
 * two-column grid. They are merged there and only reach the map when copied to checked days or to
 * unset days. Saving turns the map back into a string through the same entity and returns it as
 * RESULT_OK.
 */
package com.obteza.child.appusage.activity

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.R
import com.obteza.child.appusage.adapter.TimeRangeItemAdapter
import com.obteza.child.appusage.adapter.WeeklyTimeRangeSettingAdapter
import com.obteza.child.appusage.model.AppUsageRuleEntity
import com.obteza.child.common.view.DefaultDecoration
import com.obteza.child.common.view.DividerOrientation
import com.obteza.child.databinding.ActivityWeeklyTimeRangeBinding
import com.obteza.child.databinding.DialogTimeRangePickerBinding
import com.drabelia.mkbase.base.BaseActivity
import kotlin.math.max

class WeeklyTimeRangeActivity : BaseActivity(R.layout.activity_weekly_time_range) {

    val binding: ActivityWeeklyTimeRangeBinding by ActivityBindingDelegate(
        ActivityWeeklyTimeRangeBinding::class.java,
        this
    )

    /**
     * Holds the committed day-to-ranges map; saveAndFinish, the label refresh and the apply
     * actions all read it through getItems.
     */
    private lateinit var adapter: WeeklyTimeRangeSettingAdapter
    private lateinit var timeRangeListAdapter: TimeRangeItemAdapter
    /**
     * List order is the day mapping: position 0 is day 1 (Monday) and position 6 is day 7
     * (Sunday).
     */
    private lateinit var dayCheckBoxes: List<CheckBox>

    // 时间选择器状态
    private var startHour = 9
    /**
     * With startHour these seed the picker wheels and keep the last confirmed values, so the next
     * new range opens at them; the defaults are 09:00 to 18:00.
     */
    private var startMinute = 0
    private var endHour = 18
    private var endMinute = 0

    /**
     * Set by openRangeEditor or openNewRangePicker before showRangePicker and read by the dialog's
     * confirm handler, which picks replace or insert from it.
     */
    private var editingIndex: Int? = null // null表示新增，非null表示编辑
    /**
     * Entries are "HH:mm-HH:mm" strings; after each change the list is handed to
     * timeRangeListAdapter.setRanges so the grid matches it.
     */
    private val pendingRanges = mutableListOf<String>() // 当前勾选日期的时间段缓存

    override fun setupViews() {
        // 1. 从Intent获取初始数据
        val timeRangePerDay = intent.getStringExtra("time_range_per_day") ?: ""
        // A missing extra becomes an empty string before it is handed to the entity.
        val ruleEntity = AppUsageRuleEntity().apply { this.timeRangePerDay = timeRangePerDay }
        val initialMap = ruleEntity.timeRangePerDayMap


        // 2. 初始化复选框
        dayCheckBoxes = listOf(
            binding.cbMonday, binding.cbTuesday, binding.cbWednesday,
            binding.cbThursday, binding.cbFriday, binding.cbSaturday,
            binding.cbSunday
        )



        // 3. 设置RecyclerView
        adapter = WeeklyTimeRangeSettingAdapter { day ->
            removeDayRanges(day)
        }
        adapter.setItems(initialMap)
        binding.rvCurrentSettings.layoutManager = LinearLayoutManager(this)
        binding.rvCurrentSettings.adapter = adapter

        timeRangeListAdapter = TimeRangeItemAdapter(
            onItemClick = { index, timeRange ->
                openRangeEditor(index, timeRange)
            },
            onDeleteClick = { index ->
                removeRange(index)
            },
            onAddClick = {
                openNewRangePicker()
            }
        )
        // Two columns per row in the pending-range grid.
        binding.rvTimeRangeList.layoutManager = GridLayoutManager(this, 2)
        binding.rvTimeRangeList.adapter = timeRangeListAdapter

        // 添加网格分隔线
        val itemDecoration = DefaultDecoration(this).apply {
            setOrientation(DividerOrientation.GRID) // 设置网格分隔线
            setDivider(8, true) // 设置分隔线宽度
            setColor(0) // 设置分隔线颜色
        }

        binding.rvTimeRangeList.addItemDecoration(itemDecoration)

        // 4. 初始化复选框标签
        refreshDayLabels()

        // 5. 复选框监听
        dayCheckBoxes.forEachIndexed { index, checkBox ->
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                onDayCheckedChanged(index, isChecked)
            }
        }

        // 6. 按钮监听
        binding.btnApply.setOnClickListener { applyToCheckedDays() }
        binding.btnSetAll.setOnClickListener { applyToUnsetDays() }
        binding.btnBottomComplete.setOnClickListener { saveAndFinish() }
        binding.toolbar.setNavigationOnClickListener { onCancel() }
    }

    override fun onCancel() {
        super.onCancel()
        setResult(RESULT_CANCELED)
    }

    // ===================== 时间选择器逻辑 =====================
    private fun openRangeEditor(index: Int, timeRange: String) {
        // A value such as "08:30-12:00" sets the wheels to 8:30 and 12:00; text that does not
        // split into two "h:m" halves leaves the previous wheel values, but editing mode stays on.
        editingIndex = index
        val parts = timeRange.split("-")
        if (parts.size == 2) {
            val start = parts[0].split(":")
            val end = parts[1].split(":")
            if (start.size == 2 && end.size == 2) {
                startHour = start[0].toIntOrNull() ?: 9
                startMinute = start[1].toIntOrNull() ?: 0
                endHour = end[0].toIntOrNull() ?: 18
                endMinute = end[1].toIntOrNull() ?: 0
            }
        }
        showRangePicker()
    }

    private fun removeRange(index: Int) {
        pendingRanges.removeAt(index)
        timeRangeListAdapter.setRanges(pendingRanges)
    }

    private fun openNewRangePicker() {
        editingIndex = null // 新增模式
        showRangePicker()
    }

    /**
     * Builds a new dialog view each time, so wheel values come only from the four picker fields.
     */
    private fun showRangePicker() {
        val binding = DialogTimeRangePickerBinding.inflate(layoutInflater)
        with(binding.pickerStartHour) {
            minValue = 0
            maxValue = 23
            value = startHour
            wrapSelectorWheel = true
        }

        with(binding.pickerStartMinute) {
            minValue = 0
            maxValue = 59
            value = startMinute
            wrapSelectorWheel = true
        }

        with(binding.pickerEndHour) {
            minValue = 0
            maxValue = 23
            value = endHour
            wrapSelectorWheel = true
        }

        with(binding.pickerEndMinute) {
            minValue = 0
            maxValue = 59
            value = endMinute
            wrapSelectorWheel = true
        }


// 创建并显示弹窗
        val dialog = AlertDialog.Builder(this)
            .setView(binding.root)
            .create()


        // 取消按钮点击监听
        binding.btnCancel.setOnClickListener {
            dialog.dismiss() // 关闭弹窗
        }

        // 确定按钮点击监听
        binding.btnConfirm.setOnClickListener {
            val startHr = binding.pickerStartHour.value
            val startMin = binding.pickerStartMinute.value
            val endHr = binding.pickerEndHour.value
            val endMin = binding.pickerEndMinute.value

            // Zero-padding (7 and 5 become "07:05") gives the same format that mergeRanges emits
            // and that isRangeValid and timeToMinutes parse.
            val start = String.format("%02d:%02d", startHr, startMin)
            val end = String.format("%02d:%02d", endHr, endMin)

            // 验证时间有效性
            if (!isRangeValid(start, end)) {
                Toast.makeText(this, "结束时间必须晚于开始时间", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // 更新时间状态
            startHour = startHr
            startMinute = startMin
            endHour = endHr
            endMinute = endMin

            val newRange = "$start-$end"
            // Edit mode replaces one entry and then merges, which can only keep or lower the
            // count, so no limit check is needed; an out-of-range index changes nothing, but the
            // dialog still closes.
            editingIndex?.let { index ->
                if (index >= 0 && index < pendingRanges.size) {
                    pendingRanges[index] = newRange
                    val merged = mergeRanges(pendingRanges)
                    pendingRanges.apply { clear(); addAll(merged) }
                    timeRangeListAdapter.setRanges(pendingRanges)
                }
                editingIndex = null
            } ?: run {
                // Insert mode merges a candidate list first. Adding 09:00-10:00 to 08:00-09:00,
                // 10:00-11:00 and 12:00-13:00 gives 08:00-11:00 and 12:00-13:00, which is
                // accepted. Above 3 the dialog closes and pendingRanges is left as it was.
                val merged = mergeRanges(pendingRanges + newRange)
                if (merged.size > 3) {
                    Toast.makeText(this, "合并后时间段数量超过3个", Toast.LENGTH_SHORT)
                        .show()
                    dialog.dismiss()
                    return@setOnClickListener
                }
                pendingRanges.apply { clear(); addAll(merged) }
                timeRangeListAdapter.setRanges(pendingRanges)
            }

            dialog.dismiss() // 关闭弹窗
        }

        dialog.show()

    }

    fun isRangeValid(start: String, end: String): Boolean {
        if (start.isEmpty() || end.isEmpty()) return false
        val s = start.split(":")
        val e = end.split(":")
        if (s.size != 2 || e.size != 2) return false
        // Compares minutes since midnight, e.g. 08:30 is 510 and 09:00 is 540.
        return (s[0].toInt() * 60 + s[1].toInt()) < (e[0].toInt() * 60 + e[1].toInt())
    }

    // ===================== 复选框逻辑 =====================
    private fun onDayCheckedChanged(index: Int, isChecked: Boolean) {
        // 仅勾选了一个日期且没有待设置的时间段时，加载该日期已有的时间段
        if (isChecked && pendingRanges.isEmpty()) {
            // The count is taken after the change, so the box just ticked is included; loading
            // happens only when it is the only checked day and nothing is pending, so pending
            // edits are never overwritten.
            val checkedDays = dayCheckBoxes.filter { it.isChecked }
            if (checkedDays.size == 1) {
                loadDayRanges(index + 1)
            }
        }
    }

    private fun applyToCheckedDays() {
        // Turns checked positions into day numbers 1 to 7.
        val checkedDays = dayCheckBoxes.mapIndexedNotNull { index, checkbox ->
            if (checkbox.isChecked) index + 1 else null
        }
        if (checkedDays.isEmpty()) {
            Toast.makeText(this, "请至少选择一个日期", Toast.LENGTH_SHORT).show()
            return
        }
        if (pendingRanges.isEmpty()) {
            Toast.makeText(this, "请先添加时间段", Toast.LENGTH_SHORT).show()
            return
        }

        // Every checked day gets the same merged list, replacing any ranges it already had.
        val merged = mergeRanges(pendingRanges)
        val newMap = adapter.getItems().toMutableMap()
        checkedDays.forEach { day ->
            newMap[day] = merged
        }
        adapter.setItems(newMap)
        refreshDayLabels()
        pendingRanges.clear()
        timeRangeListAdapter.setRanges(pendingRanges)
        // Unticking fires the listener with false, which onDayCheckedChanged ignores, so nothing
        // is loaded.
        dayCheckBoxes.forEach { it.isChecked = false }
    }

    private fun applyToUnsetDays() {
        if (pendingRanges.isEmpty()) {
            Toast.makeText(this, "请先添加时间段", Toast.LENGTH_SHORT).show()
            return
        }

        val merged = mergeRanges(pendingRanges)
        val currentMap = adapter.getItems().toMutableMap()
        // A day counts as set whenever its key exists, even if its list is empty.
        val unsetDays = (1..7).filter { !currentMap.containsKey(it) }
        unsetDays.forEach { day ->
            currentMap[day] = merged
        }
        // When every day is already set, pendingRanges is kept for other use, but the checkboxes
        // are still cleared.
        if (unsetDays.isEmpty()) {
            Toast.makeText(this, "所有日期都已设置时间段", Toast.LENGTH_SHORT).show()
        } else {
            adapter.setItems(currentMap)
            refreshDayLabels()
            Toast.makeText(this, "已应用到${unsetDays.size}个未设置日期", Toast.LENGTH_SHORT).show()
            pendingRanges.clear()
            timeRangeListAdapter.setRanges(pendingRanges)
        }
        dayCheckBoxes.forEach { it.isChecked = false }
    }

    // ===================== 保存与结果返回 =====================
    private fun saveAndFinish() {
        // Only committed ranges are saved; pending ranges that were never applied are dropped.
        val currentMap = adapter.getItems()
        if (currentMap.isEmpty()) {
            Toast.makeText(this, "请至少为一个日期设置时间段", Toast.LENGTH_SHORT).show()
            return
        }

        val ruleEntity = AppUsageRuleEntity().apply {
            timeRangePerDayMap = currentMap
        }
        val resultIntent = Intent().apply {
            // The result uses the key "time_range_map", which is not the "time_range_per_day" key
            // this screen reads on launch.
            putExtra("time_range_map", ruleEntity.timeRangePerDay)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    // ===================== 工具方法 =====================
    private fun refreshDayLabels() {
        val timeRangeMap = adapter.getItems()
        val dayNames = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        dayCheckBoxes.forEachIndexed { index, checkBox ->
            val day = index + 1
            if (timeRangeMap.containsKey(day)) {
                // Gives labels such as "周一\n(08:00-11:00, 12:00-13:00)".
                val ranges = timeRangeMap[day]?.joinToString(", ") ?: ""
                checkBox.text = "${dayNames[index]}\n($ranges)"
            } else {
                checkBox.text = dayNames[index]
            }
        }
    }

    /**
     * Called from a row's delete callback in WeeklyTimeRangeSettingAdapter; it edits a copy of the
     * map and then pushes it back.
     */
    private fun removeDayRanges(day: Int) {
        val newMap = adapter.getItems().toMutableMap()
        newMap.remove(day)
        adapter.setItems(newMap)
        refreshDayLabels()
    }

    /**
     * Copies a stored day's list into pendingRanges; a missing or empty list leaves the pending
     * ranges as they are.
     */
    fun loadDayRanges(day: Int) {
        // 直接从适配器获取已格式化的数据
        val ranges = adapter.getItems()[day]
        if (!ranges.isNullOrEmpty()) {
            pendingRanges.clear()
            pendingRanges.addAll(ranges) // 无需split解析
            timeRangeListAdapter.setRanges(pendingRanges)
            val dayName =
                listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日").getOrNull(day - 1) ?: "周$day"
            Toast.makeText(this, "已加载${dayName}的时间段", Toast.LENGTH_SHORT).show()
        }
    }


    // 精度：分钟
    private data class TimeRange(val start: Int, val end: Int)

    fun String.timeToMinutes(): Int {
        /**
         * Needs at least one colon; extra parts are ignored.
         */
        val (h, m) = split(":")
        return h.toInt() * 60 + m.toInt()
    }

    fun Int.minutesToTime(): String {
        val h = this / 60
        val m = this % 60
        // 510 becomes "08:30".
        return String.format("%02d:%02d", h, m)
    }

    /**
     * 合并时间段并格式化为"HH:mm-HH:mm"
     */
    fun mergeRanges(ranges: List<String>): List<String> {
        if (ranges.isEmpty()) return emptyList()

        // Entries that do not split into exactly two parts on "-" are dropped; the rest are sorted
        // by start so one pass can merge them.
        val parsed = ranges.mapNotNull {
            it.split("-").takeIf { p -> p.size == 2 }?.let { parts ->
                TimeRange(parts[0].timeToMinutes(), parts[1].timeToMinutes())
            }
        }.sortedBy { it.start }

        if (parsed.isEmpty()) return emptyList()

        val merged = mutableListOf<TimeRange>()
        var current = parsed[0]

        for (i in 1 until parsed.size) {
            val r = parsed[i]
            // Touching ranges merge: 08:00-09:00 and 09:00-10:00 give 08:00-10:00. The max keeps a
            // contained range from shrinking the end: 08:00-12:00 and 09:00-10:00 stay
            // 08:00-12:00.
            if (current.end >= r.start) {
                // 重叠或相邻（end == start）都合并
                current = TimeRange(current.start, max(current.end, r.end))
            } else {
                merged.add(current)
                current = r
            }
        }
        // Adds the last open range, which the loop never adds itself.
        merged.add(current)

        // 格式化：分钟转 HH:mm
        return merged.map { r ->
            "${r.start.minutesToTime()}-${r.end.minutesToTime()}"
        }
    }

    companion object {
        fun start(context: Activity, currentTimeRangePerDay: String, requestCode: Int) {
            val intent = Intent(context, WeeklyTimeRangeActivity::class.java).apply {
                putExtra("time_range_per_day", currentTimeRangePerDay)
            }
            // The result comes back to the caller's onActivityResult under requestCode.
            context.startActivityForResult(intent, requestCode)
        }
    }
}
