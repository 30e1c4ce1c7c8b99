/*
 * Feeds a RecyclerView with one row per rule statistics item, or with a single placeholder row
 * when the list is empty. updateRules swaps in a whole new list, and both getItemCount and
 * getItemViewType decide by emptiness alone, so the placeholder is one item of the empty type.
 * Binding a rule row reads the wrapped entity, calls handleData on it first, looks up the app icon
 * through the package manager, and fills in saved minutes, the restriction label and a delay
 * countdown taken from the current clock. Taps on a rule row pass its entity to onItemClick, and
 * taps on the placeholder call onAddClick.
 */
package com.obteza.child.onesec.adapter

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import stats.OnesecRuleStats
import com.obteza.child.R
import com.obteza.child.onesec.model.OnesecRuleEntity

/**
 * Onesec规则列表适配器
 * 显示应用列表，包含应用图标、名称、启用状态、节省时间等信息
 */
class OnesecRuleAdapter(
    private var rules: List<OnesecRuleStats> = emptyList(),
    private val onItemClick: (OnesecRuleEntity) -> Unit,
    private val onAddClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_RULE = 0
        private const val VIEW_TYPE_EMPTY = 1
    }

    /**
     * The list reference is replaced, not diffed, so notifyDataSetChanged rebinds every visible
     * row.
     */
    fun updateRules(newRules: List<OnesecRuleStats>) {
        rules = newRules
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item, so the placeholder row has a slot to appear in.
        return if (rules.isEmpty()) 1 else rules.size
    }

    override fun getItemViewType(position: Int): Int {
        // The position is ignored: either every row is a rule, or the single row is the
        // placeholder.
        return if (rules.isEmpty()) VIEW_TYPE_EMPTY else VIEW_TYPE_RULE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_EMPTY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_onesec_empty, parent, false)
                EmptyViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_onesec_app, parent, false)
                RuleViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RuleViewHolder -> {
                // Indexing by position stays in range because rule holders are only created when
                // rules is non-empty.
                val ruleItem = rules[position]
                val rule = ruleItem.entity
                // handleData runs on every bind, before any field of the entity is read.
                rule.handleData()
                
                holder.nameText.text = rule.ruleName
                
                // 设置应用图标
                try {
                    val context = holder.itemView.context
                    // An empty package name skips the lookup. A name with no installed app throws
                    // NameNotFoundException, and the catch below falls back to the launcher icon.
                    if (rule.packageName.isNotEmpty()) {
                        val icon = context.packageManager.getApplicationIcon(rule.packageName)
                        holder.iconView.setImageDrawable(icon)
                    } else {
                        holder.iconView.setImageResource(R.mipmap.ic_launcher)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // 应用未安装，使用默认图标
                    holder.iconView.setImageResource(R.mipmap.ic_launcher)
                }
                
                // 设置启用状态点
                if (rule.isEnabled) {
                    holder.enableDot.setBackgroundResource(R.drawable.bg_status_dot)
                } else {
                    holder.enableDot.setBackgroundResource(R.drawable.bg_status_dot_disabled)
                }
                
                // 设置节省时间 - 格式化为"X 分钟 已节省"格式
                if (ruleItem.savedMinutes > 0) {
                    // For example, 30 saved minutes shows "30 分钟 已节省".
                    holder.timeText.text = "${ruleItem.savedMinutes} 分钟 已节省"
                } else {
                    holder.timeText.text = "暂无干预数据"
                }
                
                // 设置限制类型
                holder.restrictionText.text = rule.getRestrictionTypeText()
                // The label is hidden only for the always-restricted type.
                holder.restrictionText.visibility = if (rule.restrictionType != OnesecRuleEntity.RESTRICTION_TYPE_ALWAYS) View.VISIBLE else View.GONE
                
                // 设置延时剩余时间
                val currentTime = System.currentTimeMillis()
                // delayReminderTime is compared with the current epoch millis. For 125000 ms left:
                // minutes = 2, seconds = 5, and the text reads "延时剩余 2:05". The value is computed
                // only at bind time, so nothing here makes it tick.
                val delayRemain = rule.delayReminderTime - currentTime
                if (delayRemain > 0) {
                    val minutes = (delayRemain / 60000).toInt()
                    val seconds = ((delayRemain % 60000) / 1000).toInt()
                    holder.delayText.text = String.format("延时剩余 %d:%02d", minutes, seconds)
                    holder.delayText.visibility = View.VISIBLE
                } else {
                    // Clearing the text and hiding the view matters because holders are recycled,
                    // and an earlier row's countdown would otherwise linger.
                    holder.delayText.text = ""
                    holder.delayText.visibility = View.GONE
                }
                
                // The listener is set on each bind so that a recycled view reports its current
                // rule.
                holder.itemView.setOnClickListener {
                    onItemClick(rule)
                }
            }
            is EmptyViewHolder -> {
                holder.itemView.setOnClickListener {
                    onAddClick()
                }
            }
        }
    }

    class RuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder. The !! makes creation fail at once if the layout
         * lacks any of these ids.
         */
        val iconView: ImageView = view.findViewById(R.id.iv_app_icon)!!
        val nameText: TextView = view.findViewById(R.id.tv_app_name)!!
        val timeText: TextView = view.findViewById(R.id.tv_app_time)!!
        val restrictionText: TextView = view.findViewById(R.id.tv_restriction_type)!!
        val delayText: TextView = view.findViewById(R.id.tv_delay_remain)!!
        val enableDot: View = view.findViewById(R.id.view_enable_dot)!!
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
