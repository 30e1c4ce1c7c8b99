/*
 * Renders lock tasks as cards in a RecyclerView and builds a per-task overflow menu whose entries
 * call back into the caller through the constructor lambdas. The caller pushes a whole new list
 * with replaceTasks, and each bind reads that task's state string ("pending", "active", "paused",
 * "completed") to choose the badge style, the countdown tip and the menu entries. Countdown text
 * is computed once per bind from System.currentTimeMillis(), so it only changes when the row is
 * bound again. For daily-cycle tasks, the next start time is found by scanning the task's
 * per-weekday schedule over the next seven days.
 */
package com.obteza.child.home.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.getAppDimensionPixelSize
import com.obteza.child.R
import com.drabelia.mkbase.utils.DateUtils
import com.obteza.child.databinding.ItemLockTaskBinding
import com.obteza.child.home.model.LockTaskConfig
import com.google.android.material.R as MaterialR
import java.text.SimpleDateFormat
import java.util.Locale
import sdk.core.Dimens

/**
 * Only the first four callbacks are required; the other three default to no-ops, so their menu
 * entries do nothing unless a handler is supplied.
 */
class LockTaskAdapter(
    private val onPauseClick: (LockTaskConfig) -> Unit, // 暂停
    private val onResumeClick: (LockTaskConfig) -> Unit, // 恢复
    private val onStopClick: (LockTaskConfig) -> Unit, // 停止
    private val onDeleteClick: (LockTaskConfig) -> Unit, // 删除
    private val onSettingsClick: (LockTaskConfig) -> Unit = {}, // 详情
    private val onExecuteAgainClick: (LockTaskConfig) -> Unit = {}, // 再次执行
    private val onEditClick: (LockTaskConfig) -> Unit = {}, // 编辑
    ) : RecyclerView.Adapter<LockTaskAdapter.TaskViewHolder>() {

    // This list is owned by the adapter, so later changes to the list the caller passed in are not
    // shown until replaceTasks is called again.
    private val tasks = mutableListOf<LockTaskConfig>()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding = ItemLockTaskBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TaskViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        holder.bind(tasks[position])
    }

    override fun getItemCount(): Int = tasks.size

    // Replaces the whole content and redraws every row, with no item-level diff.
    fun replaceTasks(newList: List<LockTaskConfig>) {
        tasks.clear()
        tasks.addAll(newList)
        notifyDataSetChanged()
    }

    inner class TaskViewHolder(private val binding: ItemLockTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(task: LockTaskConfig) {

            binding.run {
                tvTaskName.text = task.taskName
                tvTaskState.text = LockTaskConfig.getTaskStateText(task.taskState)
                tvTaskState.setBackgroundResource(
                    getStatusBackground(task.taskState)
                )

                // Active tasks get white text on the filled badge. Every other state uses the
                // theme's colorPrimary, resolved with resolveRefs set to true so that value.data
                // holds the final colour rather than a reference.
                if (task.taskState == "active") {
                    tvTaskState.setTextColor(root.context.getColor(android.R.color.white))
                } else {
                    val value = TypedValue()
                    root.context.theme.resolveAttribute(MaterialR.attr.colorPrimary, value, true)
                    tvTaskState.setTextColor(value.data)
                }

                // 剩余时间
                val statusText = getStatusText(task)
                tvTimeRangeTip.text = statusText
                // A null tip hides the view, so a row with no countdown leaves no blank line
                // behind.
                tvTimeRangeTip.isVisible = statusText != null

                tvTaskStartType.text = task.getStartTimeDisplayText()
                tvTaskEndType.text = task.getEndTimeDisplayText()
                tvLockType.text = "锁机类型：${task.getLockTypeDisplayText()}"
                tvLockIntensity.text = "锁机强度：${task.getLockIntensityDisplayText()}"
                tvStartTimeInfo.text = "${task.getStartTimeInfoText()}"
                tvEndTimeInfo.text = "${task.getEndTimeInfoText()}"


                // The listener is set again on every bind so a recycled holder opens the menu for
                // its current task, not an earlier one.
                ivMore.setOnClickListener { view -> showPopupMenu(view, task) }
            }
        }

        /**
         * Returns null, which hides the tip, for immediate-start or unscheduled pending tasks, for
         * end types without a timer, and for any state not listed here.
         */
        private fun getStatusText(config: LockTaskConfig): String? {
            val state = config.taskState

            return when (state) {
                "pending" -> {
                    // 未开始：如果是每天重复类型，计算距离下次开始的时间
                    if (config.startTimeType == LockTaskConfig.START_TIME_TYPE_CYCLE) {
                        getStartCountdownText(config)
                    } else if (config.startTimeType != LockTaskConfig.START_TIME_TYPE_IMMEDIATE && config.startTime > 0) {
                        // 其他未开始类型：计算距离开始时间
                        val now = System.currentTimeMillis()
                        // A start time already in the past, with the task still pending, shows the
                        // fixed "about to start" label instead of a negative countdown.
                        val remainingMs = config.startTime - now
                        if (remainingMs > 0) {
                            formatCountdown(remainingMs, "开始")
                        } else {
                            "即将开始"
                        }
                    } else {
                        null
                    }
                }

                "active", "paused" -> {
                    // 进行中或暂停：计算剩余时间
                    when (config.endTimeType) {
                        LockTaskConfig.END_TIME_TYPE_COUNTDOWN, LockTaskConfig.END_TIME_TYPE_TIMEPOINT, LockTaskConfig.END_TIME_TYPE_CYCLE -> {
                            // 倒计时任务：显示距离结束
                            if (config.endTime > 0) {
                                val now = System.currentTimeMillis()
                                val remainingMs = config.endTime - now
                                if (remainingMs > 0) {
                                    formatCountdown(remainingMs, "结束")
                                } else {
                                    "即将结束"
                                }
                            } else null
                        }

                        LockTaskConfig.END_TIME_TYPE_TOMATO -> {
                            // 番茄工作法：显示当前阶段剩余时间
                            if (config.currentPhaseEndTime > 0) {
                                val now = System.currentTimeMillis()
                                val remainingMs = config.currentPhaseEndTime - now
                                // The cycle counter is shown one higher than stored, so a stored 0
                                // displays as round 1.
                                val cycle = config.tomatoCurrentCycle + 1

                                if (remainingMs > 0) {
                                    // The phase label follows the state: an active task counts
                                    // down to the rest phase, and a paused one counts down to
                                    // resuming study.
                                    val phase =
                                        if (config.taskState == "active") "休息" else "开始学习"
                                    "第${cycle}轮·${formatCountdown(remainingMs, phase)}"

                                } else {
                                    "第${cycle}轮·即将切换"
                                }
                            } else null
                        }

                        else -> null
                    }
                }

                else -> null
            }
        }

        /**
         * Any exception thrown while preparing or scanning the schedule is printed and turns into
         * null, so a broken schedule hides the tip instead of crashing the bind.
         */
        private fun getStartCountdownText(config: LockTaskConfig): String? {
            try {
                config.handleData()

                if (config.startTimePerDayItems.isEmpty()) return null

                val now = System.currentTimeMillis()
                val nextStartTime = findNextStartTime(config) ?: return null

                val remainingMs = nextStartTime - now
                if (remainingMs > 0) {
                    return formatCountdown(remainingMs, "开始")
                }
                return "即将开始"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Calls handleData again itself, so it does not rely on getStartCountdownText having
         * prepared the config first.
         */
        private fun findNextStartTime(config: LockTaskConfig): Long? {
            config.handleData()

            if (config.startTimePerDayItems.isEmpty()) return null

            val now = DateUtils.weekDay()

            // 查找从现在开始下一个定时区间
            for (i in 0 until 7) {
                // Wraps the weekday forward from today. For example, with now = 6 and i = 3, (6 +
                // 3 - 1) % 7 + 1 = 2, so the scan moves past 7 and back to 1 across the seven
                // iterations.
                val dayOfWeek = (now + i - 1) % 7 + 1
                val dayTime = config.startTimePerDayItems.firstOrNull { it.isToday(dayOfWeek) }

                if (dayTime == null || dayTime.times.isEmpty()) continue

                // 取当天第一个处于活动时段内的区间
                val time =
                    dayTime.times.firstOrNull { it.also { tt -> tt.handleData(i) }.isInActivityDuration() }

                if (time != null) {
                    return time.timeMillis
                }
            }

            return null
        }

        private fun formatCountdown(remainingMs: Long, action: String): String {
            // Sub-second remainders are truncated. For example, 3,725,400 ms becomes 3725 s, which
            // gives 1 h, 2 min and 5 s, and the parts are joined with no separator.
            val totalSeconds = (remainingMs / 1000).toInt()
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60

            val parts = mutableListOf<String>()

            if (hours > 0) parts.add("$hours" + "小时")
            if (minutes > 0) parts.add("$minutes" + "分钟")
            // Zero-valued hours and minutes are skipped, so 3605 s shows only hours and seconds.
            // Seconds are forced when nothing else was added, so 500 ms still yields "0 seconds"
            // rather than an empty string.
            if (seconds > 0 || parts.isEmpty()) parts.add("$seconds" + "秒")

            return "将在${parts.joinToString("")}后$action"
        }

        /**
         * Only "active" gets the filled background; every other state, including unknown ones,
         * gets the outline style.
         */
        private fun getStatusBackground(state: String): Int {
            return when (state) {
                "pending" -> R.drawable.bg_focus_button_outline
                "active" -> R.drawable.bg_focus_button
                "paused" -> R.drawable.bg_focus_button_outline
                "completed" -> R.drawable.bg_focus_button_outline
                else -> R.drawable.bg_focus_button_outline
            }
        }

        private fun showPopupMenu(view: View, config: LockTaskConfig) {
            // Labels and actions are added in pairs, so a clicked row's position indexes the
            // matching action. A state not listed here leaves both lists empty.
            val menuItems = mutableListOf<String>()
            val menuActions = mutableListOf<() -> Unit>()

            // 根据任务状态动态生成菜单项
            when (config.taskState) {
                "pending" -> {
                    menuItems.add("查看详情")
                    menuActions.add { onSettingsClick(config) }

                    // Editing is offered only for pending tasks that do not start immediately.
                    if (config.startTimeType != LockTaskConfig.START_TIME_TYPE_IMMEDIATE) {
                        menuItems.add("修改任务")
                        menuActions.add { onEditClick(config) }
                    }

                    menuItems.add("删除任务")
                    menuActions.add { onDeleteClick(config) }
                }

                "active" -> {

                    menuItems.add("查看详情")
                    menuActions.add { onSettingsClick(config) }
                }

                "paused" -> {

                    menuItems.add("查看详情")
                    menuActions.add { onSettingsClick(config) }
                }

                "completed" -> {
                    menuItems.add("查看详情")
                    menuActions.add { onSettingsClick(config) }

                    menuItems.add("再次执行")
                    menuActions.add { onExecuteAgainClick(config) }
                }
            }

            // PopupWindow实现
            val popupWindow = ListPopupWindow(view.context).apply {
                anchorView = view
                width = getAppDimensionPixelSize(Dimens.dp_120)
                // The popup is modal, so outside touches dismiss it instead of reaching the list.
                isModal = true

                setAdapter(ArrayAdapter(view.context, R.layout.item_popup_menu, menuItems))

                setOnItemClickListener { _, _, position, _ ->
                    menuActions[position].invoke()
                    // The action runs before the popup is dismissed, so the callback is invoked
                    // while the popup is still showing.
                    dismiss()
                }

            }

            popupWindow.show()
        }
    }

    companion object
}
