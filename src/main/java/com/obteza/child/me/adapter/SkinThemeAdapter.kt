/*
 * Shows saved lock-screen themes as cards, or a single placeholder card when there are none. With
 * an empty list the adapter reports one item of the empty type, whose tap calls onAddClick.
 * Otherwise every position is a theme card: a tap calls onItemClick, and the more button calls
 * onMoreClick with the theme and the tapped view. setThemes swaps the list reference and redraws
 * everything.
 */
package com.obteza.child.me.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R
import com.obteza.child.databinding.ItemSkinThemeBinding
import com.obteza.child.home.model.LockScreenTheme
import com.bumptech.glide.Glide
import java.io.File

class SkinThemeAdapter(
    private val onItemClick: (LockScreenTheme) -> Unit,
    private val onMoreClick: (LockScreenTheme, View) -> Unit,
    private val onAddClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_THEME = 0
        private const val VIEW_TYPE_EMPTY = 1
    }

    /**
     * Held by reference, not copied, so mutating the passed list changes what is shown without any
     * notify call.
     */
    private var themes: List<LockScreenTheme> = emptyList()

    fun setThemes(newThemes: List<LockScreenTheme>) {
        themes = newThemes
        notifyDataSetChanged()
    }

    /**
     * An empty list still yields a count of 1 so the placeholder can be drawn; e.g. 0 themes give
     * 1 row, 3 themes give 3 rows.
     */
    override fun getItemCount(): Int = if (themes.isEmpty()) 1 else themes.size

    /**
     * The type depends only on whether the list is empty, never on position, matching
     * getItemCount's single placeholder row.
     */
    override fun getItemViewType(position: Int): Int =
        if (themes.isEmpty()) VIEW_TYPE_EMPTY else VIEW_TYPE_THEME

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_EMPTY) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_lock_screen_theme_empty, parent, false)
            EmptyViewHolder(itemView)
        } else {
            val binding = ItemSkinThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ThemeViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only a ThemeViewHolder indexes themes, so position is never used against an empty list.
        if (holder is ThemeViewHolder) {
            holder.bind(themes[position], onItemClick, onMoreClick)
        } else if (holder is EmptyViewHolder) {
            holder.itemView.setOnClickListener {
                onAddClick.invoke()
            }
        }
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ThemeViewHolder(
        private val binding: ItemSkinThemeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(theme: LockScreenTheme, onItemClick: (LockScreenTheme) -> Unit, onMoreClick: (LockScreenTheme, View) -> Unit) {
            binding.name.text = theme.name
            binding.defaultIcon.setVisibility(if (theme.isDefault) View.VISIBLE else View.GONE)

            // 设置类型文字
            val backgroundTypeText = when (theme.backgroundType) {
                "image" -> "图片背景"
                "video" -> "视频背景"
                else -> "未知类型"
            }
            // A non-empty music path appends a suffix after a middle dot to the background type
            // label; any backgroundType other than image or video shows the fallback label.
            binding.type.text = if (theme.musicPath.isNotEmpty()) {
                "$backgroundTypeText·背景音乐"
            } else {
                backgroundTypeText
            }

            // 设置文字
            if (theme.topText.isNotEmpty()) {
                // Each text line is shown or hidden explicitly, so a recycled card doesn't keep an
                // earlier theme's visibility.
                binding.topText.setVisibility(View.VISIBLE)
                binding.topText.text = theme.topText
            } else {
                binding.topText.setVisibility(View.GONE)
            }

            if (theme.middleText.isNotEmpty()) {
                binding.middleText.setVisibility(View.VISIBLE)
                binding.middleText.text = theme.middleText
            } else {
                binding.middleText.setVisibility(View.GONE)
            }

            if (theme.bottomText.isNotEmpty()) {
                binding.bottomText.setVisibility(View.VISIBLE)
                binding.bottomText.text = theme.bottomText
            } else {
                binding.bottomText.setVisibility(View.GONE)
            }

            // 加载背景预览图
            Glide.with(binding.preview.context).clear(binding.preview)
            // The clear above cancels any pending load for a recycled card, so a theme with an
            // empty path or a missing file shows a blank preview instead of an earlier theme's
            // image.
            if (theme.backgroundPath.isNotEmpty()) {
                val bgFile = File(theme.backgroundPath)
                if (bgFile.exists()) {
                    // Image and video types load the file identically through Glide with
                    // centerCrop; any other type leaves the preview blank.
                    when (theme.backgroundType) {
                        "image" -> {
                            Glide.with(binding.preview.context)
                                .load(bgFile)
                                .centerCrop()
                                .into(binding.preview)
                        }
                        "video" -> {
                            // 视频预览
                            Glide.with(binding.preview.context)
                                .load(bgFile)
                                .centerCrop()
                                .into(binding.preview)
                        }
                    }
                }
            }

            // 设置点击事件
            binding.root.setOnClickListener {
                onItemClick.invoke(theme)
            }

            binding.more.setOnClickListener {
                // Passes the more button itself along with the theme.
                onMoreClick.invoke(theme, it)
            }
        }
    }
}
