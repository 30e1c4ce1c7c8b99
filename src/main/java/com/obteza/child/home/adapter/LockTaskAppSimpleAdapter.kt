/*
 * Shows a list of apps as icon-and-name cells and forwards a tap on a cell to an optional listener
 * with that app's entry. The caller swaps the whole list with replaceApps. Cell width is chosen
 * when each holder is created, based on the parent RecyclerView's layout manager.
 */
package com.obteza.child.home.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.databinding.ItemLockAppSimpleBinding

class LockTaskAppSimpleAdapter : RecyclerView.Adapter<LockTaskAppSimpleAdapter.AppViewHolder>() {

    private val apps = mutableListOf<AppItem>()
    private var onItemClickListener: ((AppItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val binding = ItemLockAppSimpleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // In a horizontal LinearLayoutManager, including a horizontal GridLayoutManager because it
        // is a subclass, each cell is fixed at one sixth of the screen width. For example, a 1080
        // px screen gives 180 px cells, so about six fit across. Vertical lists keep the inflated
        // layout's params.
        if (parent is RecyclerView) {
            when (val m = parent.layoutManager) {
                is LinearLayoutManager -> when (m.orientation) {
                    LinearLayoutManager.HORIZONTAL -> {
                        val itemWidth = parent.context.resources.displayMetrics.widthPixels / 6
                        binding.root.layoutParams = RecyclerView.LayoutParams(
                            itemWidth,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                    }
                }
                is GridLayoutManager -> {
                    binding.root.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }

        return AppViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.bind(apps[position])
    }

    override fun getItemCount(): Int = apps.size

    /**
     * Can be called before or after binding, because each click reads the field at click time.
     */
    fun setOnItemClickListener(listener: (AppItem) -> Unit) {
        this.onItemClickListener = listener
    }

    /**
     * Copies the entries into the adapter's own list and redraws every row.
     */
    fun replaceApps(newList: List<AppItem>) {
        apps.clear()
        apps.addAll(newList)
        notifyDataSetChanged()
    }

    inner class AppViewHolder(private val binding: ItemLockAppSimpleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AppItem) {
            binding.ivAppIcon.setImageDrawable(item.icon)
            binding.tvAppName.text = item.appName

            binding.root.setOnClickListener {
                // With no listener set, a tap does nothing.
                onItemClickListener?.invoke(item)
            }
        }
    }

    /**
     * 应用项数据类
     */
    data class AppItem(
        val packageName: String,
        val appName: String,
        val icon: Drawable
    )
}
