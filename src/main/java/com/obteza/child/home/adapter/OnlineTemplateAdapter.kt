/*
 * Shows online lock-task templates as cards in a RecyclerView, or a single hint row when there are
 * none. The adapter keeps its own mutable list, which replaceTasks refills wholesale before
 * triggering a full rebind. getItemCount and getItemViewType both depend on whether that list is
 * empty, so onCreateViewHolder builds either the hint view or a card binding, and onBindViewHolder
 * fills it. On each card, the action button and the single overflow-menu entry both lead to the
 * same download callback.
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
 * 在线模板列表Adapter
 *
 *  下载 ← 在线模板，下载到本地按钮文字为"下载"
 *
 */
class OnlineTemplateAdapter(
    private val tasks: MutableList<LockTaskConfig> = mutableListOf(),
    private val emptyHint: String = "暂无模板",
    private val onDownloadClick: (LockTaskConfig) -> Unit,
    private val onStartClick: (LockTaskConfig) -> Unit = {}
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

    // Copies the elements of newTasks into the adapter's own list instead of keeping the caller's
    // list, then redraws every row. This includes switching between the hint row and the cards.
    fun replaceTasks(newTasks: List<LockTaskConfig>) {
        tasks.clear()
        tasks.addAll(newTasks)
        notifyDataSetChanged()
    }

    // An empty list still reports one item so the hint row has a slot to appear in; otherwise
    // there is exactly one row per task.
    override fun getItemCount(): Int = if (tasks.isEmpty()) 1 else tasks.size

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the hint row and 0 is a task card. The position is ignored because an empty
        // list has only position 0.
        return if (tasks.isEmpty()) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // Only reached when tasks is non-empty, because card holders are created only for
                // type 0, so the position indexes tasks directly.
                val task = tasks[position]
                holder.bind(task)
            }
            is EmptyViewHolder -> {
                // The hint view is looked up by id on each bind; the ?. call skips setting the
                // text if the layout has no such view.
                holder.itemView.findViewById<TextView>(R.id.tv_empty_hint)?.text = emptyHint
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 1 comes only from the empty state; any other value is built as a card.
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_online_template_empty, parent, false)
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
         * Every field and listener is reassigned on each call because recycled holders move
         * between tasks, so the listeners capture the task currently shown.
         */
        fun bind(task: LockTaskConfig) {
            // 设置背景
            val bgIndex = (task.id.hashCode().absoluteValue) % taskBackgrounds.size
            // Picks one of the six backgrounds from the absolute hash of the id, so the same id
            // gets the same image on every rebind. For example, a hash of -20 gives 20 % 6 = 2,
            // the third image.
            binding.background.setImageResource(taskBackgrounds[bgIndex])

            // 隐藏默认任务图标
            binding.defaultIcon.visibility = View.GONE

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

            // 在线模板按钮文字为"下载"
            binding.start.text = "下载"

            // 点击"下载"按钮 → 下载到本地
            binding.start.setOnClickListener {
                // The adapter does not change its own list here; whoever handles the download must
                // call replaceTasks if the list should change.
                onDownloadClick(task)
            }

            // 点击"..." → 显示"下载到本地"菜单
            binding.more.setOnClickListener {
                showPopupMenu(it, task)
            }
        }

        /**
         * Builds labels and actions as parallel lists so that the clicked popup row index selects
         * the matching action; here each list has one entry.
         */
        private fun showPopupMenu(view: View, task: LockTaskConfig) {
            // 在线模板只有"下载到本地"一个菜单项
            val labels = listOf<String>("下载到本地")
            val actions = listOf<() -> Unit>(
                { onDownloadClick(task) }
            )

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
                setOnItemClickListener { _, _, position, _ ->
                    actions[position].invoke()
                    // Dismisses after running the action, so the menu closes whichever entry was
                    // picked.
                    dismiss()
                }
            }
            popup.show()
        }
    }
}
