/*
 * Lists files read-only: each row shows name, formatted size and time, plus an optional skin name,
 * and a row tap is forwarded to itemClickListener. setItems replaces the whole list and redraws
 * every row; no selection state is kept.
 */
package com.obteza.child.me.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.databinding.ItemFileDisplayBinding
import com.obteza.child.me.model.FileItem

class FileDisplayAdapter : RecyclerView.Adapter<FileDisplayAdapter.FileViewHolder>() {

    private val items = mutableListOf<FileItem>()
    /**
     * Read when the tap happens, not when the row is bound, so a listener assigned after binding
     * still receives taps; null means taps are ignored.
     */
    var itemClickListener: ((FileItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = ItemFileDisplayBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return FileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    fun setItems(newItems: List<FileItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    inner class FileViewHolder(private val binding: ItemFileDisplayBinding)
        : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FileItem) {
            // 设置皮肤名称（仅在有效时显示）
            if (item.skinName.isNullOrEmpty()) {
                // Visibility is set explicitly both ways because a recycled row may still be
                // VISIBLE from an earlier item that had a skin name; null and empty both hide it.
                binding.tvSkinName.visibility = View.GONE
            } else {
                binding.tvSkinName.visibility = View.VISIBLE
                binding.tvSkinName.text = item.skinName
            }
            
            binding.tvFileName.text = item.name
            binding.tvFileSize.text = item.formattedSize
            binding.tvFileTime.text = item.formattedTime

            // The lambda captures this bind's item, so a recycled row reports the file it
            // currently shows.
            binding.root.setOnClickListener {
                itemClickListener?.invoke(item)
            }
        }
    }
}
