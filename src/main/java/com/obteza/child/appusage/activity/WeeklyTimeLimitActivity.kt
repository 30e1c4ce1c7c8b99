/*
 * Lets the user give each day of the week a minute limit and hands the result back to the
 * launching screen. The incoming string is turned into a map of day number (1 to 7) to minutes
 * through AppUsageRuleEntity and loaded into WeeklyTimeSettingAdapter, which then holds the only
 * working copy of the limits. Each edit copies the adapter's map, changes the copy, writes it back
 * with setLimits and calls refreshDayLabels to rewrite the checkbox captions. On confirm the map
 * is turned back into a string through the same entity and returned with RESULT_OK.
 */
package com.obteza.child.appusage.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import app.viewbinding.ActivityBindingDelegate

import com.obteza.child.R
import com.obteza.child.appusage.adapter.WeeklyTimeSettingAdapter
import com.obteza.child.appusage.model.AppUsageRuleEntity
import com.obteza.child.databinding.DialogWeeklyTimeLimitBinding
import com.drabelia.mkbase.base.BaseActivity

/**
 * 每周时长限制设置Activity
 */
class WeeklyTimeLimitActivity : BaseActivity(R.layout.dialog_weekly_time_limit) {

    companion object Launcher {
        /**
         * 启动每周时长限制设置Activity
         * @param context 上下文
         * @param currentTimeLimitPerDay 当前每日时长限制字符串
         * @param requestCode 请求码
         */
        fun start(context: Activity, currentTimeLimitPerDay: String, requestCode: Int) {
            // The caller receives the outcome in onActivityResult under requestCode.
            val intent = Intent(context, WeeklyTimeLimitActivity::class.java)
            // This key must match the one read in initView; the result comes back under a
            // different key, "time_limit_map".
            intent.putExtra("time_limit_per_day", currentTimeLimitPerDay)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private val binding: DialogWeeklyTimeLimitBinding by ActivityBindingDelegate(DialogWeeklyTimeLimitBinding::class.java, this)

    private lateinit var adapter: WeeklyTimeSettingAdapter
    /**
     * List position encodes the day: index 0 is Monday (day 1) and index 6 is Sunday (day 7).
     * applyToSelectedDays and refreshDayLabels both rely on this order.
     */
    private lateinit var dayCheckBoxes: List<CheckBox>

    override fun initView() {
        // 从Intent获取时长限制数据
        val timeLimitJson = intent.getStringExtra("time_limit_per_day") ?: ""
        // A missing extra becomes an empty string. Turning the string into the map is left to
        // AppUsageRuleEntity, so the string format is defined there.
        val rule = AppUsageRuleEntity().apply {
            timeLimitPerDay = timeLimitJson
        }
        val timeLimitMap = rule.timeLimitPerDayMap
        
        // 初始化时长输入框默认值
        binding.etTimeLimit.setText("60")
        
        // 初始化复选框
        dayCheckBoxes = listOf(
            binding.cbMonday,
            binding.cbTuesday,
            binding.cbWednesday,
            binding.cbThursday,
            binding.cbFriday,
            binding.cbSaturday,
            binding.cbSunday
        )
        
        // 初始化RecyclerView
        adapter = WeeklyTimeSettingAdapter { dayOrder ->
            removeDayLimit(this, dayOrder)
        }
        // The adapter must hold its data before refreshDayLabels runs, because the labels are read
        // from adapter.currentLimits().
        adapter.setLimits(timeLimitMap)
        
        binding.rvCurrentSettings.layoutManager = LinearLayoutManager(this)
        binding.rvCurrentSettings.adapter = adapter
        
        // 更新复选框标签显示当前设置
        refreshDayLabels()
        
        // 设置按钮点击事件
        binding.btnApply.setOnClickListener { onApplyClick(this, it) }
        // Unlike btnApply, this ignores the checkboxes and fills only the days that have no limit
        // yet.
        binding.btnSetAll.setOnClickListener { onApplyUnsetClick(this, it) }
        binding.btnBottomComplete.setOnClickListener { onConfirmClick(this, it) }
        binding.toolbar.setNavigationOnClickListener { onNavigateBackClick(this, it) }
    }

    override fun close() {
        super.close()
        // 设置结果为取消
        setResult(RESULT_CANCELED)
    }

    /**
     * 应用时长到选中的星期日
     */
    private fun applyToSelectedDays() {
        hideKeyboard()
        
        val selectedDays = mutableListOf<Int>()
        // Each checked box adds its index plus one, so checking Wednesday (index 2) adds day 3.
        dayCheckBoxes.forEachIndexed { index, checkBox ->
            if (checkBox.isChecked) {
                // 星期一=1, 星期二=2, ..., 星期日=7
                selectedDays.add(index + 1)
            }
        }
        
        if (selectedDays.isEmpty()) {
            Toast.makeText(this, "请至少选择一个日期", Toast.LENGTH_SHORT).show()
            return
        }
        
        val timeStr = binding.etTimeLimit.text.toString().trim()
        if (timeStr.isEmpty()) {
            Toast.makeText(this, "请输入时长", Toast.LENGTH_SHORT).show()
            return
        }
        
        val minutes = timeStr.toIntOrNull()
        // The range is inclusive, so "0", "481" and non-numeric text are rejected. toIntOrNull
        // also gives null for numbers too large for Int.
        if (minutes == null || minutes !in 1..480) {
            Toast.makeText(this, "请输入有效的时长（1-480分钟）", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 更新适配器数据
        val currentLimits = adapter.currentLimits().toMutableMap()
        // Days that already have a limit are overwritten and the other days keep theirs. For
        // example, {1:60, 3:30} with Monday and Tuesday set to 45 becomes {1:45, 2:45, 3:30}.
        selectedDays.forEach { day ->
            currentLimits[day] = minutes
        }
        // The boxes are cleared only after a successful apply, so any early return above keeps the
        // user's selection.
        adapter.setLimits(currentLimits)
        
        // 更新复选框标签
        refreshDayLabels()
        
        // 取消所有复选框
        dayCheckBoxes.forEach { it.isChecked = false }
    }

    /**
     * 刷新复选框标签显示当前设置
     */
    private fun refreshDayLabels() {
        val currentLimits = adapter.currentLimits()
        val dayNames = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        
        dayCheckBoxes.forEachIndexed { index, checkBox ->
            val dayOrder = index + 1
            // For example, Tuesday with 90 minutes shows "周二\n(90分)", while a day without a limit
            // shows only its name.
            if (currentLimits.containsKey(dayOrder)) {
                val minutes = currentLimits[dayOrder]
                checkBox.text = "${dayNames[index]}\n(${minutes}分)"
            } else {
                checkBox.text = dayNames[index]
            }
        }
    }

    /**
     * 删除某一天的时长限制
     */
    private fun removeDayLimit(activity: WeeklyTimeLimitActivity, dayOrder: Int) {
        // This runs from the adapter's per-row callback with that row's day number. If the day is
        // absent, remove changes nothing.
        val currentLimits = activity.adapter.currentLimits().toMutableMap()
        currentLimits.remove(dayOrder)
        activity.adapter.setLimits(currentLimits)
        activity.refreshDayLabels()
    }

    /**
     * 完成设置并返回结果
     */
    private fun finishWithTimeLimits() {
        // 从适配器获取最终结果
        val finalLimits = adapter.currentLimits()
        // An empty map blocks finishing, so RESULT_OK is never sent with an empty map.
        if (finalLimits.isEmpty()) {
            Toast.makeText(this, "请至少为一个日期设置时长", Toast.LENGTH_SHORT).show()
            return
        }
        
        val finalRule = AppUsageRuleEntity().apply {
            timeLimitPerDayMap = finalLimits
        }
        
        // 返回结果
        val resultIntent = Intent().apply {
            // This is the string form produced by the entity from the final map.
            putExtra("time_limit_map", finalRule.timeLimitPerDay)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view there is no window token, so nothing is hidden.
        currentFocus?.let { view ->
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * 应用到选中日期按钮点击事件
     */
    private fun onApplyClick(activity: WeeklyTimeLimitActivity, view: View) {
        activity.applyToSelectedDays()
    }

    /**
     * 设置为所有未设置日期按钮点击事件
     */
    private fun onApplyUnsetClick(activity: WeeklyTimeLimitActivity, view: View) {
        activity.hideKeyboard()
        
        val timeStr = activity.binding.etTimeLimit.text.toString().trim()
        if (timeStr.isEmpty()) {
            Toast.makeText(activity, "请输入时长", Toast.LENGTH_SHORT).show()
            return
        }
        
        val minutes = timeStr.toIntOrNull()
        if (minutes == null || minutes !in 1..480) {
            Toast.makeText(activity, "请输入有效的时长（1-480分钟）", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 找出未设置的日期
        val currentLimits = activity.adapter.currentLimits().toMutableMap()
        // For example, limits on days 1, 2 and 3 give unset days [4, 5, 6, 7], and the toast
        // reports 4.
        val unsetDays = (1..7).filter { !currentLimits.containsKey(it) }
        
        // When all seven days are set, the limits are left unchanged, but the checkboxes below are
        // still cleared.
        if (unsetDays.isEmpty()) {
            Toast.makeText(activity, "所有日期都已设置时长", Toast.LENGTH_SHORT).show()
        } else {
            // 设置所有未设置的日期
            unsetDays.forEach { day ->
                currentLimits[day] = minutes
            }
            activity.adapter.setLimits(currentLimits)
            activity.refreshDayLabels()
            Toast.makeText(activity, "已应用到${unsetDays.size}个未设置日期", Toast.LENGTH_SHORT).show()
        }
        
        // 取消所有复选框
        activity.dayCheckBoxes.forEach { it.isChecked = false }
    }

    /**
     * 确认按钮点击事件
     */
    private fun onConfirmClick(activity: WeeklyTimeLimitActivity, view: View) {
        // Validation happens inside finishWithTimeLimits, so on an empty map the screen stays
        // open.
        activity.finishWithTimeLimits()
    }

    /**
     * 工具栏导航点击事件
     */
    private fun onNavigateBackClick(activity: WeeklyTimeLimitActivity, view: View) {
        // 返回键处理
        activity.close()
    }
}
