/*
 * Edits a per-weekday schedule of "HH:mm" time points, labelled as start or end times by an intent
 * flag. initView parses the incoming JSON into a map of day number (Monday 1 to Sunday 7,
 * following the checkbox order) to time lists, and WeeklyStartTimeSettingAdapter holds that map as
 * the saved state. startTimes is a separate draft that is built with the NumberPicker dialog and
 * copied into the map for checked days or for days with no entry. Each apply clears the draft and
 * the checkboxes. Completing serializes the adapter's map back to JSON and returns it with
 * RESULT_OK.
 */
package com.obteza.child.home.activity

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.R
import com.obteza.child.common.view.DefaultDecoration
import com.obteza.child.common.view.DividerOrientation
import com.obteza.child.databinding.ActivityWeeklyStartTimeBinding
import com.obteza.child.databinding.DialogStartTimePickerBinding
import com.obteza.child.home.adapter.StartTimeItemAdapter
import com.obteza.child.home.adapter.WeeklyStartTimeSettingAdapter
import com.obteza.child.home.model.TaskTimeItem
import com.obteza.child.home.model.TaskTimeItemTo
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.utils.GsonUtil

/**
 * 设置每周开始时间的Activity
 */
class WeeklyStartTimeActivity : BaseActivity(R.layout.activity_weekly_start_time) {
    val binding by ActivityBindingDelegate(ActivityWeeklyStartTimeBinding::class.java, this)

    private lateinit var adapter: WeeklyStartTimeSettingAdapter
    private lateinit var startTimeListAdapter: StartTimeItemAdapter
    private lateinit var dayCheckBoxes: List<CheckBox>
    /**
     * Draft list shown by startTimeListAdapter. The add path caps it at 10 entries and rejects
     * exact duplicates; it is copied into the saved map only by the apply buttons.
     */
    private val startTimes = mutableListOf<String>()
    /**
     * hour and minute seed the picker dialog. The confirm handler overwrites them, so the next
     * dialog opens at the last confirmed time, or at 08:00 the first time.
     */
    private var hour = 8
    private var minute = 0
    /**
     * A null value makes the dialog's confirm button append a time; any other value is the
     * position in startTimes to overwrite.
     */
    private var editingIndex: Int? = null // 当前编辑的开始时间索引
    /**
     * Read from the intent in initView. It changes only visible wording, not how times are stored
     * or returned.
     */
    private var isStartTime = true // 当前编辑的是开始时间还是结束时间

    companion object {
        /**
         * 启动Activity
         * @param context Activity上下文
         * @param currentStartTimePerDay 当前每天的时间设置，JSON字符串
         * @param requestCode 请求码
         * @param isStartTime 是否为开始时间
         */
        fun start(
            context: Activity,
            currentStartTimePerDay: String,
            requestCode: Int,
            isStartTime: Boolean
        ) {
            val intent = Intent(context, WeeklyStartTimeActivity::class.java)
            // These extra keys must match the reads in initView. The result comes back under a
            // different key, "start_time_list", set in submitResult.
            intent.putExtra("start_time_per_day", currentStartTimePerDay)
            intent.putExtra("is_start_time", isStartTime)
            // Started for a result so the caller receives either RESULT_OK with the serialized map
            // or RESULT_CANCELED.
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun initView() {
        isStartTime = intent.getBooleanExtra("is_start_time", true)
        val operationName = if (isStartTime) "开始" else "结束"
        // 获取之前设置的开始时间
        val currentStartTimePerDay =
            intent.getStringExtra("start_time_per_day")
        // A missing extra becomes an empty string, which parseDayTimes turns into an empty map, so
        // the screen opens with no saved days.
        val dayStartTimeMap = parseDayTimes(currentStartTimePerDay.orEmpty())

        // 初始化日期复选框
        dayCheckBoxes = listOf(
            binding.cbMonday,
            binding.cbTuesday,
            binding.cbWednesday,
            binding.cbThursday,
            binding.cbFriday,
            binding.cbSaturday,
            binding.cbSunday
        )

        // 初始化Adapter
        adapter = WeeklyStartTimeSettingAdapter { weekDay ->
            deleteDay(weekDay)
        }
        
        // 设置现有的每日开始时间
        adapter.updateSettings(dayStartTimeMap)

        binding.rvCurrentSettings.layoutManager = LinearLayoutManager(this)
        binding.rvCurrentSettings.adapter = adapter

        // 初始化开始时间列表Adapter
        startTimeListAdapter = StartTimeItemAdapter(
            onItemClick = { index, startTime ->
                editStartTime(index, startTime)
            },
            onDeleteClick = { index ->
                removeStartTime(index)
            },
            onAddClick = {
                openNewTimePicker()
            },
            addButtonText = "+ 添加${operationName}时间"
        )

        // 两列网格布局
        binding.rvStartTimeList.layoutManager = GridLayoutManager(this, 2)
        binding.rvStartTimeList.adapter = startTimeListAdapter

        // 添加网格间距
        val itemDecoration = DefaultDecoration(this)
        itemDecoration.setOrientation(DividerOrientation.GRID)
        itemDecoration.setDivider(8, true)  // 8dp间距
        itemDecoration.setColor(0)
        binding.rvStartTimeList.addItemDecoration(itemDecoration)

        // 更新日期标签显示
        refreshDayLabels()

        // 为每个日期复选框添加变更监听器
        dayCheckBoxes.forEachIndexed { index, checkBox ->
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                onDayCheckedChanged(index, isChecked)
            }
        }

        // 设置按钮点击事件
        binding.btnApply.setOnClickListener {
            // Overwrites the times of the checked days with the draft.
            applySelectedDays()
        }

        binding.btnSetAll.setOnClickListener {
            // Fills only the days that have no entry yet, leaving the others untouched.
            applyToUnsetDays()
        }

        binding.btnBottomComplete.setOnClickListener {
            submitResult()
        }

        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }

        // 设置标题文本
        binding.toolbar.setTitle("周期${operationName}时间点设置")
        binding.tvDesc.setText("可以为每周不同的日期设置不同的${operationName}时间点")
        binding.tvDailyLabel.setText("每日${operationName}时间")
        binding.tvSelectDay.setText("选择要设置的日期")
    }

    /**
     * 编辑已有的时间点
     * 点击后打开TimePicker，初始值为该时间点对应的时间
     */
    private fun editStartTime(index: Int, startTime: String) {
        // Set before the dialog opens so that its confirm handler replaces this entry instead of
        // adding a new one.
        editingIndex = index
        // 解析开始时间作为TimePicker的初始值
        val parts = startTime.split(":")
        // A string without exactly one colon keeps the previous hour and minute. A non-numeric
        // part falls back to 8 or 0, so "9:5" seeds 9 and 5, and "x:30" seeds 8 and 30.
        if (parts.size == 2) {
            hour = parts[0].toIntOrNull() ?: 8
            minute = parts[1].toIntOrNull() ?: 0
        }
        showTimePicker()
    }

    /**
     * 移除指定的时间点
     */
    private fun removeStartTime(index: Int) {
        // The index comes from the adapter's delete callback. removeAt throws if it is outside the
        // list.
        startTimes.removeAt(index)
        startTimeListAdapter.setTimes(startTimes)
    }

    /**
     * 打开TimePicker以添加新的时间点
     */
    private fun openNewTimePicker() {
        editingIndex = null  // 标记为添加新时间
        showTimePicker()
    }

    /**
     * 日期复选框状态变更处理
     */
    private fun onDayCheckedChanged(index: Int, isChecked: Boolean) {
        // The checkbox list runs Monday to Sunday, so index 0 is day 1 and index 6 is day 7.
        val dayValue = index + 1  // 周一为1，周日为7
        // A saved day is loaded only into an empty draft, so typed times are never replaced. It is
        // also loaded only when exactly one box is checked: checking Tuesday alone loads day 2,
        // and checking a second day afterwards loads nothing. Programmatic unchecking reaches here
        // with isChecked false and does nothing.
        if (isChecked && startTimes.isEmpty()) {
            // 如果只选中一个日期，自动加载该日的已设置时间
            val checkedCount = dayCheckBoxes.count { it.isChecked }
            if (checkedCount == 1) {
                loadDaySchedule(dayValue)
            }
        }
    }

    /**
     * 应用到所有未设置的日期
     */
    private fun applyToUnsetDays() {
        if (startTimes.isEmpty()) {
            Toast.makeText(this, "请先添加开始时间", Toast.LENGTH_SHORT).show()
            return
        } 
        
        // The snapshot gives the map its own list, so clearing startTimes below does not empty the
        // stored times.
        val timesSnapshot = startTimes.toList()
        val dayStartTimeMap = adapter.getDaySettings().toMutableMap()
        var applyCount = 0
        
        // For example, a map holding days 1 and 3 gains days 2 and 4 to 7, which makes applyCount
        // 5.
        for (day in 1..7) {
            if (!dayStartTimeMap.containsKey(day)) {
                dayStartTimeMap[day] = timesSnapshot
                applyCount++
            }
        }
        
        // When every day already has times, the draft is kept, but the checkboxes are still
        // cleared after this branch.
        if (applyCount == 0) {
            Toast.makeText(this, "所有日期都已设置开始时间", Toast.LENGTH_SHORT).show()
        } else {
            adapter.updateSettings(dayStartTimeMap)
            refreshDayLabels()
            Toast.makeText(this, "已应用到${applyCount}个未设置日期", Toast.LENGTH_SHORT).show()
            
            // 清空当前输入
            startTimes.clear()
            startTimeListAdapter.setTimes(startTimes)
        }
        
        // 取消所有复选框的选中状态
        dayCheckBoxes.forEach { it.isChecked = false }
    }

    /**
     * 应用时间到选中的日期
     */
    private fun applySelectedDays() {
        val selectedDays = mutableListOf<Int>()
        dayCheckBoxes.forEachIndexed { index, checkBox ->
            if (checkBox.isChecked) {
                selectedDays.add(index + 1)
            }
        }

        // The day selection is checked before the draft, so with both missing the user sees only
        // the day warning.
        if (selectedDays.isEmpty()) {
            Toast.makeText(this, "请至少选择一个日期", Toast.LENGTH_SHORT).show()
            return
        }

        if (startTimes.isEmpty()) {
            Toast.makeText(this, "请先添加开始时间", Toast.LENGTH_SHORT).show()
            return
        }

        // A selected day's earlier times are replaced, not merged with the draft.
        val timesSnapshot = startTimes.toList()
        val dayStartTimeMap = adapter.getDaySettings().toMutableMap()
        selectedDays.forEach { day ->
            dayStartTimeMap[day] = timesSnapshot
        }
        
        adapter.updateSettings(dayStartTimeMap)
        refreshDayLabels()

        // 清空当前输入并重置复选框
        startTimes.clear()
        startTimeListAdapter.setTimes(startTimes)
        // Unchecking fires onDayCheckedChanged with false, which leaves the now empty draft alone.
        dayCheckBoxes.forEach { it.isChecked = false }
    }

    /**
     * 删除某天的开始时间配置
     */
    private fun deleteDay(weekDay: Int) {
        // Removing a day that has no entry leaves the map unchanged, but the labels are still
        // redrawn.
        val dayStartTimeMap = adapter.getDaySettings().toMutableMap()
        dayStartTimeMap.remove(weekDay)
        adapter.updateSettings(dayStartTimeMap)
        refreshDayLabels()
    }

    /**
     * 显示一个自定义对话框，让用户选择时间
     * 设定的时间点的精度为小时和分钟
     */
    fun showTimePicker() {
        // A new dialog and binding are made on each call, so the pickers always start from the
        // current hour and minute fields.
        val dialogBinding = DialogStartTimePickerBinding.inflate(layoutInflater)
        val operationName = if (isStartTime) "开始" else "结束"
        dialogBinding.tvTitle.text = "选择${operationName}时间"
        
        // 设置小时选择器（24小时制，0-23）
        val hourPicker = dialogBinding.pickerHour
        hourPicker.minValue = 0
        hourPicker.maxValue = 23
        hourPicker.value = hour
        // Wrapping lets the wheel scroll from 23 straight to 0; the minute wheel below wraps from
        // 59 to 0 in the same way.
        hourPicker.wrapSelectorWheel = true

        // 设置分钟选择器（0-59）
        val minutePicker = dialogBinding.pickerMinute
        minutePicker.minValue = 0
        minutePicker.maxValue = 59
        minutePicker.value = minute
        minutePicker.wrapSelectorWheel = true

        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .create()

        // 取消按钮
        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // 确认按钮
        dialogBinding.btnConfirm.setOnClickListener {
            val selectedHour = hourPicker.value
            val selectedMinute = minutePicker.value
            // Stored so that the next dialog, whether it adds or edits, opens at this time.
            hour = selectedHour
            minute = selectedMinute

            // 格式化为时:分
            val timeString = String.format("%02d:%02d", selectedHour, selectedMinute)

            // editingIndex is read when the button is clicked, not when the dialog is built.
            if (editingIndex != null) {
                // 编辑已有时间点
                if (editingIndex!! >= 0 && editingIndex!! < startTimes.size) {
                    // The write happens only while the index still falls inside the draft.
                    startTimes[editingIndex!!] = timeString
                    val timesCopy = startTimes.toList()
                    startTimes.clear()
                    startTimes.addAll(timesCopy)
                    startTimeListAdapter.setTimes(startTimes)
                }
                // Cleared so that the next dialog, opened without choosing an entry, adds a time.
                editingIndex = null
            } else {
                // 添加新时间点
                if (startTimes.contains(timeString)) {
                    // Exact text match on the formatted string. Nothing is added, and the dialog
                    // still closes at the end of the handler.
                    Toast.makeText(this, "该时间已存在", Toast.LENGTH_SHORT).show()
                } else {
                    // 限制最多添加10个开始时间
                    val maxTimeLimit = 10
                    // With 10 entries already present, the eleventh is refused and the dialog
                    // closes at once.
                    if (startTimes.size >= maxTimeLimit) {
                        Toast.makeText(this, "最多只能添加${maxTimeLimit}个开始时间", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                        return@setOnClickListener
                    }
                    startTimes.add(timeString)
                    val timesCopy = startTimes.toList()
                    startTimes.clear()
                    startTimes.addAll(timesCopy)
                    startTimeListAdapter.setTimes(startTimes)
                }
            }

            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * 刷新日期标签，显示已设置的日期
     */
    private fun refreshDayLabels() {
        // Each checkbox label shows that day's saved times, for example "周一\n(08:00, 12:30)" for
        // day 1.
        val dayStartTimeMap = adapter.getDaySettings()
        val dayNames = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        
        dayCheckBoxes.forEachIndexed { index, checkBox ->
            val day = index + 1
            if (dayStartTimeMap.containsKey(day)) {
                val times = dayStartTimeMap[day]?.joinToString(", ") ?: ""
                checkBox.text = "${dayNames[index]}\n($times)"
            } else {
                checkBox.text = dayNames[index]
            }
        }
    }

    /**
     * 加载某一天的已设置开始时间
     */
    fun loadDaySchedule(day: Int) {
        // A day that is absent or has an empty list leaves the draft untouched and shows no toast.
        val dayStartTimeMap = adapter.getDaySettings()
        val times = dayStartTimeMap[day]
        if (!times.isNullOrEmpty()) {
            startTimes.clear()
            startTimes.addAll(times)
            startTimeListAdapter.setTimes(startTimes)
            // getOrNull keeps an out-of-range day from throwing; the toast then falls back to "周"
            // plus the number.
            val dayName = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日").getOrNull(day - 1)
            Toast.makeText(
                this,
                "已加载${dayName ?: "周$day"}的开始时间",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * 提交结果
     */
    private fun submitResult() {
        val dayStartTimeMap = adapter.getDaySettings()
        // At least one configured day is required, so the caller never receives an empty result
        // through RESULT_OK.
        if (dayStartTimeMap.isEmpty()) {
            Toast.makeText(this, "请至少为一个日期设置开始时间", Toast.LENGTH_SHORT).show()
            return
        }

        // The map is serialized in the same JSON shape that parseDayTimes reads.
        val result = serializeDayTimes(dayStartTimeMap)
        val intent = Intent().apply {
            putExtra("start_time_list", result)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onBack() {
        super.onBack()
        // Sets RESULT_CANCELED when leaving through the toolbar's navigation button.
        setResult(RESULT_CANCELED)
    }

    /**
     * 序列化日期到开始时间列表的映射
     */
    fun serializeDayTimes(dayStartTimeMap: Map<Int, List<String>>): String {
        // Makes one TaskTimeItem for each map entry, in the map's iteration order. Each time
        // string is wrapped in its own TaskTimeItemTo.
        val items = ArrayList<TaskTimeItem>(dayStartTimeMap.size)
        dayStartTimeMap.forEach { (weekDay, times) ->
            val item = TaskTimeItem().apply {
                this.setWeekDay(weekDay)
                this.setTimes(times.map { time -> TaskTimeItemTo().apply { setTimeString(time) } })
            }
            items.add(item)
        }
        return GsonUtil.toJson(items)
    }

    /**
     * 解析日期到开始时间列表的映射
     */
    fun parseDayTimes(json: String): Map<Int, List<String>> {
        // An empty input returns at once. Any parse failure is logged and also yields an empty
        // map, so the screen opens as if nothing had been set.
        if (json.isEmpty()) return emptyMap()
        return try {
            val items = GsonUtil.jsonToList(json, TaskTimeItem::class.java)
            // associate keeps the last item when two share a weekDay, so duplicate days in the
            // JSON collapse to one entry.
            items.associate { item ->
                item.getWeekDay() to item.getTimes().map { times ->
                    times.getTimeString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyMap()
        }
    }
}
