/*
 * Lists files for single-choice selection: tapping a row or its checkbox selects that file, and
 * tapping the selected one again clears it. The chosen item and its position live in the adapter
 * and are shared by every view holder, and bind derives each checkbox from equality with
 * selectedItem. After each toggle, selectionListener receives the selection count, which here is
 * only 0 or 1.
 */
package com.obteza.child.me.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.databinding.ItemFileSelectBinding
import com.obteza.child.me.model.FileItem

class FileSelectAdapter : RecyclerView.Adapter<FileSelectAdapter.FileViewHolder>() {

    private val items = mutableListOf<FileItem>()
    private var selectedItem: FileItem? = null
    /**
     * -1 means nothing is selected; the position is kept so the previously checked row can be
     * redrawn alone instead of refreshing the whole list.
     */
    private var selectedPosition = -1
    var selectionListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = ItemFileSelectBinding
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
        // Resetting here keeps a stale item or position from pointing into the new list.
        selectedItem = null
        selectedPosition = -1
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<FileItem> {
        // Wraps the single selection in a list of at most one element.
        return selectedItem?.let { listOf(it) } ?: emptyList()
    }


    fun clearSelection() {
        selectedItem = null
        selectedPosition = -1
        notifyDataSetChanged()
    }

    fun onDataCleared() {
    }

    inner class FileViewHolder(private val binding: ItemFileSelectBinding)
        : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FileItem) {
            binding.tvFileName.text = item.name
            binding.tvFileSize.text = item.formattedSize
            binding.tvFileTime.text = item.formattedTime
            
            binding.cbSelect.isChecked = (selectedItem == item)

            binding.root.setOnClickListener {
                toggleSelection(item)
            }
            
            binding.cbSelect.setOnClickListener {
                toggleSelection(item)
            }
        }

        fun toggleSelection(item: FileItem) {
            // Can be NO_POSITION (-1) while the row is being removed; the guards below then skip
            // notifying that row.
            val currentPosition = bindingAdapterPosition
            val oldSelectedPosition = selectedPosition
            
            if (selectedItem == item) {
                // 取消选择
                selectedItem = null
                selectedPosition = -1
            } else {
                // 选择新项目
                selectedItem = item
                selectedPosition = currentPosition
            }
            
            // 只更新必要的项目
            if (oldSelectedPosition >= 0) {
                // Example: selecting row 5 while row 2 is checked redraws only rows 2 and 5;
                // tapping row 5 again notifies row 5 twice, since the old and current positions
                // are equal.
                notifyItemChanged(oldSelectedPosition)
            }
            if (currentPosition >= 0) {
                notifyItemChanged(currentPosition)
            }
            
            selectionListener?.invoke(if (selectedItem != null) 1 else 0)
        }
    }
}
