package com.obteza.child.dashboard.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.FragmentBindingDelegate
import com.drabelia.mkbase.base.BaseFragment
import com.obteza.child.R
import com.obteza.child.dashboard.activity.AppUseDataActivity
import com.obteza.child.dashboard.adapter.AppUseDailyAdapter
import com.obteza.child.dashboard.manager.DashboardMgr
import com.obteza.child.dashboard.model.AppUseAppDataModel
import com.obteza.child.dashboard.model.AppUseChartModel
import com.obteza.child.dashboard.model.AppUseClassDataModel
import com.obteza.child.dashboard.model.AppUseHeaderModel
import com.obteza.child.dashboard.model.AppUseHourModel
import com.obteza.child.dashboard.model.AppUseItemModel
import com.obteza.child.databinding.FragmentAppUseDailyBinding
import com.obteza.child.login.manager.AppDb
import notice.AppEntry
import kotlin.math.max
import kotlin.math.min

/**
 * 每日使用：每小时图表、应用列表、分类列表
 */
class AppUseDailyFragment : BaseFragment(R.layout.fragment_app_use_daily) {
    private val binding: FragmentAppUseDailyBinding by FragmentBindingDelegate(FragmentAppUseDailyBinding::class.java, this)
    val adapter = AppUseDailyAdapter()

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { DashboardMgr.getInstance().refresh() }
        adapter.setOnItemChildClickListener { a, _, pos -> openUseData(mContext, a.getItem(pos)) }
        DashboardMgr.getInstance().getAppUseLiveData().observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = false
            val hours = DashboardMgr.getInstance().getHourModels(DashboardMgr.getInstance().getSelectedDateLiveData().value)
            adapter.setNewData(buildUsageItems(mContext, it, hours, 60_000f, "每小时使用时长"))
        }
    }
}

/** 点击应用 / 分类行打开使用详情，点击“更多”打开全部轨迹 */
internal fun openUseData(context: Context, item: Any?) {
    when (val t = (item as? AppUseItemModel<*>)?.t) {
        is AppUseAppDataModel -> AppUseDataActivity.start(context, t.packageName, t.packageLabel)
        is AppUseClassDataModel -> AppUseDataActivity.startWithPackages(context, ArrayList(t.packageNames), t.tagName)
        is AppUseHeaderModel -> AppUseDataActivity.startAllTracks(context, "轨迹")
    }
}

/**
 * 由使用记录生成列表：图表（各时段累计，y 为时长 / unit），应用按时长排序，分类为应用分组。
 * MediaPlay 记录计入音频时长。
 */
internal fun buildUsageItems(context: Context, list: List<AppEntry>, periods: List<AppUseHourModel>, unit: Float, chartTitle: String): MutableList<AppUseItemModel<*>> {
    val chart = AppUseChartModel()
    chart.hourList = periods
    for (p in periods) {
        list.filter { it.title != "MediaPlay" }.forEach {
            p.realTotalDuration += (min(it.versionCode, p.endTimeMillis) - max(it.updateTime, p.startTimeMillis)).coerceAtLeast(0L)
        }
        p.totalDuration = p.realTotalDuration.coerceAtMost(p.endTimeMillis - p.startTimeMillis)
        p.data = p.totalDuration
        p.y = p.totalDuration / unit
    }
    val apps = list.groupBy { it.dataDir }.map { (pkg, rows) ->
        val icon = try { context.packageManager.getApplicationIcon(pkg) } catch (e: Exception) { null }
        AppUseAppDataModel(pkg, icon, rows.first().description.ifEmpty { pkg },
            rows.filter { it.title != "MediaPlay" }.sumOf { it.cacheSize }, rows.filter { it.title == "MediaPlay" }.sumOf { it.cacheSize })
    }.sortedByDescending { it.duration }
    val total = apps.sumOf { it.duration }
    apps.forEach { it.totalDuration = total }
    chart.allAppUseDuration = total
    chart.screenUseDuration = periods.sumOf { it.totalDuration }
    val groups = AppDb.groupDao().getAll().map { g ->
        val rows = apps.filter { g.packageNameList.contains(it.packageName) }
        AppUseClassDataModel(g.groupName, g.packageNameList, rows.joinToString("、") { it.packageLabel },
            rows.sumOf { it.duration }, rows.sumOf { it.audioDuration }).also { it.totalDuration = total }
    }.filter { it.duration > 0 }.sortedByDescending { it.duration }
    val items = mutableListOf<AppUseItemModel<*>>(AppUseItemModel(AppUseHeaderModel(chartTitle, "chart"), true, -1), AppUseItemModel(chart, false, 2))
    items.add(AppUseItemModel(AppUseHeaderModel("应用使用时长", "app", apps.isNotEmpty()), true, -1))
    apps.forEach { items.add(AppUseItemModel(it, false, 1)) }
    if (groups.isNotEmpty()) items.add(AppUseItemModel(AppUseHeaderModel("分类使用时长", "class"), true, -1))
    groups.forEach { items.add(AppUseItemModel(it, false, 3)) }
    return items
}
