package com.obteza.child.data.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.data.model.AppSelectItem
import com.obteza.child.databinding.ItemAppSelectBinding

/**
 * 应用选择列表：点击行切换选中，再回调 onItemClick
 */
class AppSelectAdapter(private val onItemClick: (AppSelectItem, Int) -> Unit) :
    RecyclerView.Adapter<AppSelectAdapter.ViewHolder>() {
    private var apps: List<AppSelectItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateApps(list: List<AppSelectItem>) {
        apps = list
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemAppSelectBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAppSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = apps[position]
        val b = holder.binding
        b.ivAppIcon.setImageDrawable(app.icon)
        b.tvAppName.text = app.appName
        b.tvPackageName.text = app.packageName
        // 最近24小时使用时长（分钟）
        b.tvUsage.visibility = if (app.usageMs > 0) View.VISIBLE else View.GONE
        b.tvUsage.text = "${app.usageMs / 60000}分钟"
        b.cbSelect.setOnCheckedChangeListener(null)
        b.cbSelect.isChecked = app.isSelected
        b.cbSelect.setOnCheckedChangeListener { _, checked -> app.isSelected = checked }
        b.root.setOnClickListener {
            b.cbSelect.isChecked = !app.isSelected
            onItemClick(app, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount() = apps.size
}
