/*
 * Shows an editable list of time range strings, followed by an add button that appears only while
 * there are fewer than three ranges. setRanges copies the given strings into the adapter's own
 * list and rebinds everything. View types split positions into range rows, then the trailing add
 * row. Range rows report taps and delete-icon taps with their position, and the add row's text
 * reports taps through onAddClick.
 */
package com.obteza.child.appusage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.obteza.child.R

@StabilityInferred(parameters = 0)
class TimeRangeItemAdapter(
    private val onItemClick: (position: Int, range: String) -> Unit,
    private val onDeleteClick: (position: Int) -> Unit,
    private val onAddClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A private copy, so later changes to the caller's list do not affect the rows until setRanges
     * is called again.
     */
    private val ranges = mutableListOf<String>()

    fun setRanges(newRanges: List<String>) {
        ranges.clear()
        ranges.addAll(newRanges)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The add row is appended below three ranges: 0 ranges give 1 item, 2 give 3, and 3 give 3
        // with no add row.
        return if (ranges.size < 3) ranges.size + 1 else ranges.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any position past the last range is the add row.
        return if (position < ranges.size) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_time_range, parent, false)
                TimeRangeViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_time_range, parent, false)
                AddButtonViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TimeRangeViewHolder -> {
                val range = ranges[position]
                holder.rangeText.text = range

                // The position is captured at bind time; setRanges rebinds every row, so callbacks
                // refer to indices in the current list.
                holder.itemView.setOnClickListener {
                    onItemClick(position, range)
                }

                holder.deleteIcon.setOnClickListener {
                    onDeleteClick(position)
                }
            }
            is AddButtonViewHolder -> {
                // Only the add text is clickable, not the whole row.
                holder.addText.setOnClickListener {
                    onAddClick()
                }
            }
        }
    }

    class TimeRangeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rangeText: TextView = view.findViewById(R.id.tv_time_range)!!
        val deleteIcon: ImageView = view.findViewById(R.id.iv_delete)!!
    }

    class AddButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addText: TextView = view.findViewById(R.id.tv_add_time_range)!!
    }
}
