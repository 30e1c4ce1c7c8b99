/*
 * Lists VIP products as selectable cards, highlights the chosen one and reports each tap to
 * onItemSelected. Selection is held two ways: by productId when the item has one, and by position
 * in selectedIndex when it does not. A non-empty id always takes precedence. submitList,
 * getSelectedItem, onBindViewHolder and the click handler all read or write that shared pair, and
 * every change redraws the whole list so the previous highlight clears.
 */
package com.obteza.child.me.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R
import com.obteza.child.databinding.ItemVipProductBinding
import com.obteza.child.me.model.VipProductItem

class VipProductAdapter(
    private val onItemSelected: (VipProductItem) -> Unit
) : RecyclerView.Adapter<VipProductAdapter.ProductViewHolder>() {

    private val items = mutableListOf<VipProductItem>()
    /**
     * Used only while selectedProductId is null or empty. A value of -1 means no position was
     * chosen and is read as 0.
     */
    private var selectedIndex: Int = -1
    /**
     * Kept across submitList, so a product still present after a refresh stays highlighted.
     */
    private var selectedProductId: String? = null

    fun submitList(list: List<VipProductItem>) {
        items.clear()
        items.addAll(list)
        if (items.isNotEmpty()) {
            // 未选中任何商品时默认选择第一项
            if (selectedProductId.isNullOrEmpty()) {
                val first = items.first()
                selectedProductId = first.productId
                if (selectedProductId.isNullOrEmpty()) {
                    selectedIndex = 0
                }
            }
        }
        notifyDataSetChanged()
    }

    fun getSelectedItem(): VipProductItem? {
        if (items.isEmpty()) return null
        if (!selectedProductId.isNullOrEmpty()) {
            val byId = items.firstOrNull { it.productId == selectedProductId }
            // An id that is no longer in the list falls back to the first item rather than null.
            return byId ?: items.first()
        }
        // With no id, -1 maps to 0. An index past the end, such as 5 on a 3-item list, falls back
        // to the first item.
        val idx = if (selectedIndex < 0) 0 else selectedIndex
        return items.getOrNull(idx) ?: items.first()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ItemVipProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position]
        // Uses the same precedence as getSelectedItem, with id first and then position.
        val selected = if (!selectedProductId.isNullOrEmpty()) {
            (item.productId == selectedProductId)
        } else {
            (position == if (selectedIndex < 0) 0 else selectedIndex)
        }
        holder.bind(item, selected)
    }

    override fun getItemCount(): Int = items.size

    inner class ProductViewHolder(private val binding: ItemVipProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VipProductItem, selected: Boolean) {
            binding.tvTitle.text = item.title
            binding.tvSubtitle.text = item.subTitle
            binding.tvSubtitle.visibility = if (item.subTitle.isNotEmpty()) View.VISIBLE else View.GONE

            binding.tvRightTop.text = item.rightTop
            binding.tvRightTop.visibility = if (item.rightTop.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvRightBottom.text = item.rightBottom
            binding.tvRightBottom.visibility = if (item.rightBottom.isNotEmpty()) View.VISIBLE else View.GONE

            // An explicit badgeText wins. Otherwise isPopular shows the fixed MOST POPULAR label,
            // and with neither the badge is hidden.
            val badgeText = if (item.badgeText.isNotEmpty()) item.badgeText else if (item.isPopular) "MOST POPULAR" else ""
            if (badgeText.isNotEmpty()) {
                binding.tvBadge.text = badgeText
                binding.tvBadge.visibility = View.VISIBLE
            } else {
                binding.tvBadge.visibility = View.GONE
            }

            binding.clProductRoot.setBackgroundResource(
                if (selected) R.drawable.bg_vip_option_selected else R.drawable.bg_vip_option_normal
            )

            binding.clProductRoot.setOnClickListener {
                // The position is read at click time because the row may have moved since bind.
                // NO_POSITION means the holder is not currently placed, so the tap is ignored.
                val pos = bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // An item with no id clears the id so the position path in onBindViewHolder and
                // getSelectedItem takes effect.
                if (item.productId.isNotEmpty()) {
                    selectedProductId = item.productId
                } else {
                    selectedProductId = null
                    selectedIndex = pos
                }
                // A full redraw is needed to unhighlight the old card as well as mark the new one.
                // The callback runs after the state is updated, so it already sees this tap.
                notifyDataSetChanged()
                onItemSelected(item)
            }
        }
    }
}
