package com.obteza.child.dashboard.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.FragmentBindingDelegate
import com.drabelia.mkbase.base.BaseFragment
import com.obteza.child.R
import com.obteza.child.dashboard.activity.AppUseWeeklyDetailActivity
import com.obteza.child.dashboard.adapter.AppUseWeeklyAdapter
import com.obteza.child.dashboard.manager.DashboardMgr
import com.obteza.child.dashboard.model.AppUseAppDataModel
import com.obteza.child.dashboard.model.AppUseClassDataModel
import com.obteza.child.dashboard.model.AppUseItemModel
import com.obteza.child.databinding.FragmentAppUseWeeklyBinding

/**
 * 最近7天使用：每日图表（小时）、应用列表、分类列表
 */
class AppUseWeeklyFragment : BaseFragment(R.layout.fragment_app_use_weekly) {
    private val binding: FragmentAppUseWeeklyBinding by FragmentBindingDelegate(FragmentAppUseWeeklyBinding::class.java, this)
    val adapter = AppUseWeeklyAdapter()

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { DashboardMgr.getInstance().refresh() }
        adapter.setOnItemChildClickListener { a, _, pos ->
            when (val t = (a.getItem(pos) as? AppUseItemModel<*>)?.t) {
                is AppUseAppDataModel -> AppUseWeeklyDetailActivity.start(mContext, t.packageName, t.packageLabel)
                is AppUseClassDataModel -> AppUseWeeklyDetailActivity.startWithPackages(mContext, ArrayList(t.packageNames), t.tagName)
            }
        }
        DashboardMgr.getInstance().appUsageListLiveData.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = false
            adapter.setNewData(buildUsageItems(mContext, it, DashboardMgr.getInstance().recentDayPeriods, 3_600_000f, "每日使用时长"))
        }
    }
}
