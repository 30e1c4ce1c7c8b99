package com.obteza.child.dashboard.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.FragmentBindingDelegate
import com.drabelia.mkbase.base.BaseFragment
import com.obteza.child.R
import com.obteza.child.dashboard.activity.AppUseDataActivity
import com.obteza.child.dashboard.adapter.AppUseDataAdapter
import com.obteza.child.dashboard.manager.DashboardMgr
import com.obteza.child.dashboard.model.AppUseHeaderModel
import com.obteza.child.dashboard.model.AppUseItemModel
import com.obteza.child.databinding.FragmentAppusedataBinding

/**
 * 所选日期的使用轨迹（按看板设置的时长筛选），最新在前
 */
class AppUseDataFragment : BaseFragment(R.layout.fragment_appusedata) {
    private val binding: FragmentAppusedataBinding by FragmentBindingDelegate(FragmentAppusedataBinding::class.java, this)
    val adapter = AppUseDataAdapter()

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { DashboardMgr.getInstance().refresh() }
        DashboardMgr.getInstance().getAppUseLiveData().observe(viewLifecycleOwner) { list ->
            binding.swipeRefreshLayout.isRefreshing = false
            val items = mutableListOf<AppUseItemModel<*>>(AppUseItemModel(AppUseHeaderModel("轨迹${AppUseDataActivity.getSettingSuffix(requireActivity())}", "trail"), true, -1))
            AppUseDataActivity.filterByDuration(list).sortedByDescending { it.updateTime }.forEach { items.add(AppUseItemModel(it, false, 0)) }
            adapter.setNewData(items)
        }
    }
}
