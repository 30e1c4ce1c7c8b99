/*
 * Shows ongoing and completed task lists as two pages of a ViewPager2, with two text tabs and a
 * sliding indicator kept in step with the current page. setupPage wires the toolbar back button,
 * builds the pager, then adds the tab clicks. Swipes and tab taps both end in onPageSelected,
 * which calls updateTabSelection to recolor the tabs and move the indicator.
 */
package com.obteza.child.home.activity

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2
import app.ui.getActivityThemeColor
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.R
import com.obteza.child.common.adapter.CommonFragmentPagerAdapter
import com.obteza.child.databinding.ActivityLockTaskListBinding
import com.obteza.child.home.fragment.CompletedTasksFragment
import com.obteza.child.home.fragment.OngoingTasksFragment
import com.drabelia.mkbase.base.BaseActivity
import sdk.core.ColorRes

@StabilityInferred(parameters = 0)
class LockTaskListActivity : BaseActivity(R.layout.activity_lock_task_list) {

    val binding by ActivityBindingDelegate(ActivityLockTaskListBinding::class.java, this)

    /**
     * Launches the screen from any Context with no extras.
     */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, LockTaskListActivity::class.java))
        }
    }

    override fun setupPage() {
        // 设置返回按钮
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        
        // 设置ViewPager2
        setupViewPager()
        
        // 设置点击事件
        setupClickListeners()
    }
    
    fun setupViewPager() {
        val fragments = listOf(
            OngoingTasksFragment(),
            CompletedTasksFragment()
        )
        
        val viewPagerAdapter = CommonFragmentPagerAdapter(this, fragments)
        
        // 禁用保存状态
        binding.viewPager.isSaveEnabled = false
        
        // 延迟设置适配器
        binding.viewPager.post {
            binding.viewPager.adapter = viewPagerAdapter
        }
        
        // With only two pages, a limit of 2 keeps both fragments created while the other page is
        // shown.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.isUserInputEnabled = true
        
        // 监听页面变化
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Setting currentItem from a tab tap also fires this callback, so all tab styling
                // goes through one path.
                updateTabSelection(position)
            }
        })
    }
    
    fun setupClickListeners() {
        // ongoing 标签点击事件
        binding.ongoingTab.setOnClickListener {
            binding.viewPager.currentItem = 0
        }
        
        // completed 标签点击事件
        binding.completedTab.setOnClickListener {
            binding.viewPager.currentItem = 1
        }
        
        // 初始化选中状态
        binding.tabIndicator.post {
            updateTabSelection(0, animate = false)
        }
    }
    
    /**
     * Theme colors are read again on each call; any position other than 0 styles the completed
     * tab.
     */
    fun updateTabSelection(position: Int, animate: Boolean = true) {
        // 获取colorPrimary和viewTextSecondColor的颜色
        val primaryColor = this.getActivityThemeColor(com.google.android.material.R.attr.colorPrimary)
        val textSecondColor = this.getActivityThemeColor(ColorRes.viewTextSecondColor)
        
        // 更新 ongoing 标签样式
        binding.ongoingTab.apply {
            setTextColor(if (position == 0) primaryColor else textSecondColor)
            paint.isFakeBoldText = position == 0
        }
        
        // 更新 completed 标签样式
        binding.completedTab.apply {
            setTextColor(if (position == 1) primaryColor else textSecondColor)
            paint.isFakeBoldText = position == 1
        }
        
        // 更新指示器位置
        val translationX = if (position == 0) {
            0f // ongoing 标签的位置
        } else {
            // completed 标签的位置，移动一个指示器宽度的距离
            binding.tabIndicator.width.toFloat()
        }
        
        if (animate) {
            // The move takes 180 ms.
            binding.tabIndicator.animate()
                .translationX(translationX)
                .setDuration(180)
                .start()
        } else {
            binding.tabIndicator.translationX = translationX
        }
    }
}
