package com.obteza.child.data.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.common.model.AppInfo
import com.obteza.child.databinding.ItemAppBlackwhitelistBinding

/**
 * 黑白名单应用列表：点击行回调 onItemClick，点击删除图标回调 onDeleteClick
 */
class AppBlackWhiteListAdapter(
    private val apps: MutableList<AppInfo>,
    private val onItemClick: (AppInfo) -> Unit,
    private val onDeleteClick: (AppInfo, Int) -> Unit
) : RecyclerView.Adapter<AppBlackWhiteListAdapter.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun updateApps(list: List<AppInfo>) {
        apps.clear()
        apps.addAll(list)
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemAppBlackwhitelistBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAppBlackwhitelistBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = apps[position]
        holder.binding.ivAppIcon.setImageDrawable(app.drawable)
        holder.binding.tvAppName.text = app.packageLabel
        holder.binding.tvPackageName.text = app.packageName
        holder.binding.tvDeletedTag.visibility = View.GONE
        holder.binding.root.setOnClickListener { onItemClick(app) }
        holder.binding.ivDelete.setOnClickListener { onDeleteClick(app, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = apps.size
}
