/*
 * Lists start-time strings in a RecyclerView, followed by an add button, with callbacks for
 * tapping, deleting and adding entries. The adapter holds its own copy of the times, which only
 * setTimes replaces, so after handling a callback the caller must push the updated list back.
 * Positions below times.size are time rows (type 0), and the single slot after them, shown only
 * while there are fewer than 10 times, is the add button (type 1).
 */
package com.obteza.child.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R

/**
 * 开始时间列表适配器
 */
class StartTimeItemAdapter(
    private val onItemClick: (position: Int, time: String) -> Unit,
    private val onDeleteClick: (position: Int) -> Unit,
    private val onAddClick: () -> Unit,
    private var addButtonText: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private val times = mutableListOf<String>()

    /**
     * Copies the given list and redraws every row, which also adds or drops the add-button slot as
     * the count crosses 10.
     */
    fun setTimes(newTimes: List<String>) {
        times.clear()
        times.addAll(newTimes)
        notifyDataSetChanged()
    }

    // 少于10个时末尾显示添加按钮
    override fun getItemCount(): Int = if (times.size < 10) times.size + 1 else times.size

    override fun getItemViewType(position: Int): Int {
        // With 3 times, positions 0 to 2 are type 0 and position 3 is the add button. With 10
        // times there is no extra slot, so type 1 is never requested.
        return if (position < times.size) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StartTimeViewHolder -> {
                val time = times[position]
                holder.timeText.text = time
                holder.itemView.setOnClickListener {
                    // Reports the position and text captured at this bind; listeners are
                    // reassigned on every bind so that a recycled holder reports its current row.
                    onItemClick(position, time)
                }
                holder.deleteIcon.setOnClickListener {
                    onDeleteClick(position)
                }
            }
            is AddButtonViewHolder -> {
                holder.addButton.text = addButtonText
                holder.addButton.setOnClickListener {
                    onAddClick()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_start_time, parent, false)
                StartTimeViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_start_time, parent, false)
                AddButtonViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    class StartTimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout that lacks these ids fail when the holder is created rather than
         * later during binding.
         */
        val timeText: TextView = view.findViewById(R.id.tv_start_time)!!
        val deleteIcon: ImageView = view.findViewById(R.id.iv_delete)!!
    }

    class AddButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addButton: TextView = view.findViewById(R.id.tv_add_start_time)!!
    }
}
