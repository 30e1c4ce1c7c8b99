package com.obteza.child.data.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.data.model.AppGroupItem
import com.obteza.child.databinding.ItemAppGroupBinding
import com.obteza.child.databinding.ItemAppGroupEmptyBinding

/**
 * 应用分组列表；没有分组时显示一行添加提示
 */
class AppGroupAdapter(
    private val onGroupClick: (AppGroupItem) -> Unit,
    private val onAddClick: () -> Unit,
    private val onOverflowClick: (AppGroupItem, View) -> Unit,
    private val addHint: String,
    private val addDesc: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var groups: List<AppGroupItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateGroups(list: List<AppGroupItem>) {
        groups = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (groups.isEmpty()) 1 else groups.size

    override fun getItemViewType(position: Int) = if (groups.isEmpty()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val b = ItemAppGroupEmptyBinding.inflate(inflater, parent, false)
            b.tvEmptyHint.text = addHint
            b.tvEmptyDesc.text = addDesc
            b.root.setOnClickListener { onAddClick() }
            object : RecyclerView.ViewHolder(b.root) {}
        } else {
            val b = ItemAppGroupBinding.inflate(inflater, parent, false)
            b.rvGroupApps.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            b.rvGroupApps.adapter = GroupAppPreviewAdapter()
            GroupHolder(b)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is GroupHolder) return
        val item = groups[position]
        val b = holder.binding
        b.tvGroupName.text = item.group.groupName
        b.tvAppCount.text = "(${item.apps.size}个应用)"
        b.ivDefaultIcon.visibility = if (item.group.isDefault) View.VISIBLE else View.GONE
        (b.rvGroupApps.adapter as GroupAppPreviewAdapter).updateApps(item.apps)
        b.root.setOnClickListener { onGroupClick(item) }
        b.ivMore.setOnClickListener { onOverflowClick(item, it) }
    }

    class GroupHolder(val binding: ItemAppGroupBinding) : RecyclerView.ViewHolder(binding.root)
}
