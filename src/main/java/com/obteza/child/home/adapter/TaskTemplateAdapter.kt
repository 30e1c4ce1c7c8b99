/*
 * Shows the user's lock-task templates as cards, or a single tappable hint row that requests
 * adding a template when the list is empty. The adapter keeps its own list, which setTasks
 * replaces before a full rebind, and it picks the hint or card type from whether that list is
 * empty. Each card passes its task, and where needed its adapter position, to separate callbacks
 * for card tap, start, set-as-default, edit and delete. The overflow menu is rebuilt on each tap
 * from the task's isDefault flag. The adapter never edits its list itself, so callers must call
 * setTasks after acting on a callback.
 */
package com.obteza.child.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.getAppDimensionPixelSize
import com.obteza.child.R
import com.obteza.child.databinding.ItemTaskTemplateBinding
import com.obteza.child.home.model.LockTaskConfig
import kotlin.math.absoluteValue
import sdk.core.Dimens

/**
 * 任务模板列表适配器
 *
 */
class TaskTemplateAdapter(
    private val tasks: MutableList<LockTaskConfig> = mutableListOf(),
    private val emptyHint: String = "暂无模板\n点击添加",
    private val onSetDefaultClick: (config: LockTaskConfig, position: Int) -> Unit,
    private val onEditClick: (LockTaskConfig) -> Unit,
    private val onDeleteClick: (config: LockTaskConfig, position: Int) -> Unit,
    private val onStartClick: (LockTaskConfig) -> Unit = {},
    private val onItemClick: (LockTaskConfig) -> Unit = {},
    private val onAddClick: () -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    // 任务模板背景图列表
    private val taskBackgrounds = listOf(
        R.mipmap.task_bg_1,
        R.mipmap.task_bg_2,
        R.mipmap.task_bg_3,
        R.mipmap.task_bg_4,
        R.mipmap.task_bg_5,
        R.mipmap.task_bg_6
    )

    // One row is reported even when empty, so the hint row has a slot to appear in.
    override fun getItemCount(): Int = if (tasks.isEmpty()) 1 else tasks.size

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the hint row and 0 is a card; only emptiness matters, not the position.
        return if (tasks.isEmpty()) 1 else 0
    }

    // Copies the new tasks into the adapter's own list and redraws all rows, including the switch
    // to or from the hint row.
    fun setTasks(newTasks: List<LockTaskConfig>) {
        tasks.clear()
        tasks.addAll(newTasks)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // The position indexes tasks directly, which holds because card holders exist only
                // when tasks is non-empty.
                val task = tasks[position]
                holder.bind(task, position)
            }
            is EmptyViewHolder -> {
                holder.itemView.findViewById<TextView>(R.id.tv_empty_hint)?.text = emptyHint
                // Tapping anywhere on the empty row calls the add callback, whereas the online
                // list's hint row only shows text.
                holder.itemView.setOnClickListener { onAddClick() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 1 comes only from the empty state; every other value is built as a card.
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_task_template_empty, parent, false)
                EmptyViewHolder(view)
            }
            else -> {
                val binding = ItemTaskTemplateBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolder(binding)
            }
        }
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ViewHolder(
        private val binding: ItemTaskTemplateBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Receives the adapter position at bind time so that the menu callbacks can tell the
         * caller which row to update.
         */
        fun bind(task: LockTaskConfig, position: Int) {
            // 设置背景
            val bgIndex = (task.id.hashCode().absoluteValue) % taskBackgrounds.size
            // Same background choice as the online list: the id's absolute hash modulo 6. For
            // example, a hash of 7 gives index 1, the second image.
            binding.background.setImageResource(taskBackgrounds[bgIndex])

            // 默认任务图标
            binding.defaultIcon.visibility = if (task.isDefault) View.VISIBLE else View.GONE

            // 任务名称
            binding.taskName.text = task.taskName

            // 开始时间
            binding.startTimeType.text = task.getStartTimeDisplayText()

            // 结束时间
            binding.endTimeInfo.text = task.getEndTimeDisplayText()

            // 锁机类型
            binding.lockType.text = task.getLockTypeDisplayText()

            // 锁机强度
            binding.lockIntensity.text = "锁机强度：${task.getLockIntensityDisplayText()}"

            // 点击卡片事件
            binding.card.setOnClickListener {
                // The card body, the start button and the menu each report through their own
                // callback, so tapping the card does not start the task.
                onItemClick(task)
            }

            // 点击事件
            binding.start.setOnClickListener {
                onStartClick(task)
            }

            binding.more.setOnClickListener {
                // Passes the tapped view so the popup anchors to the menu button.
                showPopupMenu(it, task, position)
            }
        }

        /**
         * Labels and actions are appended in the same order, so a popup row index picks its
         * action. A default task gets two rows (edit, delete), and any other task gets three, with
         * set-default first.
         */
        fun showPopupMenu(view: View, config: LockTaskConfig, position: Int) {
            val labels = mutableListOf<String>()
            val actions = mutableListOf<() -> Unit>()

            // 非默认任务显示"设为默认"
            if (!config.isDefault) {
                labels.add("设为默认")
                // Skipped for a task that is already default, which shifts edit and delete up by
                // one row.
                actions.add { onSetDefaultClick(config, position) }
            }

            // 始终显示"编辑"
            labels.add("编辑")
            actions.add { onEditClick(config) }

            // 始终显示"删除"
            labels.add("删除")
            actions.add { onDeleteClick(config, position) }

            val popup = ListPopupWindow(view.context).apply {
                anchorView = view
                width = getAppDimensionPixelSize(Dimens.dp_120)
                // A modal popup receives all touch and key input while it is shown.
                isModal = true
                setAdapter(
                    ArrayAdapter(
                        view.context,
                        R.layout.item_popup_menu,
                        labels
                    )
                )
                // This position is the clicked popup row and shadows the card position that the
                // actions captured. For a non-default task, row 2 runs delete with the card's own
                // position.
                setOnItemClickListener { _, _, position, _ ->
                    actions[position].invoke()
                    dismiss()
                }
            }
            popup.show()
        }
    }
}
