package com.obteza.child.dashboard

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.viewbinding.FragmentBindingDelegate
import com.drabelia.mkbase.base.BaseFragment
import com.obteza.child.R
import com.obteza.child.dashboard.activity.DashboradSettingActivity
import com.obteza.child.dashboard.activity.UseLogActivity
import com.obteza.child.dashboard.fragment.AppUseDailyFragment
import com.obteza.child.dashboard.fragment.AppUseDataFragment
import com.obteza.child.dashboard.fragment.AppUseWeeklyFragment
import com.obteza.child.dashboard.manager.DashboardMgr
import com.obteza.child.databinding.FragmentDashboardBinding

/**
 * 看板：每日 / 最近7天 / 轨迹 三页，选择日期，打开设置和使用记录
 */
class DashboardFragment : BaseFragment(R.layout.fragment_dashboard) {

    private val binding: FragmentDashboardBinding by FragmentBindingDelegate(FragmentDashboardBinding::class.java, this)

    override fun initView() {
        binding.toolbar.title = "看板"
        binding.toolbar.navigationIcon = null
        val titles = arrayOf("每日", "最近7天", "轨迹")
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> AppUseDailyFragment()
                1 -> AppUseWeeklyFragment()
                else -> AppUseDataFragment()
            }
        }
        // 页签：点击切换页面
        val tabs = LinearLayout(mContext)
        titles.forEachIndexed { i, t ->
            tabs.addView(TextView(mContext).apply {
                text = t
                gravity = Gravity.CENTER
                setOnClickListener { binding.viewPager.currentItem = i }
            }, LinearLayout.LayoutParams(0, -1, 1f))
        }
        binding.magicIndicator.addView(tabs)
        binding.clSetting.setOnClickListener { DashboradSettingActivity.startSettingActivity(mContext) }
        binding.tvSetting.text = "使用记录"
        binding.tvSetting.setOnClickListener { UseLogActivity.launch(mContext) }
        binding.tvSelectDate.setOnClickListener { showDatePicker() }
        DashboardMgr.getInstance().getSelectedDateLiveData().observe(viewLifecycleOwner) {
            binding.tvSelectDate.text = "${it?.week} ${it?.dataString}"
        }
        DashboardMgr.getInstance().refresh()
    }

    // 首页切回看板时重新读取，显示之后新用过的应用
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) DashboardMgr.getInstance().refresh()
    }

    private fun showDatePicker() {
        val dates = DashboardMgr.getInstance().getDates().toList()
        AlertDialog.Builder(mContext)
            .setTitle(R.string.dash_select_data_title)
            .setItems(dates.map { "${it.week} ${it.dataString}" }.toTypedArray()) { _, which ->
                DashboardMgr.getInstance().getSelectedDateLiveData().value = dates[which]
                DashboardMgr.getInstance().refresh(dates[which])
            }
            .show()
    }
}
