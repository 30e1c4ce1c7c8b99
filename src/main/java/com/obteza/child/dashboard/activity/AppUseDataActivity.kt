/*
 * Shows usage entries for one or more apps, or every entry, as a scrolling list, with an hourly
 * usage chart above the list when specific packages are asked for. Callers launch it through the
 * companion starters, which put package names, a title and an all-tracks flag into the intent.
 * initViews reads these back, builds the adapter and empty view, then subscribes to DashboardMgr's
 * shared LiveData. Each usage emission goes through updateList, which applies the duration filter
 * from DashboradSettingActivity.appUseFilterType, narrows the list by package, sorts it newest
 * first and rebuilds the adapter's rows, calling buildChartModel to fill hour slots for the
 * selected date.
 */
package com.obteza.child.dashboard.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.getActivityString
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.R
import com.obteza.child.dashboard.adapter.AppUseDataAdapter
import com.obteza.child.dashboard.manager.DashboardMgr
import com.obteza.child.dashboard.model.AppUseChartModel
import com.obteza.child.dashboard.model.AppUseHeaderModel
import com.obteza.child.dashboard.model.AppUseItemModel
import com.obteza.child.dashboard.model.FootPrintDateModel
import com.obteza.child.databinding.ActivityAppUseDataBinding
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.view.CommonEmptyView
import java.math.RoundingMode
import notice.AppEntry

class AppUseDataActivity: BaseActivity(R.layout.activity_app_use_data) {

    companion object {
        fun start(context: Context, packageName: String, packageLabel: String) {
            // Wraps the single package in a list, so a one-app launch takes the same
            // chart-plus-trail path as a multi-package launch.
            startWithPackages(context, arrayListOf(packageName), packageLabel)
        }

        fun startWithPackages(context: Context, packageNames: ArrayList<String>, title: String) {
            val intent = Intent(context, AppUseDataActivity::class.java)
            intent.putStringArrayListExtra("extra_package_names", packageNames)
            intent.putExtra("extra_title", title)
            // The flag is false here, so an empty packageNames list passed in leads updateList to
            // its fixed message rather than to the all-tracks view.
            intent.putExtra("extra_show_all_tracks", false)
            context.startActivity(intent)
        }

        fun startAllTracks(context: Context, title: String) {
            val intent = Intent(context, AppUseDataActivity::class.java)
            intent.putStringArrayListExtra("extra_package_names", ArrayList())
            intent.putExtra("extra_title", title)
            // The flag only takes effect together with the empty package list sent here, because
            // initViews requires both.
            intent.putExtra("extra_show_all_tracks", true)
            context.startActivity(intent)
        }

        /** 获取当前筛选设置的标题后缀 */
        fun getSettingSuffix(activity: Activity): String = when (com.obteza.child.dashboard.activity.DashboradSettingActivity.appUseFilterType) {
            // Filter types 1 to 3 each map to their own string resource; any other value adds no
            // suffix to the trail header.
            1 -> "(${activity.getActivityString(R.string.dashboard_setting_appuse_show_1)})"
            2 -> "(${activity.getActivityString(R.string.dashboard_setting_appuse_show_2)})"
            3 -> "(${activity.getActivityString(R.string.dashboard_setting_appuse_show_5)})"
            else -> ""
        }

        /** 根据应用使用时长筛选 */
        fun filterByDuration(list: List<AppEntry>): List<AppEntry> =
            when (com.obteza.child.dashboard.activity.DashboradSettingActivity.appUseFilterType) {
                // Compares cacheSize in the same units that buildChartModel adds to hour totals;
                // any filter type other than 1 to 3 returns the list unchanged.
                1 -> list.filter { it.cacheSize > 1000 }
                2 -> list.filter { it.cacheSize > 5000 }
                3 -> list.filter { it.cacheSize > 30000 }
                else -> list
            }
    }

    private val bindingDelegate = ActivityBindingDelegate(ActivityAppUseDataBinding::class.java, this)
    private val binding: ActivityAppUseDataBinding by bindingDelegate

    private lateinit var mDataAdapter: AppUseDataAdapter
    private lateinit var emptyView: CommonEmptyView

    /**
     * These three fields are set only in initViews from the intent extras and are read on every
     * updateList call.
     */
    private var showAllTracks = false
    private var packageNames: ArrayList<String> = arrayListOf()
    private var title: String = ""

    private fun onNavigationClick(activity: AppUseDataActivity, view: View) {
        activity.finish()
    }

    private fun observeData() {
        DashboardMgr.run {
            // Both observers use this activity as lifecycle owner; a null usage list is treated as
            // empty, so it reaches the "no data" branch of updateList.
            getInstance().getAppUseLiveData().observe(this@AppUseDataActivity, Observer { handlePackageList(it) })
            getInstance().getLoadStateLiveData().observe(this@AppUseDataActivity, Observer { handleEmptyState(it) })
        }
    }

    private fun handlePackageList(packageList: List<AppEntry>?) {
        updateList(packageList ?: emptyList())
    }

    private fun handleEmptyState(emptyStateWithCallback: Triple<Boolean, Throwable?, String?>?) {
        // A null state is ignored; when first is true, a retry callback is attached along with the
        // message in third, or an empty string if third is null.
        emptyStateWithCallback ?: return
        if (emptyStateWithCallback.first) {
            emptyView.setContent(
                emptyStateWithCallback.third.orEmpty(),
                retryCallback = { onRetryClick() }
            )
        } else {
            emptyView.setContent(emptyStateWithCallback.third.orEmpty())
        }
    }

    private fun onRetryClick() {
    }

    private fun buildChartModel(list: List<AppEntry>): AppUseChartModel {
        // Reads the selected date's current value once, without observing it, and that value may
        // be null when it goes to getHourModels.
        val lastDate: FootPrintDateModel? = DashboardMgr.getInstance().getSelectedDateLiveData().value
        val hourModels = DashboardMgr.getInstance().getHourModels(lastDate)
        val model = AppUseChartModel()
        model.hourList = hourModels
        // The raw sum of cacheSize over all entries, before any clipping to hour slots.
        model.allAppUseDuration = list.sumOf { it.cacheSize }

        // Mutates the returned hour models in place, adding onto whatever realTotalDuration each
        // one already holds.
        for (modelItem in model.hourList) {
            var subs = arrayListOf<AppEntry>()
            list.forEach {
                // Keeps entries that overlap the slot; e.g. for a 10:00–11:00 slot, an entry
                // 09:50–10:20 overlaps and later adds 20 minutes through the edge-cut branch.
                if (it.versionCode > modelItem.startTimeMillis && it.updateTime < modelItem.endTimeMillis) {
                    subs.add(it)
                }
            }
            for (app in subs) {
                // updateTime and versionCode are treated as the entry's start and end. An entry
                // wholly inside the slot adds its cacheSize, one spanning the whole slot adds a
                // full hour (3600000 ms), and one cut by an edge adds only the part inside the
                // slot. An entry starting or ending exactly on a slot edge counts as inside on that
                // side.
                if (app.updateTime >= modelItem.startTimeMillis && app.versionCode <= modelItem.endTimeMillis) {
                    modelItem.realTotalDuration += app.cacheSize
                } else if (app.updateTime < modelItem.startTimeMillis && app.versionCode > modelItem.endTimeMillis) {
                    modelItem.realTotalDuration += 3600000L
                } else if (app.updateTime < modelItem.startTimeMillis && app.versionCode <= modelItem.endTimeMillis) {
                    modelItem.realTotalDuration += (app.versionCode - modelItem.startTimeMillis)
                } else if (app.updateTime >= modelItem.startTimeMillis && app.versionCode > modelItem.endTimeMillis) {
                    modelItem.realTotalDuration += (modelItem.endTimeMillis - app.updateTime)
                }
            }
            // At most one hour per hourly slot
            modelItem.totalDuration = modelItem.realTotalDuration.coerceAtMost(3600000L)
            modelItem.data = modelItem.totalDuration
            // Converts to minutes rounded to two places, e.g. 1234567 ms / 60000 = 20.576… becomes
            // 20.58.
            modelItem.y = modelItem.totalDuration.toFloat().div(60000)
                .toString().toBigDecimal().setScale(2, RoundingMode.HALF_UP).toFloat()
        }
        // Sums the capped hour totals, so it can be lower than allAppUseDuration; two 40-minute
        // entries inside one hour give 80 minutes raw but only 60 here.
        model.screenUseDuration = model.hourList.sumOf { it.totalDuration }
        return model
    }

    private fun setAdapterIfChanged(view: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        // Skips the reassignment when the RecyclerView already holds this exact adapter instance.
        if (view.adapter !== adapter) view.adapter = adapter
    }

    private fun updateList(list: List<AppEntry>) {
        // A package-specific launch with no package names clears the rows and shows a fixed
        // message.
        if (!showAllTracks && packageNames.isEmpty()) {
            mDataAdapter.setNewData(emptyList())
            emptyView.setContent("参数错误")
            return
        }
        val displayList = filterByDuration(list)
        val filteredList = if (showAllTracks) {
            displayList
        } else {
            // Matches requested package names against each entry's dataDir.
            displayList.filter { packageNames.contains(it.dataDir) }
        }
        // Newest entries by updateTime come first, both in the trail rows and in the list handed
        // to buildChartModel.
        val sortedList = filteredList.sortedByDescending { it.updateTime }

        if (sortedList.isEmpty()) {
            mDataAdapter.setNewData(emptyList())
            emptyView.setContent("暂无数据")
            return
        }

        val settingSuffix = getSettingSuffix(this)

        if (showAllTracks) {
            val dataList = ArrayList<AppUseItemModel<*>>()
            // The all-tracks view gets only a trail header and the entries, with no chart.
            dataList.add(AppUseItemModel(AppUseHeaderModel("轨迹$settingSuffix", "trail", false, 0), true, -1))
            for (item in sortedList) {
                dataList.add(AppUseItemModel(item, false, 0))
            }
            mDataAdapter.setNewData(dataList)
        } else {
            val model = buildChartModel(sortedList)

            val dataList = ArrayList<AppUseItemModel<*>>()
            dataList.add(AppUseItemModel(AppUseHeaderModel("每小时使用时长", "chart", false, 0), true, -1))
            // The chart row uses 2 as its third argument, unlike the 0 used for entry rows and the
            // -1 used for headers.
            dataList.add(AppUseItemModel(model, false, 2))
            dataList.add(AppUseItemModel(AppUseHeaderModel("轨迹$settingSuffix", "trail", false, 0), true, -1))
            for (item in sortedList) {
                dataList.add(AppUseItemModel(item, false, 0))
            }
            mDataAdapter.setNewData(dataList)
        }
    }

    override fun initViews() {
        packageNames = intent.getStringArrayListExtra("extra_package_names") ?: arrayListOf()
        title = intent.getStringExtra("extra_title") ?: ""
        // All-tracks mode needs both the flag and an empty package list; a launch with packages
        // stays package-specific even if the flag is true.
        showAllTracks = intent.getBooleanExtra("extra_show_all_tracks", false) && packageNames.isEmpty()
        binding.toolbar.title = title.ifEmpty { "应用使用详情" }
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(this, it) }

        // The empty view and adapter must exist before observeData, because both LiveData handlers
        // use these lateinit fields.
        emptyView = CommonEmptyView(this)
        mDataAdapter = AppUseDataAdapter()
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@AppUseDataActivity, LinearLayoutManager.VERTICAL, false)
            setAdapterIfChanged(this, mDataAdapter)
        }
        mDataAdapter.emptyView = emptyView

        observeData()
        // Pull-to-refresh is turned off; data arrives only through the LiveData observers.
        binding.swipeRefreshLayout.isEnabled = false
    }
}
