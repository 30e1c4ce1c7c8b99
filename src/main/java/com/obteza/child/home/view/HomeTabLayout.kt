package com.obteza.child.home.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.obteza.child.R
import com.obteza.child.databinding.ItemHomeTabLayoutBinding

/**
 * 首页底部标签栏：首页、一秒、应用使用、数据看板、我的
 */
class HomeTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
    }

    private val tabs = ArrayList<ItemHomeTabLayoutBinding>()
    private var tabSelectedListener: OnTabSelectedListener? = null

    /** 当前选中的标签位置 */
    var selectTab = 0
        private set

    init {
        orientation = HORIZONTAL
        resources.getStringArray(R.array.home_tab_titles).forEachIndexed { position, title ->
            val item = ItemHomeTabLayoutBinding.inflate(LayoutInflater.from(context), this, false)
            item.tvTab.text = title
            item.root.setOnClickListener { selectTabAt(position) }
            addView(item.root, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            tabs.add(item)
        }
    }

    // 取本页面主题中的颜色（创建时页面尚未显示，不能取前台页面的主题）
    private fun themeColor(attr: Int) = TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.data

    /** 按当前主题着色：选中的标签用主题色，其余用次要文字色 */
    fun setHomeTabBarTheme() {
        setBackgroundColor(themeColor(R.attr.mainBackground))
        val selected = themeColor(com.google.android.material.R.attr.colorPrimary)
        val normal = themeColor(R.attr.viewTextSecondColor)
        tabs.forEachIndexed { position, item ->
            val color = if (position == selectTab) selected else normal
            item.tvTab.setTextColor(color)
            item.ivTab.imageTintList = ColorStateList.valueOf(color)
        }
    }

    fun setHomeTabClickListener(listener: OnTabSelectedListener) {
        tabSelectedListener = listener
    }

    /** 选中标签并通知监听器切换页面 */
    fun selectTabAt(position: Int) {
        selectTab = position
        setHomeTabBarTheme()
        tabSelectedListener?.onTabSelected(position)
    }
}
