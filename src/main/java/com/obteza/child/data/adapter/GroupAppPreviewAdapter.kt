package com.obteza.child.data.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.common.model.AppInfo
import com.obteza.child.databinding.ItemGroupAppPreviewBinding

/**
 * 分组内应用的横向预览（图标 + 名称）
 */
class GroupAppPreviewAdapter : RecyclerView.Adapter<GroupAppPreviewAdapter.ViewHolder>() {
    private var apps: List<AppInfo> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateApps(list: List<AppInfo>) {
        apps = list
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemGroupAppPreviewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemGroupAppPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.ivIcon.setImageDrawable(apps[position].drawable)
        holder.binding.tvName.text = apps[position].packageLabel
    }

    override fun getItemCount() = apps.size
}
