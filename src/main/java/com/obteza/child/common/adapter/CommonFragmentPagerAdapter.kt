/*
 * ViewPager2 adapter that serves pages from a fixed list of fragments and uses each position as
 * its item ID.
 */
package com.obteza.child.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 通用ViewPager2适配器
 */
class CommonFragmentPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {

    // 返回页面总数
    override fun getItemCount(): Int = fragments.size

    // 根据位置返回Fragment
    override fun createFragment(position: Int): Fragment {
        // Hands back the instance already held in the list rather than building a new one.
        return fragments[position]
    }

    // 以位置作为ID
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // 判断ID是否在有效范围内
    override fun containsItem(itemId: Long): Boolean {
        // Valid IDs run from 0 to itemCount minus 1, which matches the IDs that getItemId
        // produces.
        return itemId >= 0 && itemId < itemCount
    }
}
