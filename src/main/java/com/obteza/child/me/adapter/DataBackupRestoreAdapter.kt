/*
 * Shows a list of backup entries, each row offering preview, backup and restore buttons that hand
 * that row's item to the matching callback given at construction. Callers replace the whole list
 * through submitItems. Each bind sets the title and re-attaches all three listeners, so a recycled
 * row reports the item it currently shows.
 */
package com.obteza.child.me.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.databinding.ItemBackupRestoreActionBinding
import com.obteza.child.me.model.BackupItem

class DataBackupRestoreAdapter(
    private val onPreview: (BackupItem) -> Unit,
    private val onBackup: (BackupItem) -> Unit,
    private val onRestore: (BackupItem) -> Unit
) : RecyclerView.Adapter<DataBackupRestoreAdapter.VH>() {

    private val items = mutableListOf<BackupItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemBackupRestoreActionBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the held list wholesale and redraws every row. The entries are copied into the
     * adapter's own list, so later changes to the caller's list don't show until it is submitted
     * again.
     */
    fun submitItems(newItems: List<BackupItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    inner class VH(
        private val binding: ItemBackupRestoreActionBinding
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BackupItem) {
            binding.tvTitle.text = item.title
            binding.btnPreview.setOnClickListener { onPreview.invoke(item) }
            binding.btnBackup.setOnClickListener { onBackup.invoke(item) }
            binding.btnRestore.setOnClickListener { onRestore.invoke(item) }
        }
    }
}
