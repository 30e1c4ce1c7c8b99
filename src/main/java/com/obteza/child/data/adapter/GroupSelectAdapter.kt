/*
 * Shows one row per app group, with a checkbox, a default badge, an app count and a horizontal
 * preview strip of the group's apps. The user's choices are written straight into the selectedIds
 * set passed in by the caller, so the caller reads that same set afterwards to get the selection.
 */
package com.obteza.child.data.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.data.model.AppGroupItem
import com.obteza.child.databinding.ItemGroupSelectBinding

class GroupSelectAdapter(
    private var groups: List<AppGroupItem>,
    private val selectedIds: MutableSet<Long>
) : RecyclerView.Adapter<GroupSelectAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemGroupSelectBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder creates its preview adapter once and refills it with the bound group's apps
         * on every bind.
         */
        private val previewAdapter = GroupAppPreviewAdapter()

        init {
            binding.rvGroupApps.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            binding.rvGroupApps.adapter = previewAdapter
        }

        fun bind(item: AppGroupItem) {
            binding.tvGroupName.text = item.group.groupName
            binding.ivDefaultIcon.visibility = if (item.group.isDefault) View.VISIBLE else View.GONE
            binding.tvAppCount.text = "(${item.apps.size}个应用)"
            
            // 先清除监听器，避免设置选中状态时触发旧的回调
            binding.cbGroup.setOnCheckedChangeListener(null)
            // The checked state comes from selectedIds, not from the recycled view, so a reused
            // row shows the correct state for its new group.
            binding.cbGroup.isChecked = selectedIds.contains(item.group.id)
            binding.cbGroup.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedIds.add(item.group.id)
                } else {
                    selectedIds.remove(item.group.id)
                }
            }
            
            // 整行点击也切换选中
            binding.root.setOnClickListener {
                // Flipping the checkbox fires the listener set above, so tapping the row updates
                // selectedIds the same way as tapping the checkbox.
                binding.cbGroup.isChecked = !binding.cbGroup.isChecked
            }
            
            previewAdapter.updateApps(item.apps)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGroupSelectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(groups[position])
    }

    override fun getItemCount(): Int = groups.size
}
