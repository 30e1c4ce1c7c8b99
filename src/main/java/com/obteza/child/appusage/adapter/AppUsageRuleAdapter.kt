/*
 * Shows app usage rules as rows in a RecyclerView, or a single tappable placeholder row when there
 * are none. setRules swaps in a whole new list and forces a full rebind. Both getItemCount and
 * getItemViewType depend only on whether the list is empty, so every position is either the
 * placeholder or a rule row. onBindViewHolder fills a rule row from the AppUsageRuleWithStats at
 * that position: first app's icon, enabled badge, restriction summary and restricted count. Taps
 * go out through the constructor callbacks, onItemClick with the row's rule entity and onAddClick
 * from the placeholder.
 */
package com.obteza.child.appusage.adapter

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.obteza.child.R
import com.obteza.child.appusage.model.AppUsageRuleEntity
import com.obteza.child.appusage.model.AppUsageRuleWithStats

@StabilityInferred(parameters = 0)
class AppUsageRuleAdapter(
    private val onItemClick: (AppUsageRuleEntity) -> Unit,
    private val onAddClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by setRules and never modified by the adapter itself.
     */
    private var rules: List<AppUsageRuleWithStats> = emptyList()

    /**
     * No diffing is done, so notifyDataSetChanged rebinds every row; this is also what moves the
     * list between the placeholder and rule rows, since the type of position 0 changes.
     */
    fun setRules(newRules: List<AppUsageRuleWithStats>) {
        rules = newRules
        notifyDataSetChanged()
    }

    /**
     * An empty list still yields one row, the placeholder: 0 rules gives 1 item, 3 rules give 3
     * items.
     */
    override fun getItemCount(): Int {
        return if (rules.isEmpty()) 1 else rules.size
    }

    /**
     * The type ignores position: 1 means placeholder, 0 means rule row, and this must agree with
     * getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return if (rules.isEmpty()) 1 else 0
    }

    /**
     * Any type other than 1 inflates a rule row; attachToRoot is false because RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_app_usage_empty, parent, false)
                EmptyViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_app_usage_rule, parent, false)
                RuleViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RuleViewHolder -> {
                // Rule rows exist only when rules is non-empty, so position indexes rules directly
                // with no placeholder offset.
                val item = rules[position]
                val rule = item.rule

                holder.ruleName.text = rule.ruleName

                // 设置应用图标
                try {
                    // The icon comes from the rule's first package only; an empty package list or
                    // an uninstalled package (NameNotFoundException) falls back to the launcher
                    // icon.
                    val packageNames = rule.packageNameList
                    if (packageNames.isNotEmpty()) {
                        val packageManager = holder.itemView.context.packageManager
                        holder.icon.setImageDrawable(packageManager.getApplicationIcon(packageNames[0]))
                    } else {
                        holder.icon.setImageResource(R.mipmap.ic_launcher)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    holder.icon.setImageResource(R.mipmap.ic_launcher)
                }

                // 显示启用状态
                if (rule.isEnabled) {
                    holder.enableStatus.text = "已启用"
                    holder.enableStatus.setBackgroundResource(R.drawable.bg_status_enabled)
                } else {
                    holder.enableStatus.text = "未启用"
                    holder.enableStatus.setBackgroundResource(R.drawable.bg_status_disabled)
                }

                // 显示限制类型和限制内容
                val restrictionType = when (rule.restrictionType) {
                    AppUsageRuleEntity.RESTRICTION_TYPE_TIME_LIMIT -> {
                        val timeLimit = rule.getTimeLimitDisplayText()
                        if (timeLimit != "未设置") "(${rule.getTimeLimitModeText()})$timeLimit" else "未设置限制"
                    }
                    AppUsageRuleEntity.RESTRICTION_TYPE_RANGE_LIMIT -> {
                        val timeRange = rule.getTimeRangeDisplayText()
                        if (timeRange != "未设置") "(${rule.getAvailableTimeRangeModeText()})$timeRange" else "未设置限制"
                    }
                    AppUsageRuleEntity.RESTRICTION_TYPE_TIME_RANGE_LIMIT -> {
                        val timeLimit = rule.getTimeLimitDisplayText()
                        val timeRange = rule.getTimeRangeDisplayText()
                        // When the range is unset this keeps the raw unset text, but it is only
                        // used in branches where the range is set.
                        val timeRangeDisplay = if (timeRange != "未设置") "(${rule.getAvailableTimeRangeModeText()})$timeRange" else timeRange


                        if (timeLimit != "未设置" && timeRange != "未设置") {
                            "(${rule.getTimeLimitModeText()})$timeLimit\n${timeRangeDisplay}"
                        } else if (timeLimit != "未设置") {
                            "(${rule.getTimeLimitModeText()})$timeLimit"
                        } else if (timeRange != "未设置") {
                            timeRangeDisplay
                        } else {
                            "未设置限制"
                        }
                    }
                    // Any unrecognised restriction type is shown as 不限制 (no restriction).
                    AppUsageRuleEntity.RESTRICTION_TYPE_DISABLED -> "禁用"
                    else -> "不限制"
                }
                holder.restrictionType.text = restrictionType

                // 显示已限制次数
                if (item.restrictedCount > 0) {
                    holder.usageDetail.text = "已限制 ${item.restrictedCount} 次"
                } else {
                    holder.usageDetail.text = "暂无限制记录"
                }

                // Holders are recycled, so the listener is reset on every bind and captures the
                // rule being bound now.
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

    /**
     * The lookups run once per holder; the non-null assertions throw if the layout lacks any of
     * these ids.
     */
    class RuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_app_icon)!!
        val ruleName: TextView = view.findViewById(R.id.tv_rule_name)!!
        val restrictionType: TextView = view.findViewById(R.id.tv_restriction_type)!!
        val usageDetail: TextView = view.findViewById(R.id.tv_usage_detail)!!
        val enableStatus: TextView = view.findViewById(R.id.tv_enable_status)!!
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
